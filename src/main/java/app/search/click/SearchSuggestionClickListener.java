/*
 * Click handler for search suggestions that opens SearchListActivity with "type" and "searchText"
 * extras. The constructor used sets kind: the (holder, type, text) form builds kind 1 for an
 * ItemViewHolder, which always opens the list, while the (type, holder, text) form builds kind 0
 * for a CompactViewHolder, which opens it only for types above 4.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class SearchSuggestionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final String searchText;
    public final int type;

    public SearchSuggestionClickListener(SearchResultAdapter.ItemViewHolder itemViewHolder, int i, String str) {
        this.kind = 1;
        this.owner = itemViewHolder;
        this.type = i;
        this.searchText = str;
    }

    /**
     * The two overloads differ only by argument order, so passing the int first is what selects
     * the compact-holder behavior.
     */
    public SearchSuggestionClickListener(int i, SearchResultAdapter.CompactViewHolder compactViewHolder, String str) {
        this.kind = 0;
        this.type = i;
        this.owner = compactViewHolder;
        this.searchText = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each kind casts owner to the holder type its constructor accepted; since each
        // constructor fixes kind together with that holder type, the casts match.
        switch (this.kind) {
            case 0:
                int i = this.type;
                SearchResultAdapter.CompactViewHolder holder = (SearchResultAdapter.CompactViewHolder) this.owner;
                String str = this.searchText;
                CommonUtil.checkParameterNotNull(holder, "this$0");
                CommonUtil.checkParameterNotNull(str, "$searchText");
                // Here the type itself is the gate: type 5 opens the list with type 5, while type
                // 4 or lower does nothing.
                if (i > 4) {
                    Context context = holder.rootView.getContext();
                    Intent intent = new Intent(holder.rootView.getContext(), SearchListActivity.class);
                    intent.putExtra("type", i);
                    intent.putExtra("searchText", str);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                SearchResultAdapter.ItemViewHolder itemHolder = (SearchResultAdapter.ItemViewHolder) this.owner;
                int i2 = this.type;
                String searchText = this.searchText;
                int i3 = SearchResultAdapter.ItemViewHolder.defaultValue;
                CommonUtil.checkParameterNotNull(itemHolder, "this$0");
                CommonUtil.checkParameterNotNull(searchText, "$searchText");
                // No gate on this path: any type, including 0 through 4, starts the activity.
                Context context2 = itemHolder.rootView.getContext();
                Intent intent2 = new Intent(itemHolder.rootView.getContext(), SearchListActivity.class);
                intent2.putExtra("type", i2);
                intent2.putExtra("searchText", searchText);
                context2.startActivity(intent2);
                return;
        }
    }
}
