/*
 * Abstract base for a small item layout binding; the constructor hands the binding component, root
 * view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

    public SimpleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTextView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
    }
}
