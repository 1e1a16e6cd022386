package app.declaration.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import java.util.Iterator;

import app.image.LibrarySync;

/**
 * classId 0 shows the empty state and reports the error. Any other value, such as the 1 that
 * ReportConfirmListener passes, removes progress overlays and then reports the error.
 */
public final class ReportListErrorHandler implements cc.c_2 {
    public final int classId;
    public final LoungeBookReportListActivity activity;

    public ReportListErrorHandler(LoungeBookReportListActivity loungeBookReportListActivity, int i) {
        this.classId = i;
        this.activity = loungeBookReportListActivity;
    }

    @Override
    public final void h(Object obj) {
        switch (this.classId) {
            case 0:
                LoungeBookReportListActivity loungeBookReportListActivity = this.activity;
                Throwable th = (Throwable) obj;
                int i = LoungeBookReportListActivity.NO_VALUE;
                y2.a_2.k(loungeBookReportListActivity, "this$0");
                y2.a_2.k(th, "it");
                // The empty state is set first, then the error is reported.
                loungeBookReportListActivity.showEmptyState();
                LibrarySync.Companion.handleError(loungeBookReportListActivity, th);
                return;
            default:
                Activity hostActivity = this.activity;
                Throwable th2 = (Throwable) obj;
                int i2 = LoungeBookReportListActivity.NO_VALUE;
                y2.a_2.k(hostActivity, "this$0");
                y2.a_2.k(th2, "it");
                ViewGroup viewGroup = (ViewGroup) hostActivity.getWindow().getDecorView().findViewById(16908290);
                // Removes the progress overlay views added to the content view
                Iterator iterator = c.k_2.j(0, viewGroup.getChildCount()).iterator();
                while (((qd.b_2) iterator).g) {
                    View childAt = viewGroup.getChildAt(((dd.n) iterator).a());
                    if (childAt != null && y2.a_2.f("progress_2312731", childAt.getTag())) {
                        viewGroup.removeView(childAt);
                    }
                }
                // The error is reported only after the tagged overlays are removed.
                LibrarySync.Companion.handleError(hostActivity, th2);
                return;
        }
    }
}
