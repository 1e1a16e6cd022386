/*
 * Coroutine body that moves the view model's epub view to a CFI position within a given spine
 * item. invoke builds a fresh instance through create, carrying the same view model, spineId and
 * cfi, and runs invokeSuspend on it at once. The body has no suspension points, so it finishes in
 * that one call and returns Unit.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.lanbevia.runaengine.BDBePubView;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToCfi$2", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoveToCfiTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewModel viewModel;
    public final String spineId;
    public final String cfi;

    public MoveToCfiTask(EpubViewModel viewModel, String spineId, String cfi, Continuation<? super MoveToCfiTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.spineId = spineId;
        this.cfi = cfi;
    }

    @Override
    final public Object invokeSuspend(
            Object result) {
        // Rethrows if the result it was resumed with holds a failure, before the view is touched.
        ResultKt.throwOnFailure(result);
        BDBePubView bdbePubView = this.viewModel.epubView;
        // If no view is attached, the move is skipped and Unit is still returned, so callers
        // cannot tell the two cases apart.
        if (bdbePubView != null) {
            bdbePubView.MoveToByCfi(this.spineId, this.cfi);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(
            Object value,
            Continuation<?> continuation) {
        // The scope value is ignored; only the new continuation is attached to the copy.
        return (Continuation) new MoveToCfiTask(this.viewModel, this.spineId, this.cfi, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object
                            scope,
                    Object continuation) {
        // Each invoke runs a new copy, so the instance that handled the call is not itself
        // resumed.
        return ((MoveToCfiTask) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
