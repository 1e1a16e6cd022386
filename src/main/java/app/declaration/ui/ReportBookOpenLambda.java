/*
 * One-argument callback that opens BookReportListDetailActivityV2 for a tapped ReadBook, starting
 * it from the owning ReadReportFragment.
 */
package app.declaration.ui;

import android.content.Intent;

import com.evdator.ebook.db.data.ReadBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

public final class ReportBookOpenLambda extends Lambda<Unit> implements Function1<ReadBook, Unit> {
    public final ReadReportFragment owner;

    public ReportBookOpenLambda(ReadReportFragment readReportFragment) {
        super(1);
        this.owner = readReportFragment;
    }

    @Override
    public Unit invoke(ReadBook readBook) {
        Intrinsics.checkNotNullParameter(readBook, "it");
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run only while it is attached.
        Intent intent = new Intent(this.owner.requireContext(), BookReportListDetailActivityV2.class);
        // Extras are isReport true, the book's code and title, onlyuser "N" and isshowimage false;
        // their key strings are sent as written, so renaming one changes what the detail screen
        // receives.
        intent.putExtra("isReport", true);
        intent.putExtra("bookcode", readBook.getBookcode());
        intent.putExtra("title", readBook.getTitle());
        intent.putExtra("onlyuser", "N");
        intent.putExtra("isshowimage", false);
        this.owner.startActivity(intent);
        return Unit.INSTANCE;
    }
}
