/*
 * Sets equal left and right offsets on every grid item so that the spacing gaps and the item
 * insets fill the parent's padded width; top and bottom offsets are left as passed in.
 */
package app.home.bookinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.db.CommonUtil;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final float spacing;

    public GridSpacingDecoration(int spanCount, float spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        CommonUtil.checkParameterNotNull(outRect, "outRect");
        CommonUtil.checkParameterNotNull(state, "state");
        int column = parent.getChildLayoutPosition(view) % this.spanCount;
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getPaddingRight();
        int width = parent.getWidth();
        float columns = (float) this.spanCount;
        float gap = spacing;
        // Left and right insets share what is left of the width once the gaps are taken out.
        int inset = (int) ((float) (width - paddingLeft - paddingRight) - columns * gap) / this.spanCount / 2;
        // Worked example: width 1080, paddings 16 and 16, 3 columns, spacing 24 gives 1048 - 72 =
        // 976; the cast to int comes before both divisions, so 976 / 3 = 325 and 325 / 2 = 162,
        // and each side gets 162.
        outRect.right = inset;
        outRect.left = inset;
    }
}
