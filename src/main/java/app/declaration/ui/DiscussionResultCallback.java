/*
 * Serves as an RxJava Consumer in two roles, but with the reverse mapping of
 * DiscussionLoadCallback: 0 handles a successful ReadingNoteBookList and any other value handles a
 * Throwable. On success it takes the first returned report and sets privateStatusId from its
 * isopen flag. It then hides private_area, replaces that report in the list adapter and removes
 * the progress overlays. On error it removes the overlays and passes the error to LibrarySync.
 * LoadDiscussionListAction subscribes an instance with index 1 as its error handler.
 */
package app.declaration.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.book.list.ReportListAdapter;
import app.db.CommonUtil;
import app.image.LibrarySync;
import io.reactivex.functions.Consumer;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;
import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import java.util.Iterator;

public final class DiscussionResultCallback implements Consumer {
    public final int layoutIndex; public final LoungeBookDiscussionListActivity activity;

    public DiscussionResultCallback(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, int index) {
        this.layoutIndex = index;
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.layoutIndex) {
            case 0:
                LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                int defaultIndex = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
                CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity, "this$0");
                CommonUtil.checkParameterNotNull(readingNoteBookList, "it");
                // get(0) needs at least one report; an empty list throws IndexOutOfBoundsException
                // before any view is touched.
                Report report = (Report) readingNoteBookList.getReports().get(0);
                loungeBookDiscussionListActivity.selectedReport = report;
                CommonUtil.checkNotNull(report);
                // privateStatusId is 0 only when isopen is exactly "Y", and 1 for "N", null or any
                // other value; for example, "N" gives 1.
                loungeBookDiscussionListActivity.privateStatusId = !CommonUtil.equalsNullable(report.getIsopen(), "Y") ? 1 : 0;
                loungeBookDiscussionListActivity.findViewById(R.id.private_area).setVisibility(View.GONE);
                // If the adapter is still null, a lateinit error for "pAdapter" is raised, after
                // selectedReport and privateStatusId have already been set and private_area
                // hidden.
                ReportListAdapter reportListAdapter = loungeBookDiscussionListActivity.adapter;
                if (reportListAdapter != null) {
                    reportListAdapter.updateItem((Report) readingNoteBookList.getReports().get(0));
                    // selectedReport is cleared once the adapter holds the updated report.
                    loungeBookDiscussionListActivity.selectedReport = null;
                    ViewGroup viewGroup = (ViewGroup) loungeBookDiscussionListActivity.getWindow().getDecorView().findViewById(16908290);
                    // remove the progress overlay views
                    Iterator<Integer> it = RangesKt.reversed(RangesKt.until(0, viewGroup.getChildCount())).iterator();
                    // Indexes are visited from the last child down to 0, so removing a tagged
                    // overlay does not shift the children still to be checked.
                    while (true) {
                        IntIterator intIteratorWrapper = (IntIterator) it;
                        if (!intIteratorWrapper.hasNext()) {
                            return;
                        }
                        View childAt = viewGroup.getChildAt(intIteratorWrapper.nextInt());
                        if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                } else {
                    CommonUtil.throwLateinitError("pAdapter");
                    throw null;
                }
            default:
                // Only the window and the error handler are used on this path, so the plain
                // Activity type is enough.
                Activity activity = this.activity;
                Throwable error = (Throwable) obj;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                CommonUtil.checkParameterNotNull(error, "it");
                ViewGroup viewGroup2 = (ViewGroup) activity.getWindow().getDecorView().findViewById(16908290);
                // remove the progress overlay views, then report the error
                Iterator<Integer> it2 = RangesKt.reversed(RangesKt.until(0, viewGroup2.getChildCount())).iterator();
                while (true) {
                    IntIterator intIteratorWrapper2 = (IntIterator) it2;
                    if (!intIteratorWrapper2.hasNext()) {
                        // The error is reported only after every tagged overlay has been removed.
                        LibrarySync.Companion.handleError(activity, error);
                        return;
                    }
                    View childAt2 = viewGroup2.getChildAt(intIteratorWrapper2.nextInt());
                    if (childAt2 != null && CommonUtil.equalsNullable("progress_2312731", childAt2.getTag())) {
                        viewGroup2.removeView(childAt2);
                    }
                }
        }
    }
}
