/*
 * Binds a layout made of a ConstraintLayout root and three TextViews to TripleTextBinding, finding
 * each view by id and registering itself on the root. No variables or observed fields are bound,
 * so a rebind only clears the dirty flag. invalidateAll sets that flag, hasPendingBindings reads
 * it and executeBindings clears it, each under the object's lock.
 */
package app.databinding;

import com.evdator.aladin.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



public class AnchorItemBinding extends TripleTextBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the three ids take slots 1 to 3, and the array length passed below is 4.
     */
    public static final SparseIntArray sIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding counts as pending until its first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdIndexes.put(R.id.anchor_title, 1);
        sIdIndexes.put(R.id.anchor_contents, 2);
        sIdIndexes.put(R.id.anchor_page, 3);
    }


    public AnchorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sIdIndexes));
    }

    private AnchorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order, not slot order: slot 2, then 3, then 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tag is keyed by R.id.dataBinding, so a later lookup on this root finds this binding
        // instead of building a second one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it means rebind everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
