/*
 * Makes a grid fit its columns to the space it has: the column count is the size across the scroll
 * direction divided by a fixed column size, never fewer than one. The constructor stores that
 * size, falling back to 120 dp when given zero or less, and flags a recount. onLayoutChildren
 * redoes the count only when flagged or when the available size changed since the last count, then
 * runs the normal grid layout.
 */
package com.evdator.ebook.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridAutofitLayoutManager extends GridLayoutManager {

    public int columnWidth;

    public boolean needsSpanRecalc;

    private int lastAvailableSize;

    public GridAutofitLayoutManager(Context context, int i) {
        // Starts with one span until the first layout computes the real count.
        super(context, 1);
        this.needsSpanRecalc = true;
        int i2 = i;
        if (i2 <= 0) {
            DisplayMetrics metrics = null;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    metrics = resources.getDisplayMetrics();
                }
            }
            // Unit 1 is density-independent pixels, so at density 2 this gives 240 px.
            i2 = (int) TypedValue.applyDimension(1, 120.0f, metrics);
        }
        if (i2 > 0) {
            if ((i2 == this.columnWidth ? 1 : 0) != 0) {
                return;
            }
            this.columnWidth = i2;
            this.needsSpanRecalc = true;
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Turns off RecyclerView's predictive item animation pass for this manager.
        return false;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int i = getOrientation();
        // Vertical orientation (1) measures the width minus side padding; horizontal measures the
        // height minus top and bottom padding.
        int width = i == 1 ? (getWidth() - getPaddingRight()) - getPaddingLeft() : (getHeight() - getPaddingTop()) - getPaddingBottom();
        if ((this.needsSpanRecalc || width != this.lastAvailableSize) && this.columnWidth > 0 && width > 0) {
            // E.g. 1080 px available with 360 px columns gives 3 spans; 300 px gives 0, raised to
            // 1.
            int i2 = width / this.columnWidth;
            setSpanCount(1 < i2 ? i2 : 1);
            // The count is recomputed whenever the available size changes.
            this.needsSpanRecalc = false;
            this.lastAvailableSize = width;
        }
        // An IndexOutOfBoundsException from the grid layout pass is caught and dropped, so the
        // call returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
        }
    }
}
