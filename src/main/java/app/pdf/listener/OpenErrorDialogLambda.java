package app.pdf.listener;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.click.CallbackDialogListener;
import comic.ComicCancelListener;
import app.core.Unit;
import app.function.NullaryFunction;
import app.util.ArraysKt;
import app.view.Lambda;

/**
 * Shows the cannot-open-document alert. Pressing OK and cancelling both finish the PDF activity.
 */
public final class OpenErrorDialogLambda extends Lambda implements NullaryFunction {
    public final PDFActivity activity;

    @Override
    public Object onCallActive() {
        PDFActivity pdfActivity = this.activity;
        FinishPdfLambda action = new FinishPdfLambda(pdfActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfActivity, "<this>");
        int theme = ArraysKt.getDialogTheme();
        AlertDialog.Builder builder = new AlertDialog.Builder(pdfActivity, theme);
        String alertText = pdfActivity.getString(R.string.alert);
        builder.a.d = alertText;
        String messageText = pdfActivity.getString(R.string.cannot_open_document);
        builder.a.f = messageText;
        // The OK button and the cancel listener share one FinishPdfLambda, so any way out of the
        // dialog closes the viewer.
        builder.e(R.string.ok, new CallbackDialogListener(action, 1));
        ComicCancelListener cancelListener = new ComicCancelListener(action, 1);
        builder.a.l = cancelListener;
        ArraysKt.showDialog(builder.a());
        return Unit.INSTANCE;
    }

    public OpenErrorDialogLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }
}
