/*
 * Click handler shared by two kinds of row, chosen by kind. Kind 0 pairs a SearchBookViewHolder
 * with a ReadBook; any other value pairs a SearchResultAdapter.CompactViewHolder with a search
 * text. index picks the screen to open, and the holder's rootView supplies the Context for the
 * Intent. The holder and data given to the constructor must be the types that kind implies, since
 * onClick casts them and throws a ClassCastException otherwise.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import app.search.click.SearchResultAdapter;

import app.db.CommonUtil;

public final class ReadBookClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Compared against fixed values in onClick: 3 and 4 for kind 0, and greater than 4 for the
     * other kind.
     */
    public final int index;
    public final Object holder;
    public final Object data;

    public ReadBookClickListener(int index, RecyclerView.ViewHolder holder, Object data, int kind) {
        this.kind = kind;
        this.index = index;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Context context;
        Intent intent;
        switch (this.kind) {
            case 0: {
                int i = this.index;
                SearchBookViewHolder this$0 = (SearchBookViewHolder) this.holder;
                ReadBook $book = (ReadBook) this.data;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull($book, "$book");
                // Index 3 opens the report detail screen with hasreportdata false. Index 4 opens
                // the write screen for a new report, with isEdit false and empty content. Any
                // other index does nothing.
                switch (i) {
                    case 3:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), BookReportDetailActivityV2.class);
                        intent.putExtra("hasreportdata", false);
                        intent.putExtra("bookcode", $book.getBookcode());
                        context.startActivity(intent);
                        return;
                    case 4:
                        context = this$0.rootView.getContext();
                        intent = new Intent(this$0.rootView.getContext(), BookReportWriteActivityV2.class);
                        intent.putExtra("bookcode", $book.getBookcode());
                        intent.putExtra("imageUrl", $book.getCoverurl());
                        intent.putExtra("title", $book.getTitle());
                        intent.putExtra("writer", $book.getWriter());
                        intent.putExtra("isEdit", false);
                        intent.putExtra("content", "");
                        // This launch sets the flag value on the Intent, while the detail screen
                        // opened for index 3 does not.
                        context.startActivity(intent.setFlags(603979776));
                        return;
                    default:
                        return;
                }
            }
            default: {
                int i = this.index;
                SearchResultAdapter.CompactViewHolder this$0 = (SearchResultAdapter.CompactViewHolder) this.holder;
                String $searchText = (String) this.data;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull($searchText, "$searchText");
                // Example: index 5 opens the search list for the text, while index 4 or lower,
                // including 0, does nothing.
                if (i > 4) {
                    context = this$0.rootView.getContext();
                    intent = new Intent(this$0.rootView.getContext(), SearchListActivity.class);
                    // Compact rows list the local reading books (display mode 4), which type 4 searches.
                    intent.putExtra("type", 4);
                    intent.putExtra("searchText", $searchText);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
