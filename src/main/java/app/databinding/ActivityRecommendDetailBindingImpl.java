/*
 * Holds the view references for a screen made of an included toolbar, an included list_empty_view
 * layout, a RecyclerView, a CategoryListView, an ImageView and a top line. The layout binds no
 * expressions of its own. Its only observed local fields are its two included bindings, so a
 * binding pass just clears the dirty bits and runs both children. invalidateAll and
 * hasPendingBindings forward to both children, so the screen and its includes refresh together.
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
import com.evdator.ebook.ui.custom_view.CategoryListView;

public class ActivityRecommendDetailBindingImpl extends ActivityRecommendDetailBinding {

    /**
     * Layouts included inside slot 0, the root, take slots 2 and 3. VIEW_INDEX_MAP gives the plain
     * views slots 1, 4, 5 and 6, which makes 7 slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[] {"background_white_toolbar_back", "list_empty_view"}, new int[] {2, 3}, new int[] {R.layout.background_white_toolbar_back, R.layout.list_empty_view});
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.top_line, 1);
        VIEW_INDEX_MAP.put(R.id.recycler_view_list, 4);
        VIEW_INDEX_MAP.put(R.id.cl_category_list, 5);
        VIEW_INDEX_MAP.put(R.id.iv_gotop_commend_detail, 6);
    }

    /**
     * Bit 0 marks a change in the toolbar include, bit 1 a change in the list_empty_view include
     * and bit 2 a full invalidate. The field starts with every bit set until the constructor's
     * invalidateAll leaves bit 2 alone.
     */
    public long dirtyFlags = -1L;

    public ActivityRecommendDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_INDEX_MAP));
    }

    private ActivityRecommendDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: index 0 is categoryToolbar and index 1 is
        // toolbarPanel, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2,
            (CategoryListView) bindings[5],
            (ToolbarBackBinding) bindings[2],
            (ImageView) bindings[6],
            (DualTextBinding) bindings[3],
            (RecyclerView) bindings[4],
            (View) bindings[1]);
        // Registers each include as a child of this binding.
        if( this.categoryToolbar != null) {
            setContainedBinding(this.categoryToolbar);
        }
        if( this.toolbarPanel != null) {
            setContainedBinding(this.toolbarPanel);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing reads the bits here, so clearing them and running both children is the whole
        // pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
        this.executeBindingsOn(categoryToolbar);
        this.executeBindingsOn(toolbarPanel);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryToolbar((ToolbarBackBinding) object, fieldId);
            case 1 :
                return onChangeToolbarPanel((DualTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryToolbar(ToolbarBackBinding CategoryToolbar
, int fieldId) {
        // Only fieldId 0 sets bit 0. Returning true lets the framework request a rebind; any other
        // id is ignored.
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
    private boolean onChangeToolbarPanel(DualTextBinding ToolbarPanel
, int fieldId) {
        switch (fieldId) {
            case 0: {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 1;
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
        // The children count as pending too, so this returns true until the includes have also
        // bound.
        if(this.categoryToolbar.hasPendingBindings()) {
            return true;
        }
        if(this.toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 replaces any earlier bits, and both includes are invalidated before the single
            // rebind request.
            this.dirtyFlags = 0x1L << 2;
        }
        this.categoryToolbar.invalidateAll();
        this.toolbarPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
