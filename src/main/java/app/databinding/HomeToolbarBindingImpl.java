/*
 * Provides a concrete data binding for the same tabbed layout, with an identical slot map and
 * identical behavior. mapBindings fills eleven slots, and the constructor hands them to
 * TabLayoutBindingBase, makes the three included bindings contained and invalidates everything.
 * Dirty state lives in one long: its low three bits mark which included binding changed, and its
 * fourth bit marks a full invalidation. Executing clears that state and runs the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.FullWidthTabLayout;

public class HomeToolbarBindingImpl extends TabLayoutBindingBase {

    /**
     * All the included layouts are children of slot 0, the root; their bindings land in slots 1, 2
     * and 3, in the order listed.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 11 must cover the highest index used, which is 10 for the tab layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"offline_mode", "bottom_menu", "new_audio_bar_layout"}
        , new int[] {1, 2, 3}
            , new int[] {R.layout.offline_mode
            , R.layout.bottom_menu
            , R.layout.new_audio_bar_layout});
        // Plain views found by id take slots 4 to 10, after the root and the three includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar_area, 4);
        sViewsWithIds.put(R.id.iv_notice, 5);
        sViewsWithIds.put(R.id.iv_notice_new, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.tv_toolbar_title, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.tab_purchase, 10);
    }

    public HomeToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array from mapBindings has one entry per slot, with null wherever nothing was found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * This constructor consumes the mapped array. The setContainedBinding calls and the root
     * tagging must come after super, once the inherited fields hold the included bindings.
     */
    private HomeToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout's binding class must match its cast. Slot 1 is SortOptionsBinding,
        // slot 2 FrameGroupBinding and slot 3 ProgressBinding.
        super(bindingComponent, root, 3, (ProgressBinding) bindings[3], (FrameGroupBinding) bindings[2], (SortOptionsBinding) bindings[1], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (FullWidthTabLayout) bindings[10], (ImageView) bindings[8], (ViewPager) bindings[9]
        );
        // included layouts report their changes to this binding
        if (this.headerBinding != null) {
            // A contained binding passes its rebind requests up to this one; the guards skip only
            // includes that are absent from the tree.
            setContainedBinding(this.headerBinding);
        }
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the root view's binding return this object.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x8, invalidates the children and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing first means that bits set while the children execute survive for the next pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The order is toolbar, content, header; each child runs its pending bindings immediately.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the local field count of 3 passed to super; ids outside 0 to 2
        // report no change.
        switch (localFieldId) {
            case 0 :
        return onChangeToolbarBinding((SortOptionsBinding) object, fieldId);
            case 1 :
        return onChangeHeaderBinding((ProgressBinding) object, fieldId);
            case 2 :
        return onChangeContentBinding((FrameGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(SortOptionsBinding ToolbarBinding, int fieldId) {
        // Only fieldId 0, BR._all, marks the binding dirty; other field ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 marks the toolbar include. With 0x1 and 0x4 both set, the flags read
                    // 0x5, which is still nonzero, so hasPendingBindings returns true.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ProgressBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 marks the header include.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentBinding(FrameGroupBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 marks the content include.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, and only when they are zero are the three children
            // asked, in the same order as execution.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: a full invalidation replaces any single-child bits
            // with 0x8 alone.
            dirtyFlags = 0x8L;
        }
        // Cascades the invalidation so every included layout rebinds too.
        toolbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * -1 is only the initializer value; the constructor's invalidateAll sets 0x8 before the first
     * rebind.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
