/*
 * Holds final references to four ImageViews and one TextView of a layout for subclasses and
 * callers to read. The references are assigned once in the constructor, and the observed-field
 * count goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageFourth;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView textLabel;

    /**
     * The parameters run first, second, third, fourth, then label, which differs from the field
     * declaration order. Subclasses must pass views in this parameter order.
     */
    public ImageTitleBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageFirst
            , ImageView imageSecond
            , ImageView imageThird
            , ImageView imageFourth
            , TextView textLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.textLabel = textLabel;
    }

}
