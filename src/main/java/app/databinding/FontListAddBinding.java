/*
 * Provides a concrete data binding for a layout with four id-mapped views and no variables or
 * observed fields. The public constructor has ViewDataBinding.mapBindings walk the root and fill a
 * five-slot array. The private constructor then casts the slots into PlainLayoutBindingBase's
 * parameters, tags the root with this binding and marks it dirty. Because nothing is bound by
 * expression, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class FontListAddBinding extends PlainLayoutBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_font_list, 1);
        sViewsWithIds.put(R.id.cl_add_container, 2);
        sViewsWithIds.put(R.id.iv_add, 3);
        sViewsWithIds.put(R.id.tv_add, 4);
    }

    public FontListAddBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FontListAddBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: slots 2, 3 and 4 come before slot 1.
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing itself under R.id.dataBinding lets a later lookup of the root view's binding
        // return this object.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and schedules the first rebind, so the bindings run once after
        // inflation.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so running the bindings only clears the flag, after
            // which hasPendingBindings reports false.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * This starts at -1, with every bit set. Instance initializers run after the super call and
     * before the rest of the constructor, so invalidateAll replaces -1 with 1 before any rebind.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
