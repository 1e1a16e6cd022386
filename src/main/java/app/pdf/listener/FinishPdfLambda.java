package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.core.Unit;
import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Closes the PDF activity. The error dialog uses it for both its button and cancel.
 */
public final class FinishPdfLambda extends Lambda implements NullaryFunction {
    public final PDFActivity activity;

    @Override
    public Object onCallActive() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishPdfLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }
}
