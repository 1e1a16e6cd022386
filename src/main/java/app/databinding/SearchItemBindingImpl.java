/*
 * Holds a search item layout's two TextViews and an ImageButton for the data binding library and
 * binds no data to them. The public constructor collects the views with mapBindings and hands them
 * to ImageButtonTextBinding. It then clears the root's tag and registers itself on the root. The
 * remaining methods only set and clear one dirty bit, since nothing is observed or bound.
 */
package app.databinding;

import android.view.View;

import com.evdator.aladin.R;

public class SearchItemBindingImpl extends ImageButtonTextBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_content, 1);
        sViewsWithIds.put(R.id.tv_search_date, 2);
        sViewsWithIds.put(R.id.iv_del_searchText, 3);
    }
    public long mDirtyFlags = -1L;

    public SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root ConstraintLayout at 0 and the id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The base constructor takes the button first: bindings[3] (R.id.iv_del_searchText) must
        // be an ImageButton, and slots 1 and 2 must be TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
