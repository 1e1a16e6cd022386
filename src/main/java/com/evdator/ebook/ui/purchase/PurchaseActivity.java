/*
 * Hosts five purchase-area tabs over a ViewPager. initViews adds the tab labels, createFragment
 * builds the page for each position, and onAttachFragment caches each attached page in a field by
 * its exact class. loadData reads the current page index, looks up the cached fragment and passes
 * it with its parent FragmentManager to addFragment. Tab order, createFragment positions, loadData
 * cases and tabCount share the same indexes 0 to 4, so they must stay in step.
 */
package com.evdator.ebook.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdator.aladin.R;
import com.google.android.material.tabs.TabLayout;

import app.bookreport.BookReportFragment;
import app.db.CommonUtil;
import ui.download.DownloadListFragment;
import ui.readbook.ReadBookListFragment;
import app.notelist.ReadNoteListFragment;
import app.report.PresenterFragment;
import app.library.PurchaseTabActivity;

public final class PurchaseActivity extends PurchaseTabActivity {
    /**
     * Each page field stays null until onAttachFragment sees a fragment of that class; loadData
     * returns early while the current page's field is null.
     */
    public BookReportFragment bookReportFragment;
    public DownloadListFragment downloadBookFragment;
    public ReadBookListFragment readBookFragment;
    public ReadNoteListFragment readNoteFragment;
    public PresenterFragment readReportFragment;
    /**
     * Returned by getTabCount; it must equal the five tabs added in initViews and the positions
     * handled by createFragment and loadData.
     */
    public final int tabCount = 5;

    @Override
    public void initViews() {
        // Each of the five blocks creates a tab, gives it a custom view with its label and appends
        // it. The addTab flag is true only while the layout is empty, so only the first tab is
        // selected.
        TabLayout tabLayout = getBinding().tabLayout;
        TabLayout.Tab tab1 = getBinding().tabLayout.newTab();
        String string = getString(R.string.read_status_reading);
        CommonUtil.checkNotNullWithMessage(string, "getString(\n            R\u2026ring.read_status_reading)");
        tab1.setCustomView(createTabView(string));
        tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);
        TabLayout tabLayout2 = getBinding().tabLayout;
        TabLayout.Tab tab2 = getBinding().tabLayout.newTab();
        String string2 = getString(R.string.down_load_book);
        CommonUtil.checkNotNullWithMessage(string2, "getString(\n            R.string.down_load_book)");
        tab2.setCustomView(createTabView(string2));
        tabLayout2.addTab(tab2, tabLayout2.getTabCount() == 0);
        TabLayout tabLayout3 = getBinding().tabLayout;
        TabLayout.Tab tab3 = getBinding().tabLayout.newTab();
        String string3 = getString(R.string.purchase_report);
        CommonUtil.checkNotNullWithMessage(string3, "getString(\n            R.string.purchase_report)");
        tab3.setCustomView(createTabView(string3));
        tabLayout3.addTab(tab3, tabLayout3.getTabCount() == 0);
        TabLayout tabLayout4 = getBinding().tabLayout;
        TabLayout.Tab tab4 = getBinding().tabLayout.newTab();
        String string4 = getString(R.string.purchase_reading_note);
        CommonUtil.checkNotNullWithMessage(string4, "getString(\n            R\u2026ng.purchase_reading_note)");
        tab4.setCustomView(createTabView(string4));
        tabLayout4.addTab(tab4, tabLayout4.getTabCount() == 0);
        TabLayout tabLayout5 = getBinding().tabLayout;
        TabLayout.Tab tab5 = getBinding().tabLayout.newTab();
        String string5 = getString(R.string.purchase_reading_data);
        CommonUtil.checkNotNullWithMessage(string5, "getString(\n            R\u2026ng.purchase_reading_data)");
        tab5.setCustomView(createTabView(string5));
        tabLayout5.addTab(tab5, tabLayout5.getTabCount() == 0);
    }

    @Override
    public void loadData() {
        // Maps the page index to its cached fragment: 0 reading list, 1 downloads, 2 book report,
        // 3 reading notes, 4 PresenterFragment. An index outside 0 to 4, or a page not yet
        // attached, makes the call a no-op.
        Fragment fragment = null;
        switch (getBinding().viewPager.getCurrentItem()) {
            case 0:
                if (readBookFragment != null) {
                    fragment = readBookFragment;
                    if (fragment == null) {
                        CommonUtil.throwLateinitError("mReadBookFragment");
                        throw null;
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                if (downloadBookFragment != null) {
                    fragment = downloadBookFragment;
                    if (fragment == null) {
                        CommonUtil.throwLateinitError("mDownloadBookFragment");
                        throw null;
                    }
                    break;
                } else {
                    return;
                }
            case 2:
                if (bookReportFragment != null) {
                    fragment = bookReportFragment;
                    if (fragment == null) {
                        CommonUtil.throwLateinitError("mBookReportFragment");
                        throw null;
                    }
                    break;
                } else {
                    return;
                }
            case 3:
                if (readNoteFragment != null) {
                    fragment = readNoteFragment;
                    if (fragment == null) {
                        CommonUtil.throwLateinitError("mReadNoteFragment");
                        throw null;
                    }
                    break;
                } else {
                    return;
                }
            case 4:
                if (readReportFragment != null) {
                    fragment = readReportFragment;
                    if (fragment == null) {
                        CommonUtil.throwLateinitError("mReadReportFragment");
                        throw null;
                    }
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        // addFragment receives the fragment together with its manager, which must be non-null here.
        FragmentManager fragmentHost = fragment.getParentFragmentManager();
        CommonUtil.checkNotNull(fragmentHost);
        addFragment(fragment, fragmentHost);
    }

    @Override
    public int getTabCount() {
        return this.tabCount;
    }

    /**
     * Position order matches the tabs in initViews; any index other than 0 to 4 falls back to a
     * ReadBookListFragment, so the pager never gets null.
     */
    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            return new ReadBookListFragment();
        }
        if (i == 1) {
            return new DownloadListFragment();
        }
        if (i == 2) {
            return new BookReportFragment();
        }
        if (i == 3) {
            return new ReadNoteListFragment();
        }
        if (i != 4) {
            return new ReadBookListFragment();
        }
        return new PresenterFragment();
    }

    /**
     * Matching uses getClass equality, so a subclass of one of these fragments is not cached. A
     * later attach of the same class replaces the stored reference.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        CommonUtil.checkParameterNotNull(fragment, "fragment");
        Class<?> cls = fragment.getClass();
        if (CommonUtil.equalsNullable(cls, ReadBookListFragment.class)) {
            this.readBookFragment = (ReadBookListFragment) fragment;
        } else if (CommonUtil.equalsNullable(cls, DownloadListFragment.class)) {
            this.downloadBookFragment = (DownloadListFragment) fragment;
        } else if (CommonUtil.equalsNullable(cls, BookReportFragment.class)) {
            this.bookReportFragment = (BookReportFragment) fragment;
        } else if (CommonUtil.equalsNullable(cls, ReadNoteListFragment.class)) {
            this.readNoteFragment = (ReadNoteListFragment) fragment;
        } else if (CommonUtil.equalsNullable(cls, PresenterFragment.class)) {
            this.readReportFragment = (PresenterFragment) fragment;
        }
    }
}
