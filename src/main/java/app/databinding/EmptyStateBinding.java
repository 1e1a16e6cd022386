/*
 * Binds a small empty-state layout with an image and two texts, placed in slots 1–3 of a four-slot
 * array with the root in slot 0, and passes them to DualTextBinding. The layout observes nothing,
 * so its dirty state is one bit: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class EmptyStateBinding extends DualTextBinding {

    /**
     * The slot numbers here decide which constructor argument each view becomes: iv_no_data is the
     * image, tv_empty the first text and tv_empty_info the second.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdator.aladin.R.id.iv_no_data, 1);
        sViewsWithIds.put(com.evdator.aladin.R.id.tv_empty, 2);
        sViewsWithIds.put(com.evdator.aladin.R.id.tv_empty_info, 3);
    }

    /**
     * -1 makes the binding pending from the start; afterwards only 1 or 0 is stored.
     */
    public long mDirtyFlags = -1L;

    public EmptyStateBinding(DataBindingComponent component, View root) {
        // Four slots: the root at 0 plus the three mapped views.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(component, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // No views change here; the pass only clears the pending state.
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
