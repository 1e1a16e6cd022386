/*
 * Shows SearchListActivity's ivCover view once the list has scrolled more than 100 pixels in
 * total, and hides it otherwise.
 */
package app.search.click;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListBindingBase;
import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    public final SearchListActivity activity;
    public int scrollY;

    public HistoryScrollListener(SearchListActivity searchListActivity) {
        this.activity = searchListActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        CommonUtil.checkParameterNotNull(recyclerView, "recyclerView");
        // scrollY sums the vertical deltas; e.g. 60 then 50 gives 110 and shows the cover, and a
        // later -20 gives 90 and hides it.
        int i3 = this.scrollY + i2;
        this.scrollY = i3;
        ListBindingBase listBindingBase = this.activity.binding;
        if (listBindingBase != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            listBindingBase.ivCover.setVisibility(i3 > 100 ? 0 : 8);
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}
