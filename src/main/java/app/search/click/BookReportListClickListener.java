/*
 * Handles a click on a search result row by opening a screen for that row's book, picked by a
 * fixed kind. Kinds 1 and 2 both open UpdateBookInfoActivity and share the extras added after the
 * branch. Kind 3 opens the report list screen with its own extras and returns early, and any other
 * kind does nothing. The launching context is taken from the holder's root view at click time.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

import app.db.CommonUtil;

public final class BookReportListClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultAdapter.ItemViewHolder holder;
    public final SeachItem item;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SearchResultAdapter.ItemViewHolder holder = this.holder;
        SeachItem item = this.item;
        CommonUtil.checkParameterNotNull(holder, "this$0");
        CommonUtil.checkParameterNotNull(item, "$seachItem");
        Context context;
        Intent intent;
        // Kinds 1 and 2 build identical intents, so they differ only in the kind value that
        // selected them.
        if (kind == 1) {
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), UpdateBookInfoActivity.class);
        } else if (kind != 2) {
            if (kind != 3) {
                return;
            }
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), BookReportListDetailActivityV2.class);
            // Kind 3 passes the code and title as read, without the checkNotNull call the shared
            // path makes, and fixes onlyuser to "N".
            intent.putExtra("isReport", true);
            intent.putExtra("bookcode", item.getCode());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("onlyuser", "N");
            intent.putExtra("isshowimage", false);
            context.startActivity(intent);
            return;
        } else {
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), UpdateBookInfoActivity.class);
        }
        String code = item.getCode();
        CommonUtil.checkNotNull(code);
        intent.putExtra("bookcode", code);
        intent.putExtra("isHome", true);
        context.startActivity(intent);
    }

    public BookReportListClickListener(int kind, SearchResultAdapter.ItemViewHolder holder, SeachItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
}
