/*
 * Abstract data binding base for a layout with one icon and one title, whose views are also
 * exposed under the comic table of contents names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    // views
    public final ImageView iconView;
    public final TextView titleView;
    /** The comic table of contents cell's names: the page thumbnail and its page number. */
    public final ImageView ivThumbnail;
    public final TextView tvPage;

    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, ImageView iconView, TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.titleView = titleView;
        // ivThumbnail and tvPage hold the same view objects as iconView and titleView, so a change
        // made through either name shows on the same two views.
        this.ivThumbnail = iconView;
        this.tvPage = titleView;
    }

}
