/*
 * Declares the abstract binding that exposes a back icon, a menu icon and a title text view as
 * final fields. It passes the binding component, root view and local field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomMenuBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final TextView titleText;

    public BottomMenuBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView icon, ImageView backIcon, ImageView menuIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

}
