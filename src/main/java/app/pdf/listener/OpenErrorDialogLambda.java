/*
 * Shows an alert saying the document cannot be opened, themed to match the night-mode setting. The
 * OK-button listener and the cancel listener are both built around the same FinishPdfLambda
 * instance, which finishes the PDF activity when it is invoked.
 */
package app.pdf.listener;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.click.CallbackDialogListener;
import comic.ComicCancelListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.deeplink.ThemeHelper;
import kotlin.jvm.internal.Lambda;

public final class OpenErrorDialogLambda extends Lambda implements Function0 {
    public final PDFActivity activity;

    @Override
    public Object invoke() {
        PDFActivity pdfActivity = this.activity;
        FinishPdfLambda action = new FinishPdfLambda(pdfActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfActivity, "<this>");
        // The theme is chosen once, when the dialog is built: the dark alert theme if night mode
        // is on, the light one otherwise. Later mode changes do not restyle an open dialog.
        int theme = ThemeHelper.isNightModeEnabled() ? R.style.Theme_AppCompat_Dialog_Alert : R.style.Theme_AppCompat_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(pdfActivity, theme);
        String alertText = pdfActivity.getString(R.string.alert);
        builder.setTitle(alertText);
        String messageText = pdfActivity.getString(R.string.cannot_open_document);
        builder.setMessage(messageText);
        // One action instance is shared by both listeners, so tapping OK and cancelling the dialog
        // lead to the same finish call.
        builder.setPositiveButton(R.string.ok, new CallbackDialogListener(action, 1));
        ComicCancelListener cancelListener = new ComicCancelListener(action, 1);
        builder.setOnCancelListener(cancelListener);
        builder.create().show();
        return Unit.INSTANCE;
    }

    public OpenErrorDialogLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }
}
