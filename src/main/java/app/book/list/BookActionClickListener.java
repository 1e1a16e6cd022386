/*
 * Routes a click on a book row or a table-of-contents entry to a ResultListener as a UiAction. The
 * constructor used fixes kind, and onClick casts data back to the type that kind implies, so kind
 * and data always stay paired. The two constructors take their arguments in opposite order.
 */
package app.book.list;

import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;

import com.evdator.ebook.db.data.ReadBook;

import app.db.CommonUtil;
import app.listeners.TableOfContents;

public final class BookActionClickListener implements View.OnClickListener {
    /**
     * 0 from the ReadBook constructor and 1 from the TocEntry one; onClick treats any value other
     * than 0 as a TocEntry.
     */
    public final int kind;
    public final ResultListener listener;
    public final Object data;

    public BookActionClickListener(ReadBook data, ResultListener listener) {
        this.kind = 0;
        this.data = data;
        this.listener = listener;
    }

    public BookActionClickListener(ResultListener listener, TableOfContents.TocEntry data) {
        this.kind = 1;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ReadBook $purchase = (ReadBook) this.data;
                ResultListener $listener = this.listener;
                CommonUtil.checkParameterNotNull($purchase, "$purchase");
                CommonUtil.checkParameterNotNull($listener, "$listener");
                // Only a purchase whose download flag equals "Y" is opened; for any other value,
                // such as "N", the click is swallowed and no action is sent.
                if (CommonUtil.equalsNullable($purchase.getIsdownload(), "Y")) {
                    $listener.onResult(new UiAction.BookOpened($purchase));
                    return;
                }
                return;
            }
            default: {
                ResultListener $listener = this.listener;
                TableOfContents.TocEntry $item = (TableOfContents.TocEntry) this.data;
                CommonUtil.checkParameterNotNull($listener, "$listener");
                CommonUtil.checkParameterNotNull($item, "$item");
                $listener.onResult(new UiAction.ItemSelected($item));
                return;
            }
        }
    }
}
