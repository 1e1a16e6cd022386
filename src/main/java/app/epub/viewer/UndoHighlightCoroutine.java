package app.epub.viewer;

import app.function.Function2;
import app.util.ViewUtils;

import core.Unit;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;

import continuation.Continuation;

import coroutine.DebugMetadata;
import coroutine.SuspendLambdaBase;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$Undo$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class UndoHighlightCoroutine extends SuspendLambdaBase implements Function2 {
    public final BDBePubHistoryItem historyItem;
    public final EpubViewModel viewModel;

    public UndoHighlightCoroutine(EpubViewModel viewModel, BDBePubHistoryItem historyItem, Continuation<? super UndoHighlightCoroutine> continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.historyItem = historyItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UndoHighlightCoroutine(this.viewModel, this.historyItem, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the caller's continuation and runs its body
        // once with Unit.
        UndoHighlightCoroutine undoHighlightCoroutine = new UndoHighlightCoroutine(viewModel, historyItem, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        undoHighlightCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before any navigation happens.
        ViewUtils.throwOnFailure(result);
        BDBePubView epubView = this.viewModel.epubView;
        if (epubView != null) {
            // spineId is passed as its decimal string, so 3 becomes "3".
            epubView.MoveToByCfi(String.valueOf(this.historyItem.spineId), this.historyItem.strCfi);
        }
        return Unit.INSTANCE;
    }
}
