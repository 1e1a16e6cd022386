/*
 * Runnable that carries a kind and a target object; run casts the target to the type that the kind
 * expects and performs that kind's action. ReadBookListFragment.applyViewType posts kind 0 with a
 * 300 ms delay. That branch switches between the empty view and the list, depending on whether the
 * adapter holds books, and updates the count text. The other two kinds either show a progress
 * indicator or refresh a search adapter.
 */
package ui.readbook;


import kotlin.ranges.RangesKt;
import android.view.View;
import android.view.ViewGroup;

import app.click.FlagHelper;
import kotlin.collections.IntIterator;
import app.db.CommonUtil;
import app.epub.EpubSearchingFragment;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import java.util.Iterator;

// Runs one of several deferred actions; kind selects which one.
public final class DeferredActionRunnable implements Runnable {
    /**
     * Kinds 0, 1 and 2 have their own branches; any other value does nothing.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind casts to; a mismatch throws ClassCastException
     * when run is called.
     */
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The count text uses countAllBooks, which is read before the switch, while the
                // empty-or-list choice depends only on the size of adapter.books.
                ReadBookListFragment readBookListFragment = (ReadBookListFragment) obj;
                int i2 = ReadBookListFragment.LIST_ZERO;
                CommonUtil.checkParameterNotNull(readBookListFragment, "this$0");
                int countAllBooks = readBookListFragment.getAdapter().countAllBooks();
                if (readBookListFragment.getAdapter().books.size() <= 0) {
                    readBookListFragment.getBinding().purchaseEmptyView.getRoot().setVisibility(View.VISIBLE);
                    readBookListFragment.getBinding().recyclerView.setVisibility(8);
                } else {
                    readBookListFragment.getBinding().purchaseEmptyView.getRoot().setVisibility(View.GONE);
                    readBookListFragment.getBinding().recyclerView.setVisibility(0);
                    readBookListFragment.getAdapter().notifyDataSetChanged();
                }
                readBookListFragment.getBinding().seriesCountText.setText("" + countAllBooks);
                // The runnable runs after a delay, so the fragment may already be detached;
                // requireActivity would throw in that case.
                if (readBookListFragment.isAdded()) {
                    // Remove any progress overlay left on the activity's content view.
                    ViewGroup viewGroup = (ViewGroup) readBookListFragment.requireActivity().getWindow().getDecorView().findViewById(16908290);
                    // Indices are visited from last to first, so removing a child never shifts a
                    // child that is still to be checked.
                    Iterator it2 = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (it2.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) it2).nextInt());
                        if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 only shows the progress indicator on the search fragment's activity.
                EpubSearchMetaFragment epubSearchMetaFragment = (EpubSearchMetaFragment) obj;
                CommonUtil.checkParameterNotNull(epubSearchMetaFragment, "this$0");
                FlagHelper.showProgress(epubSearchMetaFragment.requireActivity());
                return;
            case 2:
                // Kind 2 only redraws the search fragment's adapter with its current data.
                EpubSearchingFragment epubSearchingFragment = (EpubSearchingFragment) obj;
                int i4 = EpubSearchingFragment.defaultIndex;
                CommonUtil.checkParameterNotNull(epubSearchingFragment, "this$0");
                epubSearchingFragment.adapter.notifyDataSetChanged();
                return;
        }
    }
}
