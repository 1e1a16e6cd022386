/*
 * Declares the abstract binding for a layout with a close button, an action button, a divider and
 * two text views. Each view is a final non-null field that the constructor sets once, and
 * subclasses supply the inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomButtonsBinding extends ViewDataBinding {

    /**
     * Always 0, because the static block below assigns it once.
     */
    public static final int NONE;
    // views
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    static {
        NONE = 0;
    }

    public BottomButtonsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageButton closeButton, Button actionButton, View divider, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
