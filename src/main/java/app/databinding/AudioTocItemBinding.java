/*
 * Gives typed access to the views of one AudioTocItem row; a concrete subclass finds them in the
 * inflated layout and passes them in. ViewDataBinding's constructor runs first with the binding
 * component, root view and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AudioTocItemBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ProgressBar progressBar;

    public final View dividerView;

    public final ImageView playIcon;

    public final TextView durationText;

    public final TextView titleText;

    public AudioTocItemBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout root2, ProgressBar progressBar, View dividerView,
            ImageView playIcon, TextView durationText, TextView titleText) {
        // The view fields are final, so each is assigned exactly once, right after the parent is
        // set up.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.dividerView = dividerView;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.titleText = titleText;
    }
}
