/*
 * Serves as an RxJava Consumer in one of two roles chosen by layoutIndex: 0 handles a failure
 * Throwable, and any other value handles a successful ReadingNoteBookList. Both paths remove every
 * direct child of the decor-view container whose tag equals "progress_2312731". The error path
 * first switches the activity to its empty state and afterwards passes the error to LibrarySync.
 * The success path stores the discussions in reportList, optionally shows the total count,
 * refreshes the list from page 1, resets the edit text and hides the go-to-top button.
 */
package app.declaration.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.CommonUtil;
import app.image.LibrarySync;
import io.reactivex.functions.Consumer;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import java.util.Iterator;

public final class DiscussionLoadCallback implements Consumer {
    /**
     * layoutIndex is fixed at construction, and obj must match it: a Throwable for 0 and a
     * ReadingNoteBookList for anything else, or the cast throws ClassCastException.
     */
    public final int layoutIndex; public final LoungeBookDiscussionListActivity activity;

    public DiscussionLoadCallback(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, int index) {
        this.layoutIndex = index;
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.layoutIndex) {
            case 0:
                LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
                Throwable error = (Throwable) obj;
                int defaultIndex = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
                CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity, "this$0");
                CommonUtil.checkParameterNotNull(error, "it");
                loungeBookDiscussionListActivity.showEmptyState();
                // The container is looked up in the decor view by a fixed numeric id, and only its
                // direct children are scanned.
                ViewGroup viewGroup = (ViewGroup) loungeBookDiscussionListActivity.getWindow().getDecorView().findViewById(16908290);
                // remove the progress overlay views, then report the error
                Iterator<Integer> it = RangesKt.reversed(RangesKt.until(0, viewGroup.getChildCount())).iterator();
                // Indexes run from childCount-1 down to 0, so removing a child never shifts an
                // index still to be visited; for example, with 3 children the loop visits 2, 1 and
                // 0.
                while (true) {
                    IntIterator intIteratorWrapper = (IntIterator) it;
                    if (!intIteratorWrapper.hasNext()) {
                        // The error is handed over only after the loop ends, so the overlays are
                        // already gone when it is handled.
                        LibrarySync.Companion.handleError(loungeBookDiscussionListActivity, error);
                        return;
                    }
                    View childAt = viewGroup.getChildAt(intIteratorWrapper.nextInt());
                    // A child with a null tag or any other tag is kept.
                    if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                        viewGroup.removeView(childAt);
                    }
                }
            default:
                LoungeBookDiscussionListActivity loungeBookDiscussionListActivity2 = this.activity;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity2, "this$0");
                CommonUtil.checkParameterNotNull(readingNoteBookList, "it");
                // reportList is replaced with the new discussions, not appended to.
                loungeBookDiscussionListActivity2.reportList = readingNoteBookList.getDiscussions();
                // In any other mode the count label keeps its previous text.
                if (CommonUtil.equalsNullable(loungeBookDiscussionListActivity2.onlyUserMode, "N")) {
                    ((TextView) loungeBookDiscussionListActivity2.findViewById(R.id.tv_book_discussion_cnt)).setText(String.valueOf(readingNoteBookList.getTotal()));
                }
                // This runs after reportList is assigned, so the refresh from page 1 sees the new
                // discussions.
                loungeBookDiscussionListActivity2.refreshDiscussionList(1);
                loungeBookDiscussionListActivity2.resetEditText();
                ((ImageView) loungeBookDiscussionListActivity2.findViewById(R.id.iv_gotop)).setVisibility(View.GONE);
                ViewGroup viewGroup2 = (ViewGroup) loungeBookDiscussionListActivity2.getWindow().getDecorView().findViewById(16908290);
                // remove the progress overlay views
                Iterator<Integer> it2 = RangesKt.reversed(RangesKt.until(0, viewGroup2.getChildCount())).iterator();
                while (true) {
                    IntIterator intIteratorWrapper2 = (IntIterator) it2;
                    if (!intIteratorWrapper2.hasNext()) {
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
