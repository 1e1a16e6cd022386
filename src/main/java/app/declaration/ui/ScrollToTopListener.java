/*
 * Scroll listener for a list in a ReadReportFragment that records the list's vertical offset and
 * shows the fragment's top button only while that offset is above 100.
 */
package app.declaration.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopListener extends RecyclerView.OnScrollListener {
    /**
     * The list's vertical scroll offset, read on each scroll, so a jump to the top counts too.
     */
    public int scrollOffset;
    public final ReadReportFragment fragment;

    public ScrollToTopListener(ReadReportFragment readReportFragment) {
        super();
        this.fragment = readReportFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int i3 = recyclerView.computeVerticalScrollOffset();
        this.scrollOffset = i3;
        int i4 = 0;
        // An offset of 100 or less hides the button (8, GONE), and 101 or more shows it (0,
        // VISIBLE).
        if (i3 <= 100) {
            i4 = 8;
        }
        // binding must be set whenever the list scrolls, or this throws
        // UninitializedPropertyAccessException.
        if (this.fragment.binding != null) {
            this.fragment.binding.topButton.setVisibility(i4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
