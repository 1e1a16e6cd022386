/*
 * Opens the search list screen for a result row, sending the row's type and search text as the
 * "type" and "searchText" extras. The click is acted on only when category is greater than 4;
 * lower categories leave the screen unchanged.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class RecentItemClickListener implements View.OnClickListener {
    public final int category;
    public final SearchResultAdapter.ItemViewHolder owner;
    public final String searchText;
    public final int type;

    /**
     * Arguments arrive as category, holder, type, text; both ints are plain int, so a call that
     * swaps them compiles and silently changes which one is tested.
     */
    public RecentItemClickListener(int i, SearchResultAdapter.ItemViewHolder itemViewHolder, int i2, String str) {
        this.category = i;
        this.owner = itemViewHolder;
        this.type = i2;
        this.searchText = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.category;
        SearchResultAdapter.ItemViewHolder holder = this.owner;
        int i2 = this.type;
        String searchText = this.searchText;
        CommonUtil.checkParameterNotNull(holder, "this$0");
        CommonUtil.checkParameterNotNull(searchText, "$searchText");
        // Example: category 6 and type 1 launch SearchListActivity with type 1, while category 3
        // does nothing.
        if (i > 4) {
            Context context = holder.rootView.getContext();
            Intent intent = new Intent(holder.rootView.getContext(), SearchListActivity.class);
            intent.putExtra("type", i2);
            intent.putExtra("searchText", searchText);
            context.startActivity(intent);
        }
    }
}
