/*
 * Acts both as the activity's NestedScrollView scroll listener and as a success Consumer for a
 * ReadingNoteBookList. Scrolling shows iv_gotop once scrollY passes 100, but only while
 * ll_discussion_info_area is not visible. accept replaces the first returned report in the list
 * adapter, removes the tagged progress overlays and clears selectedReport.
 */
package app.declaration.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;
import app.book.list.ReportListAdapter;
import app.db.CommonUtil;
import app.home.bookinfo.ViewUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import java.util.Iterator;

public final class DiscussionScrollListener implements Consumer, NestedScrollView.OnScrollChangeListener {
    public final LoungeBookDiscussionListActivity activity; public DiscussionScrollListener(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) { this.activity = loungeBookDiscussionListActivity; }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AppCompatActivity baseActivity = this.activity;
        int defaultIndex = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
        CommonUtil.checkParameterNotNull(baseActivity, "this$0");
        // the go-to-top button is only toggled while the discussion info area is hidden
        if (((LinearLayout) baseActivity.findViewById(R.id.ll_discussion_info_area)).getVisibility() != View.VISIBLE) {
            ((ImageView) baseActivity.findViewById(R.id.iv_gotop)).setVisibility(scrollY > 100 ? 0 : View.GONE);
        }
    }

    @Override
    public void accept(Object obj) {
        LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = this.activity;
        HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
        CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity, "this$0");
        CommonUtil.checkParameterNotNull(readingNoteBookList, "it");
        ReportListAdapter reportListAdapter = loungeBookDiscussionListActivity.adapter;
        if (reportListAdapter != null) {
            // get(0) requires the response to contain at least one report.
            reportListAdapter.updateItem((Report) readingNoteBookList.getReports().get(0));
            ViewGroup viewGroup = (ViewGroup) loungeBookDiscussionListActivity.getWindow().getDecorView().findViewById(16908290);
            // remove the progress overlay views from the content view
            Iterator<?> it = ViewUtilsKt.childIterator(viewGroup, 0);
            while (it.hasNext()) {
                View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
                if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                    viewGroup.removeView(childAt);
                }
            }
            // selectedReport is cleared only on this path, where the adapter exists.
            loungeBookDiscussionListActivity.selectedReport = null;
            return;
        }
        // With no adapter, a lateinit error for "pAdapter" is raised and nothing is updated.
        CommonUtil.throwLateinitError("pAdapter");
        throw null;
    }

}
