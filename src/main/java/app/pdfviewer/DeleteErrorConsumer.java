package app.pdfviewer;

import android.view.View;

import app.bdb.model.BdbNote;
import app.function.NullaryFunction;
import app.lang.Pair;
import app.rx.Callback;

/**
 * Runs when a note deletion reports an error. The error is not inspected. The list, view state and
 * message are updated as in TaskResultConsumer kind 0.
 */
public final class DeleteErrorConsumer implements Callback {
    public final PdfViewModel viewModel;
    public final BdbNote note;
    public final boolean flag;
    public final NullaryFunction callback;

    public DeleteErrorConsumer(PdfViewModel pdfViewModel, BdbNote bdbNote, boolean flag, NullaryFunction nullaryFunction) {
        this.viewModel = pdfViewModel;
        this.note = bdbNote;
        this.flag = flag;
        this.callback = nullaryFunction;
    }

    @Override
    public final void accept(Object obj) {
        PdfViewModel pdfViewModel = this.viewModel;
        final BdbNote bdbNote = this.note;
        boolean flag = this.flag;
        final NullaryFunction nullaryFunction = this.callback;
        final Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bdbNote, "$note");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nullaryFunction, "$callback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        Object found = null;
        // Matches by code and removes only the first hit. Listeners are notified even when nothing
        // is found.
        for (BdbNote candidate : pdfViewModel.mutableAnnotations) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(((BdbNote) candidate).code, bdbNote.code)) {
                found = candidate;
                break;
            }
        }
        BdbNote match = (BdbNote) found;
        if (match != null) {
            pdfViewModel.mutableAnnotations.remove(match);
        }
        pdfViewModel.notifyAnnotationsChanged();
        // Types 0, 3 and 2 each reset their own state and post a message; other types get none.
        int noteType = bdbNote.type;
        if (noteType == 0) {
            PdfViewModel.updateFlags$default(pdfViewModel, flag, false, 2, null);
            pdfViewModel.messageEvent.l(new Pair<>("책갈피가 삭제되었습니다.", false));
        } else if (noteType == 3) {
            pdfViewModel.hashMapOfStrokeComparisonBeans.remove(Integer.valueOf(bdbNote.page));
            View view = pdfViewModel.pdfLayoutView;
            if (view != null) {
                view.invalidate();
            }
            pdfViewModel.messageEvent.l(new Pair<>("필기가 삭제되었습니다.", false));
        } else if (noteType == 2) {
            PdfViewModel.updateFlags$default(pdfViewModel, false, false, 3, null);
            pdfViewModel.messageEvent.l(new Pair<>("메모가 삭제되었습니다.", false));
        }
        // The callback always runs, whatever the note type.
        nullaryFunction.onCallActive();
    }
}
