package app.declaration.ui;

import android.content.Intent;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

/**
 * Opens the report list screen for the book passed in.
 */
public final class ReportBookOpenLambda extends md.j_2 implements ld.l_2 {
    public final ReadReportFragment owner;

    public ReportBookOpenLambda(ReadReportFragment readReportFragment) {
        super(1);
        this.owner = readReportFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ReadBook) obj);
        return cd.m_2.a;
    }

    public final void invoke(ReadBook readBook) {
        y2.a_2.k(readBook, "it");
        // Only bookcode and title come from the book. isReport, onlyuser "N" and isshowimage are
        // fixed values.
        Intent intent = new Intent(this.owner.n(), BookReportListDetailActivityV2.class);
        intent.putExtra("isReport", true);
        intent.putExtra("bookcode", readBook.getBookcode());
        intent.putExtra("title", readBook.getTitle());
        intent.putExtra("onlyuser", "N");
        intent.putExtra("isshowimage", false);
        this.owner.q0(intent);
    }
}
