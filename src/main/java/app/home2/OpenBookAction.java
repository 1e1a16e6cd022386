/*
 * Callback handed to RecommendBookAdapter that opens UpdateBookInfoActivity for a tapped book. It
 * passes the group's name, the book code and an isHome flag of true.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;

public final class OpenBookAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public OpenBookAction(RecommendGroupAdapter adapter, HomeAPI.Books books) {
        super(1);
        this.adapter = adapter;
        this.books = books;
    }

    @Override
    public Object invoke(Object value) {
        // Generic Function1 entry point; the argument must be a Book or null.
        this.invoke((Book) value);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Book book) {
        // A null book is ignored.
        if (book != null) {
            Context context = this.adapter.context;
            Intent intent = new Intent(this.adapter.context, UpdateBookInfoActivity.class);
            HomeAPI.Books books = this.books;
            // group_title is null when no group was given.
            intent.putExtra("group_title", books == null ? null : books.getName());
            intent.putExtra("bookcode", book.getBookcode());
            intent.putExtra("isHome", true);
            context.startActivity(intent.setFlags(603979776));
        }

    }

    public final RecommendGroupAdapter adapter;
    public final HomeAPI.Books books;


}
