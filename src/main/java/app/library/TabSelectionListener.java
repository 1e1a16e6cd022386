package app.library;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected reacts to tabs. The reselected and unselected callbacks are left empty.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final PurchaseTabActivity purchaseTabActivity;

    // Tab selected: show the matching page and close the sort panel.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        purchaseTabActivity.getBinding().viewPager.setCurrentItem(tabPosition);
        // The page switch happens first, then the sort panel closes on every selection.
        purchaseTabActivity.hideSortPanel();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabSelectionListener(PurchaseTabActivity purchaseTabActivity) {
        this.purchaseTabActivity = purchaseTabActivity;
    }
}
