/*
 * Coroutine body that moves the reader view to a fixed page number. create clones it for a new
 * continuation, and invoke builds a fresh instance and runs the page move inline. invokeSuspend
 * performs the same move when the coroutine machinery resumes it, and no step suspends.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.Unit;

import com.lanbevia.runaengine.BDBePubView;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$gotoPage$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class GotoPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Page index handed unchanged to MoveToPage.
    public final int page;
    public final EpubViewModel viewModel;

    public GotoPageCoroutine(EpubViewModel viewModel, int page, Continuation<? super GotoPageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GotoPageCoroutine(this.viewModel, this.page, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        GotoPageCoroutine gotoPageCoroutine = new GotoPageCoroutine(viewModel, page, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check cannot throw here.
        ResultKt.throwOnFailure(unit);
        BDBePubView epubView = gotoPageCoroutine.viewModel.epubView;
        // With no attached view the jump is silently dropped and Unit is still returned.
        if (epubView != null) {
            epubView.MoveToPage(gotoPageCoroutine.page);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BDBePubView epubView = this.viewModel.epubView;
        if (epubView != null) {
            epubView.MoveToPage(this.page);
        }
        return Unit.INSTANCE;
    }
}
