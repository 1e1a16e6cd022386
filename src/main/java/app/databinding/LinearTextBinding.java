/*
 * Declares a binding type that exposes a LinearLayout and a TextView label, both passed in by a
 * subclass and fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final LinearLayout container;
    public final TextView label;

    public LinearTextBinding(Object bindingComponent, View root, int localFieldCount,
                             LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.label = label;
    }

}
