/*
 * Binds a layout with two image views and no variables. The constructor maps the root and both ids
 * into an array, hands the image views to the superclass and tags the root with this binding. The
 * dirty flag is the only state: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it, since no values flow into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ColorItemBinding extends ImagePairBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids start
     * at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_color, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 0x1 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped image views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ColorItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // Slot 2 (the check image) goes before slot 1 (the color image), following the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
