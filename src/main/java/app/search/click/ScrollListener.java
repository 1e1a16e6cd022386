/*
 * Shows SearchListActivity's ivCover view while the scrolled view's vertical offset is over 100
 * pixels and hides it otherwise, on each scroll change.
 */
package app.search.click;

import android.view.View;

import app.databinding.ListBindingBase;
import app.db.CommonUtil;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final SearchListActivity activity;

    public ScrollListener(SearchListActivity searchListActivity) {
        this.activity = searchListActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SearchListActivity activity = this.activity;
        int i5 = SearchListActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(activity, "this$0");
        ListBindingBase listBindingBase = activity.binding;
        if (listBindingBase != null) {
            // i2 is the view's current scrollY, absolute rather than summed; e.g. 101 shows the
            // cover (0, visible) and exactly 100 hides it (8, gone).
            listBindingBase.ivCover.setVisibility(i2 > 100 ? 0 : 8);
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}
