/*
 * Wraps PDFActivity.finish() as a no-argument Kotlin function so it can be handed around as a
 * callback. Invoking it closes the activity and returns Unit.
 */
package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishPdfLambda extends Lambda implements Function0 {
    public final PDFActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishPdfLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }
}
