package app.epub.viewer;

import app.function.Function2;
import app.util.ViewUtils;

import core.Unit;

import com.lanbevia.runaengine.BDBePubView;

import continuation.Continuation;

import coroutine.DebugMetadata;
import coroutine.SuspendLambdaBase;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$gotoPage$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class GotoPageCoroutine extends SuspendLambdaBase implements Function2 {
    public final int page;
    public final EpubViewModel viewModel;

    public GotoPageCoroutine(EpubViewModel viewModel, int page, Continuation<? super GotoPageCoroutine> continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GotoPageCoroutine(this.viewModel, this.page, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke builds a new instance bound to the caller's continuation and performs the move
        // inline. Its effect matches invokeSuspend.
        GotoPageCoroutine gotoPageCoroutine = new GotoPageCoroutine(viewModel, page, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ViewUtils.throwIfFailure(unit);
        BDBePubView epubView = gotoPageCoroutine.viewModel.epubView;
        // The page is passed unchanged. Nothing moves when epubView is null.
        if (epubView != null) {
            epubView.MoveToPage(gotoPageCoroutine.page);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtils.throwIfFailure(result);
        BDBePubView epubView = this.viewModel.epubView;
        if (epubView != null) {
            epubView.MoveToPage(this.page);
        }
        return Unit.INSTANCE;
    }
}
