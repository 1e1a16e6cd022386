/*
 * Base for a three-text layout that forwards only the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

    public TripleTextBinding(Object bindingComponent, View root, int localFieldCount,
            TextView text1, TextView text2, TextView text3) {
        super(bindingComponent, root, localFieldCount);
    }
}
