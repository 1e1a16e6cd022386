/*
 * Holds the single ImageView of an image item layout for the data binding library and binds no
 * data to it. The public constructor finds the view with mapBindings and passes it to
 * ImageItemBinding. It then clears the root's tag and registers this binding on the root. The
 * lifecycle methods only set and clear one dirty bit.
 */
package app.databinding;

import android.view.View;

import com.evdator.aladin.R;

public class GuideImageBindingImpl extends ImageItemBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivGuide, 1);
    }
    public long mDirtyFlags = -1L;

    public GuideImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the R.id.ivGuide ImageView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GuideImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
