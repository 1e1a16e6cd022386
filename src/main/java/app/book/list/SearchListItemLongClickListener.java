/*
 * On a long press of a book row, sends UiAction.BookClosed for that book to the ResultListener.
 * Both the listener and the book must be non-null when the press happens.
 */
package app.book.list;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;

import com.evdator.ebook.db.data.ReadBook;

import app.db.CommonUtil;

public final class SearchListItemLongClickListener implements View.OnLongClickListener {
    public final ResultListener listener;
    public final ReadBook book;

    public SearchListItemLongClickListener(ResultListener listener, ReadBook book) {
        this.listener = listener;
        this.book = book;
    }

    @Override
    public final boolean onLongClick(View it) {
        ResultListener $listener = this.listener;
        ReadBook $purchase = this.book;
        CommonUtil.checkParameterNotNull($listener, "$listener");
        CommonUtil.checkParameterNotNull($purchase, "$purchase");
        $listener.onResult(new UiAction.BookClosed($purchase));
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true;
    }
}
