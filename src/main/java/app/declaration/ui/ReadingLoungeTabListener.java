/*
 * Tab listener for ReadingLoungeActivity that moves the view pager to the selected tab and
 * switches which search area is shown. Only selection does work; reselect and unselect only check
 * their argument. Each visibility change reads the activity's binding again, and any read that
 * finds it null throws UninitializedPropertyAccessException. The binding must therefore be set
 * before a tab can be selected.
 */
package app.declaration.ui;

import android.view.View;

import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity;
import com.google.android.material.tabs.TabLayout;

import app.data.AppPreferences;
import app.databinding.MainTabBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingLoungeTabListener implements TabLayout.OnTabSelectedListener {
    public final ReadingLoungeActivity activity;

    public ReadingLoungeTabListener(ReadingLoungeActivity readingLoungeActivity) {
        this.activity = readingLoungeActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The tab's position is used directly as the pager index, so tab order must match page
        // order.
        int i = tab.getPosition();
        MainTabBinding mainTabBinding = this.activity.binding;
        if (mainTabBinding != null) {
            // The pager moves first, so if a later binding read throws, the page has already
            // changed.
            mainTabBinding.viewPager.setCurrentItem(i);
            // On tab 0, toolbarContainer is shown only when the KEY_SEARCH_REPORT preference reads
            // true, and tabContainer is always hidden.
            if (i == 0) {
                if (AppPreferences.instance.getBooleanOrFalse("KEY_SEARCH_REPORT")) {
                    MainTabBinding mainTabBinding2 = this.activity.binding;
                    if (mainTabBinding2 != null) {
                        mainTabBinding2.toolbarContainer.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MainTabBinding mainTabBinding3 = this.activity.binding;
                    if (mainTabBinding3 != null) {
                        mainTabBinding3.toolbarContainer.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Hiding the other container after the toggle leaves at most one search area
                // visible on this tab.
                MainTabBinding mainTabBinding4 = this.activity.binding;
                if (mainTabBinding4 != null) {
                    mainTabBinding4.tabContainer.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                if (AppPreferences.instance.getBooleanOrFalse("KEY_SEARCH_DISCUSSION")) {
                    MainTabBinding mainTabBinding5 = this.activity.binding;
                    if (mainTabBinding5 != null) {
                        mainTabBinding5.tabContainer.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MainTabBinding mainTabBinding6 = this.activity.binding;
                    if (mainTabBinding6 != null) {
                        mainTabBinding6.tabContainer.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                MainTabBinding mainTabBinding7 = this.activity.binding;
                if (mainTabBinding7 != null) {
                    mainTabBinding7.toolbarContainer.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            // This is reached only when binding is null at the first read, before the pager or any
            // container has changed.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
