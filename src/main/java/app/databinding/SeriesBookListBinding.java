/*
 * Binds the series book-list screen and includes a toolbar layout as a child binding. mapBindings
 * uses INCLUDES and sViewsWithIds to fill seven slots, with the ToolbarBackBinding at slot 1. The
 * constructor links that child to this parent. Each lifecycle call then covers both:
 * executeBindings runs the child's pending work, hasPendingBindings asks the child, and
 * invalidateAll invalidates it. A change reported by the child at local slot 0 sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class SeriesBookListBinding extends ScrollListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 7 slots are the root at 0, the included toolbar at 1 and five ids at 2 to 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 0, is inflated from
        // background_white_toolbar_back, and its binding is stored in slot 1.
        INCLUDES.setIncludes(
                0,
                new String[] {"background_white_toolbar_back"},
                new int[] {1},
                new int[] {R.layout.background_white_toolbar_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_area, 2);
        sViewsWithIds.put(R.id.cl_book_report_cnt_area, 3);
        sViewsWithIds.put(R.id.tv_seriesbook_cnt, 4);
        sViewsWithIds.put(R.id.rv_series_book_list, 5);
        sViewsWithIds.put(R.id.iv_goto_top, 6);
    }

    public long dirtyFlags = -1;

    public SeriesBookListBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        7,
                        INCLUDES,
                        sViewsWithIds));
    }

    private SeriesBookListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // A local-field count of 1 gives slot 0 to the included toolbar binding. Slot 1 of the
        // array is cast to ToolbarBackBinding, not to a View.
        super(
                bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[6],
                (RecyclerView) bindings[5],
                (NestedScrollView) bindings[2],
                (ToolbarBackBinding) bindings[1],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Links the child to this parent so the child's rebind requests go through this binding.
        if (this.includedItem != null) {
            setContainedBinding(this.includedItem);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The child runs after this binding's flags are cleared.
        executeBindingsOn(includedItem);
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object variable, int fieldId) {
        // Local slot 0 is the toolbar child; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBackBinding) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBackBinding variable, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which makes ViewDataBinding request a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; if none are set, the child's pending
            // state decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 and invalidates the child as well, so one full refresh covers the toolbar
            // too.
            dirtyFlags = 0x2L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
