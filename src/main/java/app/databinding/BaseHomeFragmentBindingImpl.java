/*
 * Binds the category list screen, which includes a nested list_empty_view layout whose binding
 * sits in slot 1 and is exposed as loadingInclude. The constructor maps six slots, treats the
 * include as the one observed local field and invalidates both bindings. Afterwards an include
 * change sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags and runs the
 * include's own pending bindings, and hasPendingBindings also answers for the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.CategoryListView;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public class BaseHomeFragmentBindingImpl extends CategoryListBinding {

    public static final IncludedLayouts includeLayouts;
    public static final SparseIntArray categoryIdMap;

    static {
        // Six binding slots. The view in slot 0 contains list_empty_view, whose binding is stored
        // in slot 1, and the id map fills slots 2 to 5.
        includeLayouts = new IncludedLayouts(6);
        includeLayouts.setIncludes(0, new String[]{"list_empty_view"}, new int[]{1}, new int[]{R.layout.list_empty_view});

        categoryIdMap = new SparseIntArray();
        categoryIdMap.put(R.id.sr_area, 2);

        categoryIdMap.put(R.id.recycler_view_list, 3);

        categoryIdMap.put(R.id.cl_category_list, 4);

        categoryIdMap.put(R.id.iv_gotop, 5);
    }

    public long dirtyFlags = -1;

    public BaseHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeLayouts, categoryIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private BaseHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (CategoryListView) bindings[4],
                (ImageView) bindings[5],
                (DualTextBinding) bindings[1],
                (RecyclerView) bindings[3],
                (CustomSwipeRefreshLayout) bindings[2]);
        // Makes this binding the container of the mapped include, as the library does for included
        // layouts.
        if (this.loadingInclude != null) {
            setContainedBinding(this.loadingInclude);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared, so the included layout applies its own
        // pending bindings in the same pass.
        executeBindingsOn(loadingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the include still has work, even when its own flags
        // are 0.
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits above the include's bit 0x1, so a full invalidate and an include change
            // stay distinct. For example, an include change after invalidateAll leaves 0x3.
            dirtyFlags = 0x2L;
        }
        // Invalidates the include too, so its views are rebound along with this layout's.
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingInclude((DualTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingInclude(DualTextBinding LoadingInclude, int fieldId) {
        // fieldId 0 means the include changed as a whole. Any other field id is ignored and
        // reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
