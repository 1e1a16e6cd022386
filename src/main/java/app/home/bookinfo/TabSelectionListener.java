package app.home.bookinfo;

import com.google.android.material.tabs.TabLayout;

import app.db.CommonUtil;

/**
 * Keeps the view pager on the page that matches the tab bar. onTabUnselected and onTabReselected only null-check the tab.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeActivity2 owner;

    public TabSelectionListener(HomeActivity2 activity2) {
        this.owner = activity2;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CommonUtil.checkParameterNotNull(tab, "tab");
        int position = tab.getPosition();
        // The pager index is taken directly from the tab, with no bounds check here.
        this.owner.binding.viewPager.setCurrentItem(position);
    }
}
