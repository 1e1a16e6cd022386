/*
 * Same book-opening callback as OpenBookAction, except that the group title is given directly as a
 * string instead of being read from a HomeAPI.Books group.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;

public final class OpenBookWithTitleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public OpenBookWithTitleAction(RecommendGroupAdapter adapter, String groupTitle) {
        super(1);
        this.adapter = adapter;
        this.groupTitle = groupTitle;
    }
    public final RecommendGroupAdapter adapter;
    public final String groupTitle;

    @Override
    public Object invoke(Object value) {
        // Casts the generic argument to Book; null passes through and is ignored below.
        this.invoke((Book) value);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Book book) {
        if (book != null) {
            Context context = this.adapter.context;
            Intent intent = new Intent(this.adapter.context, UpdateBookInfoActivity.class);
            // groupTitle is sent exactly as given, so a null title is sent as a null extra.
            intent.putExtra("group_title", this.groupTitle);
            intent.putExtra("bookcode", book.getBookcode());
            intent.putExtra("isHome", true);
            context.startActivity(intent.setFlags(603979776));
        }

    }
}
