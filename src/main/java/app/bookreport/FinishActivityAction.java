/*
 * A Function0 that finishes the BookReportWriteActivityV2 it was built with and returns Unit, for
 * places that take a no-argument callback.
 */
package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final BookReportWriteActivityV2 activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(BookReportWriteActivityV2 bookReportWriteActivityV2) {
        super(0);
        this.activity = bookReportWriteActivityV2;
    }
}
