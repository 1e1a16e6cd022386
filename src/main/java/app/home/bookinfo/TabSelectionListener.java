package app.home.bookinfo;

import com.google.android.material.tabs.TabLayout;

import app.db.CommonUtil;

/**
 * Keeps the view pager on the page that matches the tab bar. a and b only null-check the tab.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public final HomeActivity2 owner;

    public TabSelectionListener(HomeActivity2 activity2) {
        this.owner = activity2;
    }

    @Override
    public void b(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
    }

    @Override
    public void a(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
    }

    @Override
    public void c(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
        int position = tab.d;
        // The pager index is taken directly from the tab, with no bounds check here.
        this.owner.getBinding().viewPager.setCurrentItem(position);
    }
}
