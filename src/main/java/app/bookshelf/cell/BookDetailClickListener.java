/*
 * Tap handler for a book detail target. It sends the bound book's code and the referrer to a
 * ResultListener as a UiAction.StringPair; its onClick behaves the same as BookClickListener's.
 */
package app.bookshelf.cell;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;

import app.db.CommonUtil;

import com.evdator.ebook.db.data.Book;

public final class BookDetailClickListener implements View.OnClickListener {
    public final ResultListener actionHandler;
    public final Book book;
    public final String referrer;

    public BookDetailClickListener(ResultListener resultListener, Book book, String str) {
        this.actionHandler = resultListener;
        this.book = book;
        this.referrer = str;
    }

    @Override
    public final void onClick(View view) {
        ResultListener actionHandler = this.actionHandler;
        Book book = this.book;
        String referrer = this.referrer;
        CommonUtil.checkParameterNotNull(book, "$book");
        // Without a handler the tap does nothing, but the book itself must still not be null.
        if (actionHandler != null) {
            actionHandler.onResult(new UiAction.StringPair(book.getBookcode(), referrer));
        }
    }
}
