/*
 * Coroutine body that turns the view model's epub view to the first page of the spine item at
 * spineIndex. invoke creates a new instance through create, carrying the same view model and
 * index, and runs invokeSuspend on it directly. There are no suspension points, so the move
 * happens in that single call and Unit is returned.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.lanbevia.runaengine.BDBePubView;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToSpineFirstPage$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoveToSpineFirstPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewModel viewModel;
    public final int spineIndex;

    public MoveToSpineFirstPageTask(EpubViewModel viewModel, int spineIndex, Continuation<? super MoveToSpineFirstPageTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.spineIndex = spineIndex;
    }

    @Override
    final public Object invokeSuspend(
            Object result) {
        // A failed result is rethrown here, so the view is never moved after a failure.
        ResultKt.throwOnFailure(result);
        BDBePubView bdbePubView = this.viewModel.epubView;
        // With no view attached the call is skipped; the index is passed on unchecked.
        if (bdbePubView != null) {
            bdbePubView.MoveToSpineFirstPage(this.spineIndex);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(
            Object value,
            Continuation<?> continuation) {
        // Only the continuation is taken from the arguments; the scope value is not used.
        return (Continuation) new MoveToSpineFirstPageTask(this.viewModel, this.spineIndex, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object
                            scope,
                    Object continuation) {
        // Unit is the starting result, which throwOnFailure lets through.
        return ((MoveToSpineFirstPageTask) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
