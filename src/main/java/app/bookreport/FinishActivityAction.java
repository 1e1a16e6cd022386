package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

import app.function.NullaryFunction;
import lang.UnitValue;
import runtime.BaseLambda;

/**
 * Closes the report screen, then returns Unit to fit the no-argument callback type.
 */
public final class FinishActivityAction extends BaseLambda implements NullaryFunction {
    public final BookReportWriteActivityV2 activity;

    @Override
    public Object onCallActive() {
        this.activity.finish();
        return UnitValue.INSTANCE;
    }

    public FinishActivityAction(BookReportWriteActivityV2 bookReportWriteActivityV2) {
        super(0);
        this.activity = bookReportWriteActivityV2;
    }
}
