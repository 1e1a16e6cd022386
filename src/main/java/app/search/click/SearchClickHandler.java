/*
 * One click listener class serving two roles selected by kind, with owner and searchText typed as
 * Object and cast per kind. Kind 0 opens SearchListActivity for a result holder's search text;
 * every other kind forwards a comic table-of-contents row's position to its adapter's onPageClick
 * callback.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.comic.toc.ComicTocAdapter;
import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class SearchClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object searchText;

    /**
     * Argument order is owner, second object, kind; the objects must match that kind's casts or
     * onClick throws ClassCastException, e.g. kind 0 needs an ItemViewHolder and a String.
     */
    public SearchClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.searchText = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchResultAdapter.ItemViewHolder holder = (SearchResultAdapter.ItemViewHolder) this.owner;
                String searchText = (String) this.searchText;
                CommonUtil.checkParameterNotNull(holder, "this$0");
                CommonUtil.checkParameterNotNull(searchText, "$searchText");
                Context context = holder.rootView.getContext();
                Intent intent = new Intent(holder.rootView.getContext(), SearchListActivity.class);
                // This more button is bound only for the local reading books (display mode 4).
                intent.putExtra("type", 4);
                intent.putExtra("searchText", searchText);
                context.startActivity(intent);
                return;
            default:
                ComicTocAdapter adapter = (ComicTocAdapter) this.owner;
                ComicTocAdapter.ComicTocViewHolder tocHolder = (ComicTocAdapter.ComicTocViewHolder) this.searchText;
                int i2 = ComicTocAdapter.ComicTocViewHolder.VIEW_TYPE;
                CommonUtil.checkParameterNotNull(adapter, "this$0");
                CommonUtil.checkParameterNotNull(tocHolder, "this$1");
                // The position is read at click time, so the callback receives the row's current
                // adapter position rather than the one it had when the listener was attached.
                adapter.onPageClick.invoke(tocHolder.getBindingAdapterPosition());
                return;
        }
    }
}
