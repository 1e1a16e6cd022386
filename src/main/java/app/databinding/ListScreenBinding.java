/*
 * Declares a binding type for a list screen that exposes three ImageViews, a RecyclerView and a
 * divider view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ImageView middleImage;
    public final RecyclerView list;
    public final View divider;

    /**
     * The fields are final and are set once here from the references a subclass supplies after
     * mapping the layout's views.
     */
    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageView leftImage, ImageView rightImage, ConstraintLayout listEmptyLayout,
                             ImageView middleImage, RecyclerView list, TextView titleText,
                             View divider) {
        super(bindingComponent, root, localFieldCount);

        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.middleImage = middleImage;
        this.list = list;
        this.divider = divider;
    }

}
