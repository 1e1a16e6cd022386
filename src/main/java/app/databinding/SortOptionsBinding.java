/*
 * Abstract binding base that keeps only two LinearLayout panels, topPanel and bottomPanel, out of
 * the eight views its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SortOptionsBinding extends ViewDataBinding {

    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;

    /**
     * Views are matched by position, so topPanel must be the fourth view argument and bottomPanel
     * the fifth.
     */
    public SortOptionsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivClose, ImageView ivMoreMenu, ImageView ivShareBottom, LinearLayout topPanel, LinearLayout bottomPanel, TextView tvPage, TextView tvPageBack, TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }
}
