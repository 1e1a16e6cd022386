/*
 * Abstract ViewDataBinding base whose constructor forwards only the manager, the root and the
 * local-field count to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBindingBase extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public PlainLayoutBindingBase(Object bindingManager, View root, int version,
                                  ConstraintLayout container, ImageView icon,
                                  TextView title, TextView sub) {
        super(bindingManager, root, version);
    }
}
