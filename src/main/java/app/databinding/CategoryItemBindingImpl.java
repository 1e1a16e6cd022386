/*
 * Holds the two views of a small item layout, a TextView and a plain View, for the data binding
 * library, and binds no data to them. The public constructor collects the views with mapBindings
 * and passes them to TextItemBinding in that constructor's parameter order. It then clears the
 * root's tag and registers itself on the root. The other methods only set and clear one dirty bit.
 */
package app.databinding;

import android.view.View;

import com.evdator.aladin.R;

public class CategoryItemBindingImpl extends TextItemBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_category_name, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }
    public long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root ConstraintLayout, and 1 and 2 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // Slot 2 (R.id.empty_view) goes first as a plain View and slot 1 (R.id.tv_category_name)
        // second as a TextView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
