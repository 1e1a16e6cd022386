/*
 * Declares an abstract data-binding base that keeps four frame layouts as public final fields
 * after ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameGroupBinding extends ViewDataBinding {
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final FrameLayout fourthFrame;

    /**
     * The four frames come first and are stored. The eight icon and text views after them must
     * still be passed in order, because arguments bind by position.
     */
    public FrameGroupBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout firstFrame
        , FrameLayout secondFrame
        , FrameLayout thirdFrame
        , FrameLayout fourthFrame
        , ImageView bottomMenuhomeIcon
        , ImageView bottomMenuGenreIcon
        , ImageView bottomMenuLibraryIcon
        , ImageView bottomMenuAnnotationIcon
        , TextView bottomMenuHomeText
        , TextView bottomMenuGenreText
        , TextView bottomMenuLibraryText
        , TextView bottomMenuAnnotationIconText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
    }
}
