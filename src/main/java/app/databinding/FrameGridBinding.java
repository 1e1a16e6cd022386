/*
 * Holds the views of a grid of frames and images for a binding subclass; it declares no variables
 * and only keeps view references.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameGridBinding extends ViewDataBinding {
    @NonNull
    public final View gridRoot;
    @NonNull
    public final FrameLayout frameTopLeft;
    @NonNull
    public final FrameLayout frameTopRight;
    @NonNull
    public final FrameLayout frameBottomLeft;
    @NonNull
    public final FrameLayout frameBottomRight;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;

    /**
     * Of the frames and images it receives, the constructor keeps the grid root, the four corner
     * frames and the left and right images.
     */
    public FrameGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View gridRoot, FrameLayout frameTopLeft, FrameLayout frameTopRight,
            FrameLayout frameMiddle, FrameLayout frameBottomLeft,
            FrameLayout frameBottomRight, ImageView imageLeft, ImageView imageRight,
            ImageView imageTop, ImageView imageMiddle, ImageView imageBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridRoot = gridRoot;
        this.frameTopLeft = frameTopLeft;
        this.frameTopRight = frameTopRight;
        this.frameBottomLeft = frameBottomLeft;
        this.frameBottomRight = frameBottomRight;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }
}
