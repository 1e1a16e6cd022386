/*
 * Binds an event list screen with an event header, two swipe-refresh lists, a go-to-top icon and
 * one included layout. mapBindings fills 11 slots from the view-id table and the include table.
 * The constructor passes those slots to SwipeListBinding and makes the included binding a child of
 * this one. Changes reported for local field 0 set dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the flags, then runs the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class EventListBinding extends SwipeListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // The size 11 equals the total slot count. The include sits in the root (slot 0) and,
        // tagged "list_empty_view", lands in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[] {"list_empty_view"}, new int[] {1}, new int[] {R.layout.list_empty_view});
    }

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_eventContainer, 2);
        viewIds.put(R.id.iv_event, 3);
        viewIds.put(R.id.tv_event, 4);
        viewIds.put(R.id.iv_event_arrow, 5);
        viewIds.put(R.id.sr_area, 6);
        viewIds.put(R.id.recycler_view_list, 7);
        viewIds.put(R.id.sr_group_area, 8);
        viewIds.put(R.id.recycler_group_view_list, 9);
        viewIds.put(R.id.iv_gotop_commend, 10);
    }

    public long dirtyFlags = -1;

    public EventListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }
    private EventListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which onFieldChange treats as the
        // included binding.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (app.databinding.DualTextBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout) bindings[6]
                , (com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        ViewDataBinding dualText = this.dualText;
        if (dualText != null) {
            // A contained binding forwards its rebind requests to this binding, so the include is
            // refreshed within this binding's pass.
            setContainedBinding(dualText);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDualTextBinding((app.databinding.DualTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDualTextBinding(app.databinding.DualTextBinding object, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for any change of the included binding
            case 0: {
                synchronized(this) {
                    // The OR keeps any other pending bit; for example, after invalidateAll (0x2) a
                    // change here leaves 0x3.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The flags are cleared before the include executes, so a change that arrives during that
        // call sets a fresh bit instead of being wiped.
        executeBindingsOn(dualText);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending also counts the include's own pending work. Unlike the constructor, this assumes
        // dualText is non-null.
        if (dualText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any earlier bits; any nonzero value is enough
            // for hasPendingBindings.
            dirtyFlags = 0x2L;
        }
        dualText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
