/*
 * Holds the left and right ImageView of a two-image layout; a concrete subclass maps the views and
 * passes them, with its observed-field count, to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public DualImageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView leftImage,
            ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

}
