/*
 * Binds a layout whose only observed part is an included toolbar layout, held as headerBinding.
 * The constructor maps the inflated tree into six slots, hands the views to HeaderBinding, links
 * the included binding and schedules the first pass. Rebinding clears this binding's flags and
 * runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class CustomerServiceBinding extends HeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray SPARSE_VIEWS;

    static {
        // Six slots: slot 0 is the root, slot 1 receives the included
        // background_white_toolbar_back binding, and slots 2 to 5 come from SPARSE_VIEWS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[]{"background_white_toolbar_back"},
                new int[]{1},
                new int[]{R.layout.background_white_toolbar_back});
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.ll_cs_select, 2);
        SPARSE_VIEWS.put(R.id.ll_cs_call, 3);
        SPARSE_VIEWS.put(R.id.tv_cs_phone_number, 4);
        SPARSE_VIEWS.put(R.id.ll_cs_email, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. A
     * change reported by the child sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public CustomerServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEWS));
    }

    private CustomerServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included header binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[5],
                (ConstraintLayout) bindings[2],
                (ToolbarBackBinding) bindings[1],
                (TextView) bindings[4]
        );
        ViewDataBinding headerBindingInstance = this.headerBinding;
        if (headerBindingInstance != null) {
            // Links the included binding to this one as its container.
            setContainedBinding(headerBindingInstance);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the next pass rebinds the included toolbar as well.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included header still has dirty
        // flags.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((ToolbarBackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ToolbarBackBinding HeaderBinding, int fieldId) {
        // Only field id 0, the whole-object change, dirties this binding. Any other id is ignored
        // and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions of its own, so the flags are cleared without being
            // read and the pass only forwards to the child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
