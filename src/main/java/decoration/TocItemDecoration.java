package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space under every row of a table of contents list, in dp.
 */
public final class TocItemDecoration extends RecyclerView.ItemDecoration {
    public final int spaceDp;

    public TocItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
    }
}
