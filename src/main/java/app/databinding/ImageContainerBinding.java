/*
 * Abstract binding base that exposes one ImageView and its ConstraintLayout container as public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageContainerBinding extends ViewDataBinding {
    public static final int ZERO = 0;

    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;

    /**
     * iconImage holds the btnSingleMode argument and rootLayout holds the clControlContainer one.
     */
    public ImageContainerBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnSingleMode, ConstraintLayout clControlContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = btnSingleMode;
        this.rootLayout = clControlContainer;
    }

}
