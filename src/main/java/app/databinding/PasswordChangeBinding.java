/*
 * Binds a password change form that embeds a back-toolbar layout. The constructor maps ten slots
 * including the include, registers the toolbar as a contained binding and tags the root. Every
 * binding call also reaches the toolbar: invalidateAll invalidates it, hasPendingBindings checks
 * it, and executeBindings runs it after clearing this binding's own flags. The toolbar is also
 * watched as local field 0, so a change in it marks bit 0x1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class PasswordChangeBinding extends InputFormBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total; the include sits in the root (slot 0) and fills slot 1 with the
        // included layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The tag names the include inside the root, slot 1 receives its binding, and the layout
        // resource identifies what is included.
        sIncludes.setIncludes(0, new String[]{"background_white_toolbar_back"}, new int[]{1}, new int[]{R.layout.background_white_toolbar_back});
        // Directly mapped views start at slot 2 because slot 1 belongs to the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_line, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.et_current, 4);
        sViewsWithIds.put(R.id.et_new, 5);
        sViewsWithIds.put(R.id.tv_new_error, 6);
        sViewsWithIds.put(R.id.et_review, 7);
        sViewsWithIds.put(R.id.tv_review_error, 8);
        sViewsWithIds.put(R.id.btn_password_change, 9);
    }
    public long mDirtyFlags = -1L;

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // A local field count of 1 reserves field 0 for watching the included toolbar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (app.databinding.ToolbarBackBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registering the toolbar as contained routes its rebind requests through this binding.
        setContainedBinding(this.toolbar);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar rebinds in the same pass, after this binding's flags are cleared.
        executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-invalidate bit; 0x1 is set separately by toolbar field changes.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both rebind in the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding.
                return onFieldChangeToolbarBack((app.databinding.ToolbarBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeToolbarBack(app.databinding.ToolbarBackBinding ToolbarBack, int fieldId) {
        switch (fieldId) {
            // 0: all properties of the included toolbar changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
