/*
 * Keeps the icon and title text of a back toolbar layout, which other bindings in this package
 * hold as an included child, after ViewDataBinding's constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBackBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView titleText;

    public ToolbarBackBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView icon, ConstraintLayout root2, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }
}
