/*
 * Starts the search list activity on every click, passing the stored kind unchanged as the type
 * extra together with the search text. Unlike SearchMoreClickListener there is no threshold, and
 * its behaviour matches SearchTypeClickListener.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import app.db.CommonUtil;

public final class SearchTypeAltClickListener implements View.OnClickListener {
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
        // No range check is made here, so any int kind is forwarded.
        intent.putExtra("type", kind);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    /**
     * Holder comes before kind here, the reverse of SearchMoreClickListener's order.
     */
    public SearchTypeAltClickListener(SearchResultAdapter.ItemViewHolder holder, int kind, String searchText) {
        this.holder = holder;
        this.kind = kind;
        this.searchText = searchText;
    }
}
