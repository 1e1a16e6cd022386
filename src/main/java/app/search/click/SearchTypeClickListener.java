/*
 * Opens the search list screen for the stored search text on each click, forwarding kind as the
 * type extra with no check on its value. The context for both the intent and startActivity is the
 * holder's root view context, read at click time.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import app.db.CommonUtil;

public final class SearchTypeClickListener implements View.OnClickListener {
    public final SearchResultAdapter.ItemViewHolder holder;
    public final int kind;
    public final String searchText;

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.ItemViewHolder holder = this.holder;
        int kind = this.kind;
        String searchText = this.searchText;
        CommonUtil.checkParameterNotNull(holder, "this$0");
        CommonUtil.checkParameterNotNull(searchText, "$searchText");
        Context context = holder.rootView.getContext();
        Intent intent = new Intent(holder.rootView.getContext(), SearchListActivity.class);
        intent.putExtra("type", kind);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    /**
     * Arguments are holder, kind and search text, the same order as SearchTypeAltClickListener.
     */
    public SearchTypeClickListener(SearchResultAdapter.ItemViewHolder holder, int kind, String searchText) {
        this.holder = holder;
        this.kind = kind;
        this.searchText = searchText;
    }
}
