/*
 * Binds an item layout, a ConstraintLayout root with an icon ImageView and a title TextView, to
 * CardTextBinding. The root view itself is passed in as rootLayout. With no variables bound,
 * invalidateAll sets the single dirty bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the lock.
 */
package app.databinding;

import com.evdator.aladin.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



public class TitleItemBinding extends CardTextBinding {

    /**
     * Two ids take slots 1 and 2 after the root at slot 0, which gives the length of 3.
     */
    public static final SparseIntArray sIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdIndexes.put(R.id.iv_icon, 1);
        sIdIndexes.put(R.id.tv_title, 2);
    }


    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sIdIndexes));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed in as rootLayout instead of only being tagged, so subclasses
        // and callers can reach it as a field.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing the plain tag does not affect the keyed tag set on the next line, because
        // Android keeps the two separately.
        this.rootLayout.setTag(null);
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
            // No expressions are bound, so clearing the flag finishes the rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
