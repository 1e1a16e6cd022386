/*
 * RxJava error consumer for LoungeBookReportListActivity with two behaviours chosen by classId. Id
 * 0 switches the screen to its empty state. Any other id, such as the 1 used by
 * ReportConfirmListener, removes the tagged progress overlays from the window's content view. Both
 * then pass the throwable to LibrarySync.handleError with the activity as context.
 */
package app.declaration.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import java.util.Iterator;

import app.image.LibrarySync;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ReportListErrorHandler implements Consumer {
    public final int classId;
    public final LoungeBookReportListActivity activity;

    public ReportListErrorHandler(LoungeBookReportListActivity loungeBookReportListActivity, int i) {
        this.classId = i;
        this.activity = loungeBookReportListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                LoungeBookReportListActivity loungeBookReportListActivity = this.activity;
                Throwable th = (Throwable) obj;
                int i = LoungeBookReportListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(loungeBookReportListActivity, "this$0");
                Intrinsics.checkNotNullParameter(th, "it");
                // Id 0 leaves any progress overlay in place and only changes to the empty state
                // before the error is handled.
                loungeBookReportListActivity.showEmptyState();
                LibrarySync.Companion.handleError(loungeBookReportListActivity, th);
                return;
            default:
                Activity hostActivity = this.activity;
                Throwable th2 = (Throwable) obj;
                int i2 = LoungeBookReportListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                Intrinsics.checkNotNullParameter(th2, "it");
                ViewGroup viewGroup = (ViewGroup) hostActivity.getWindow().getDecorView().findViewById(16908290);
                // Removes the progress overlay views added to the content view
                Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                while (iterator.hasNext()) {
                    View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        viewGroup.removeView(childAt);
                    }
                }
                LibrarySync.Companion.handleError(hostActivity, th2);
                return;
        }
    }
}
