/*
 * Opens the search list for a search text, but only when kind is greater than 4; otherwise the
 * click is ignored. When it fires, the intent carries type 4 rather than kind, plus the search
 * text, and is started from the holder's root view context.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import app.db.CommonUtil;

public final class SearchMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultAdapter.ItemViewHolder holder;
    public final String searchText;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SearchResultAdapter.ItemViewHolder holder = this.holder;
        String searchText = this.searchText;
        CommonUtil.checkParameterNotNull(holder, "this$0");
        CommonUtil.checkParameterNotNull(searchText, "$searchText");
        // Strict comparison: kind 5 starts the screen, while kind 4 or below does nothing.
        if (kind > 4) {
            Context context = holder.rootView.getContext();
            Intent intent = new Intent(holder.rootView.getContext(), SearchListActivity.class);
            // Only the flat list (display mode 4) sets this listener, and kind is its item count,
            // so the list's own type 4 is passed on.
            intent.putExtra("type", 4);
            intent.putExtra("searchText", searchText);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the type listeners, kind comes first in the arguments.
     */
    public SearchMoreClickListener(int kind, SearchResultAdapter.ItemViewHolder holder, String searchText) {
        this.kind = kind;
        this.holder = holder;
        this.searchText = searchText;
    }
}
