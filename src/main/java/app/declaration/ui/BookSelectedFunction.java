/*
 * Opens the book discussion list activity for a tapped ReadBook by copying the book's code, title,
 * writer, publisher and cover URL into Intent extras, then starting it from the host fragment.
 */
package app.declaration.ui;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import app.db.CommonUtil;

public final class BookSelectedFunction extends Lambda<Unit> implements Function1<ReadBook, Unit> {
    public final BookDiscussionSearchFragment host; public BookSelectedFunction(BookDiscussionSearchFragment bookDiscussionSearchFragment) { super(1); this.host = bookDiscussionSearchFragment; }

    @Override
    public Unit invoke(ReadBook readBook) {
        CommonUtil.checkParameterNotNull(readBook, "it");
        Intent intent = new Intent(this.host.getContext(), LoungeBookDiscussionListActivity.class);
        intent.putExtra("bookcode", readBook.getBookcode());
        intent.putExtra("title", readBook.getTitle());
        intent.putExtra("writer", readBook.getWriter());
        intent.putExtra("publish", readBook.getPublisher());
        intent.putExtra("imageUrl", readBook.getCoverurl());
        // "onlyuser" is always "N" here; DiscussionLoadCallback fills the total-count label only
        // when the activity's onlyUserMode equals "N".
        intent.putExtra("onlyuser", "N");
        this.host.startActivity(intent);
        return Unit.INSTANCE;
    }
}
