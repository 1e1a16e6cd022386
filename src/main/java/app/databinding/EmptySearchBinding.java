/*
 * Binds a layout holding a ConstraintLayout with an ImageView and a TextView, plus a WebView, to
 * WebContentBinding. There are no variables or observed fields, so the binding tracks a single
 * dirty bit. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import com.evdator.aladin.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



public class EmptySearchBinding extends WebContentBinding {

    /**
     * Four ids take slots 1 to 4, and slot 0 is the root, which gives the array length of 5 passed
     * to mapBindings.
     */
    public static final SparseIntArray sIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding is pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdIndexes.put(R.id.cl_empty_area, 1);
        sIdIndexes.put(R.id.iv_no_data, 2);
        sIdIndexes.put(R.id.tv_empty, 3);
        sIdIndexes.put(R.id.search_webview, 4);
    }


    public EmptySearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sIdIndexes));
    }

    private EmptySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order: slot 1, 2, 4, then 3. The WebView comes
        // before the TextView even though its slot number is higher.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.webkit.WebView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets later lookups on this root return this binding.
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
            // No expressions are bound, so clearing the flag completes the pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
