/*
 * Coroutine body that returns the reader to a saved history position by jumping to the item's
 * spine and CFI. create copies it for a new continuation. invoke builds a fresh instance and calls
 * its invokeSuspend directly with Unit, so both paths end in the same jump and never suspend.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.Unit;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$Undo$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class UndoHighlightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies spineId and strCfi, which are read only when the body runs, not when the coroutine
    // is created.
    public final BDBePubHistoryItem historyItem;
    public final EpubViewModel viewModel;

    public UndoHighlightCoroutine(EpubViewModel viewModel, BDBePubHistoryItem historyItem, Continuation<? super UndoHighlightCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.historyItem = historyItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UndoHighlightCoroutine(this.viewModel, this.historyItem, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        UndoHighlightCoroutine undoHighlightCoroutine = new UndoHighlightCoroutine(viewModel, historyItem, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        undoHighlightCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BDBePubView epubView = this.viewModel.epubView;
        if (epubView != null) {
            // String.valueOf gives MoveToByCfi the spine id as text, so 3 is passed as "3". With
            // no attached view nothing moves.
            epubView.MoveToByCfi(String.valueOf(this.historyItem.spineId), this.historyItem.strCfi);
        }
        return Unit.INSTANCE;
    }
}
