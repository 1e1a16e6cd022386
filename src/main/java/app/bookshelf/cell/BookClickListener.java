/*
 * Click handler for a book cell: a tap sends the bound book's code and the referrer string to an
 * optional ResultListener, wrapped in a UiAction.StringPair.
 */
package app.bookshelf.cell;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;

import app.db.CommonUtil;

import com.evdator.ebook.db.data.Book;

public final class BookClickListener implements View.OnClickListener {
    public final ResultListener actionHandler;
    public final Book book;
    public final String referrer;

    public BookClickListener(ResultListener resultListener, Book book, String str) {
        this.actionHandler = resultListener;
        this.book = book;
        this.referrer = str;
    }

    @Override
    public final void onClick(View view) {
        ResultListener actionHandler = this.actionHandler;
        Book book = this.book;
        String referrer = this.referrer;
        // The book must be non-null. A null handler is allowed and simply turns the tap into a
        // no-op.
        CommonUtil.checkParameterNotNull(book, "$book");
        if (actionHandler != null) {
            actionHandler.onResult(new UiAction.StringPair(book.getBookcode(), referrer));
        }
    }
}
