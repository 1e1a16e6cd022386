/*
 * Holds the view references for a list screen with one included toolbar, a divider line, a
 * RecyclerView and an ImageView. The toolbar include is the only observed local field. A binding
 * pass clears the dirty bits and runs the include's bindings, and invalidateAll and
 * hasPendingBindings forward to that include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class GoTopListBinding extends ListBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        // The root's include takes slot 1, and VIEW_INDEX_MAP gives the plain views slots 2 to 4,
        // for 5 slots in all.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[] {"background_white_toolbar_back"}, new int[] {1}, new int[] {R.layout.background_white_toolbar_back});
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.view_line, 2);
        VIEW_INDEX_MAP.put(R.id.recycler_view_list, 3);
        VIEW_INDEX_MAP.put(R.id.iv_gotop, 4);
    }

    /**
     * Bit 0 marks a change in the toolbar include and bit 1 a full invalidate. The field starts
     * with every bit set until the constructor's invalidateAll leaves bit 1 alone.
     */
    public long dirtyFlags = -1L;

    public GoTopListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_INDEX_MAP));
    }

    private GoTopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: index 0 is layoutToolbar, the only case in onFieldChange.
        super(bindingComponent, root, 1,
            (ToolbarBackBinding) bindings[1],
            (ImageView) bindings[4],
            (RecyclerView) bindings[3],
            (View) bindings[2]);
        // Registers the include as a child of this binding.
        if( this.layoutToolbar != null) {
            setContainedBinding(this.layoutToolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bits are read here, so the pass only clears them and binds the include.
            dirtyFlags = 0;
        }
        this.executeBindingsOn(layoutToolbar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((ToolbarBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(ToolbarBackBinding LayoutToolbar
, int fieldId) {
        // Only fieldId 0 sets bit 0, and returning true lets the framework request a rebind.
        switch (fieldId) {
            case 0: {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 0;
            }
            return true;
            }
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags!= 0) {
                return true;
            }
        }
        // A pending pass in the toolbar include counts as pending here as well.
        if(this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 overwrites any earlier bits before the include is invalidated and one rebind
            // is requested.
            this.dirtyFlags = 0x1L << 1;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
