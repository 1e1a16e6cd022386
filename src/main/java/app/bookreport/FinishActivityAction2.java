package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class FinishActivityAction2
        extends md.j_2 implements ld.a_2 {
    public final BookReportWirteActivity activity;

    public FinishActivityAction2(BookReportWirteActivity bookReportWirteActivity) {
        super(0);
        this.activity = bookReportWirteActivity;
    }

    /**
     * Closes the writing screen when invoked and returns cd.m_2.a.
     */
    @Override
    public Object b() {
        this.activity.finish();
        return cd.m_2.a;
    }
}
