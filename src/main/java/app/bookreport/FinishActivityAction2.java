/*
 * Wraps a BookReportWirteActivity in a Kotlin Function0 so that code taking a callback can end
 * that activity. The instance keeps a strong reference to the activity.
 */
package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class FinishActivityAction2
        extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BookReportWirteActivity activity;

    public FinishActivityAction2(BookReportWirteActivity bookReportWirteActivity) {
        super(0);
        this.activity = bookReportWirteActivity;
    }

    /**
     * Closes the writing screen when invoked and returns kotlin.Unit.INSTANCE.
     */
    @Override
    public Object invoke() {
        this.activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
