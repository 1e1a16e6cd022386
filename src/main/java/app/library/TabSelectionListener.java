package app.library;

import com.google.android.material.tabs.TabLayout;

/**
 * Only c reacts to tabs. The a and b callbacks are left empty.
 */
public final class TabSelectionListener implements TabLayout.d_2 {

    public final PurchaseTabActivity purchaseTabActivity;

    // Tab selected: show the matching page and close the sort panel.
    @Override
    public void c(TabLayout.g tab) {
        int tabPosition = tab.d;
        purchaseTabActivity.getBinding().viewPager.setCurrentItem(tabPosition);
        // The page switch happens first, then the sort panel closes on every selection.
        purchaseTabActivity.hideSortPanel();
    }

    @Override
    public void a(TabLayout.g tab) {
    }

    @Override
    public void b(TabLayout.g tab) {
    }

    public TabSelectionListener(PurchaseTabActivity purchaseTabActivity) {
        this.purchaseTabActivity = purchaseTabActivity;
    }
}
