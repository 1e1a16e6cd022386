/*
 * Holds an item layout's TextView and ImageView for the data binding library and binds no data to
 * them. The public constructor collects both with mapBindings and hands them to
 * ImageTextItemBinding. It then clears the root's tag, registers itself on the root and marks
 * itself dirty. The remaining methods only set and clear a single dirty bit, because nothing is
 * observed or bound.
 */
package app.databinding;

import android.view.View;

import com.evdator.aladin.R;

public class FontItemBindingImpl extends ImageTextItemBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_font_list, 1);
        sViewsWithIds.put(R.id.iv_font_delete, 2);
    }
    public long mDirtyFlags = -1L;

    public FontItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FontItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // bindings[2] (R.id.iv_font_delete) must be an ImageView and bindings[1]
        // (R.id.tv_font_list) a TextView, or the cast fails when the item is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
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
