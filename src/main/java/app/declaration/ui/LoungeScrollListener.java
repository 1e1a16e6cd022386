/*
 * Serves LoungeBookReportDetailActivity in two ways. As a scroll listener, it shows the
 * iv_goto_top image only after the page has scrolled past 100 pixels. As the RxJava error consumer
 * for the comment update, it hides the private area, removes the tagged progress overlays and
 * passes the throwable to LibrarySync.handleError.
 */
package app.declaration.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import java.util.Iterator;

import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

public final class LoungeScrollListener implements NestedScrollView.OnScrollChangeListener, Consumer {
    public final LoungeBookReportDetailActivity activity;

    public LoungeScrollListener(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        this.activity = loungeBookReportDetailActivity;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        // The image is updated only while private_area is not VISIBLE (0); while that area shows,
        // the image keeps its current state.
        if (this.activity.findViewById(R.id.private_area).getVisibility() != 0) {
            int i5 = 0;
            // i2 is the new vertical scroll position: at 100 or less the image becomes GONE (8),
            // and at 101 it becomes VISIBLE.
            if (i2 <= 100) {
                i5 = 8;
            }
            ((ImageView) this.activity.findViewById(R.id.iv_goto_top)).setVisibility(i5);
        }
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        this.activity.findViewById(R.id.private_area).setVisibility(8);
        ViewGroup viewGroup = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(16908290);
        // Removes the progress overlay views added to the content view
        Iterator iterator = ViewUtilsKt.childIterator(viewGroup, 0);
        while (iterator.hasNext()) {
            View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            // Children are matched by tag equality, so only views carrying exactly that tag are
            // removed, and children with a null tag stay.
            if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                viewGroup.removeView(childAt);
            }
        }
        LibrarySync.Companion.handleError(this.activity, th);
    }
}
