/*
 * Click handler for three kinds of search row, chosen by kind. Kind 0 pairs a SearchBookViewHolder
 * with a Book, kind 1 pairs a SearchResultAdapter.CompactViewHolder with a SeachItem, and any
 * other value pairs a SearchResultAdapter.ItemViewHolder with a SeachItem. index then picks which
 * screen opens, with the holder's rootView supplying the Context, and unmatched index values do
 * nothing. The holder and data given to the constructor must be the types that kind implies, since
 * onClick casts them and throws a ClassCastException otherwise.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

import app.search.click.SearchResultAdapter;

import app.db.CommonUtil;

public final class SearchResultClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Compared against small fixed values for each kind: 0 to 2 for kind 0, and 1 to 3 for the two
     * SeachItem kinds.
     */
    public final int index;
    public final Object target;
    public final Object data;

    public SearchResultClickListener(int index, RecyclerView.ViewHolder target, Object data, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Context context;
        Intent intent;
        int i;
        String str;
        switch (this.kind) {
            case 0: {
                i = this.index;
                SearchBookViewHolder this$0 = (SearchBookViewHolder) this.target;
                Book $book = (Book) this.data;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull($book, "$book");
                // Index 0, 1 and 2 all end in the same book info screen. Both branches build
                // identical Intents and share the extras added after the switch, while any other
                // index returns before any extras are added.
                switch (i) {
                    case 0:
                    case 1:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), UpdateBookInfoActivity.class);
                        break;
                    case 2:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), UpdateBookInfoActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("bookcode", $book.getBookcode());
                intent.putExtra("isHome", true);
                context.startActivity(intent);
                return;
            }
            case 1: {
                i = this.index;
                SearchResultAdapter.CompactViewHolder this$0 = (SearchResultAdapter.CompactViewHolder) this.target;
                SeachItem $seachItem = (SeachItem) this.data;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull($seachItem, "$seachItem");
                // Example: index 0 does nothing here, even though kind 0 treats it as a book info
                // click. Index 1 or 2 opens book info, and index 3 opens the report list.
                switch (i) {
                    case 1:
                    case 2:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), UpdateBookInfoActivity.class);
                        str = $seachItem.getCode();
                        // The book info path requires a non-null code and fails here otherwise,
                        // whereas the report list path for index 3 passes getCode unchecked.
                        CommonUtil.checkNotNull(str);
                        intent.putExtra("bookcode", str);
                        intent.putExtra("isHome", true);
                        context.startActivity(intent);
                        return;
                    case 3:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), BookReportListDetailActivityV2.class);
                        intent.putExtra("isReport", true);
                        intent.putExtra("bookcode", $seachItem.getCode());
                        intent.putExtra("title", $seachItem.getTitle());
                        // onlyuser is sent as the string "N", not as a boolean.
                        intent.putExtra("onlyuser", "N");
                        intent.putExtra("isshowimage", false);
                        context.startActivity(intent);
                        return;
                    default:
                        return;
                }
            }
            default: {
                i = this.index;
                SearchResultAdapter.ItemViewHolder this$0 = (SearchResultAdapter.ItemViewHolder) this.target;
                SeachItem $seachItem = (SeachItem) this.data;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull($seachItem, "$seachItem");
                // Same index rules as kind 1, except that index 3 opens the single report detail
                // screen with hasreportdata false instead of the report list.
                switch (i) {
                    case 1:
                    case 2:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), UpdateBookInfoActivity.class);
                        str = $seachItem.getCode();
                        CommonUtil.checkNotNull(str);
                        intent.putExtra("bookcode", str);
                        intent.putExtra("isHome", true);
                        context.startActivity(intent);
                        return;
                    case 3:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), BookReportDetailActivityV2.class);
                        // Here too the code is not checked for null before it goes into the
                        // Intent.
                        intent.putExtra("bookcode", $seachItem.getCode());
                        intent.putExtra("hasreportdata", false);
                        context.startActivity(intent);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
