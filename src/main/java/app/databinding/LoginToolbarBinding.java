/*
 * Binds a toolbar layout, made of a ConstraintLayout with a back ImageView and a title TextView,
 * to ToolbarBackBinding. It binds no variables or observed fields, so one dirty bit is its whole
 * state. invalidateAll sets the bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the object's lock.
 */
package app.databinding;

import com.evdator.aladin.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



public class LoginToolbarBinding extends ToolbarBackBinding {

    /**
     * Three ids take slots 1 to 3 after the root at slot 0, which gives the length of 4 used
     * below.
     */
    public static final SparseIntArray sIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdIndexes.put(R.id.toolbar_login, 1);
        sIdIndexes.put(R.id.iv_toolbar_back, 2);
        sIdIndexes.put(R.id.tv_toolbar_title, 3);
    }

    public LoginToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sIdIndexes));
    }
    private LoginToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order: the back image (slot 2), then the toolbar
        // layout (1), then the title (3).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets a later lookup on this root find this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it stands for a full rebind.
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
            // Nothing is bound from variables, so clearing the flag is all a rebind does.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
