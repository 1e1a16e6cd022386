/*
 * Runs one deferred layout step chosen by type. Type 0 sets a vertical ePub scroll view's Y
 * offset, and any other type finishes a PresenterFragment's first scroll. For that second case the
 * int is a position compared with the fragment's targetPosition, and the fragment's
 * initialScrollDone flag decides which path runs.
 */
package app.click2;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.BookListBinding;
import app.db.CommonUtil;
import app.report.PresenterFragment;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;


import java.util.Iterator;


public final class FragmentLayoutRunnable implements Runnable {
    public final Object context;
    public final int scrollY;
    public final int type;

    public FragmentLayoutRunnable(Object obj, int scrollY, int type) {
        this.type = type;
        this.context = obj;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((BDBePubVerticalScrollView) this.context).setScrollY(this.scrollY);
                return;
            default: {
                PresenterFragment fragment = (PresenterFragment) this.context;
                int position = this.scrollY;
                // Once the first scroll has been done, each later run calls fullScroll on the
                // scroll view instead of repeating the reveal below.
                if (fragment.initialScrollDone) {
                    BookListBinding binding = fragment.binding;
                    binding.scrollView.fullScroll(33);
                }
                // The reveal runs only for the run whose position equals targetPosition, and only
                // while the flag is still false. Runs for other positions do nothing.
                if (position == fragment.targetPosition && !fragment.initialScrollDone) {
                    BookListBinding binding = fragment.binding;
                    binding.scrollView.setVisibility(View.VISIBLE);
                    ViewGroup group = (ViewGroup) fragment.requireActivity().getWindow().getDecorView()
                            .findViewById(android.R.id.content);
                    // Remove the progress overlays added to the activity content.
                    for (int i = group.getChildCount() - 1; i >= 0; i--) {
                        View childAt = group.getChildAt(i);
                        // Iterating from the last child down keeps the indexes of unvisited
                        // children valid after a removal. Children without this exact tag stay.
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        group.removeView(childAt);
                    }
                    BookListBinding binding1 = fragment.binding;
                    // Starts the list just below the filter bar: a filter container bottom of 400
                    // px scrolls to y = 500.
                    binding1.scrollView.scrollTo(0, binding1.readBookFilter.container.getBottom() + 100);
                    // Setting the flag last sends every later run down the fullScroll path above.
                    fragment.initialScrollDone = true;
                }
                return;
            }
        }
    }
}
