/*
 * Provides a concrete data binding for a layout that holds three included layouts and seven
 * id-mapped views. The public constructor lets mapBindings fill an eleven-slot array. The private
 * constructor casts those slots into TabLayoutBindingBase, registers each included binding as
 * contained, tags the root and invalidates everything. A change in an included binding sets one
 * bit in dirtyFlags. executeBindings clears the flags and runs the children's bindings, and
 * hasPendingBindings checks this object first and then each child.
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

public class HomeToolbarBinding extends TabLayoutBindingBase {

    /**
     * Names the three layouts included under slot 0, the slot each one's binding goes to (1 to 3)
     * and the layout resource used for each.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 11 is the total slot count: the root at 0, the includes at 1 to 3 and the id-mapped
        // views at 4 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"offline_mode", "bottom_menu", "new_audio_bar_layout"}
        , new int[] {1, 2, 3}
            , new int[] {R.layout.offline_mode
            , R.layout.bottom_menu
            , R.layout.new_audio_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar_area, 4);
        sViewsWithIds.put(R.id.iv_notice, 5);
        sViewsWithIds.put(R.id.iv_notice_new, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.tv_toolbar_title, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.tab_purchase, 10);
    }

    public HomeToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the root, the included layouts and the ids above in the inflated tree
        // and returns them indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HomeToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included binding, matching localFieldIds 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3, (ProgressBinding) bindings[3], (FrameGroupBinding) bindings[2], (SortOptionsBinding) bindings[1], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (FullWidthTabLayout) bindings[10], (ImageView) bindings[8], (ViewPager) bindings[9]
        );
        // included layouts report their changes to this binding
        if (this.headerBinding != null) {
            // The null checks skip any include slot that mapBindings left empty.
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
        // Sets the full-invalidation bit, invalidates the three children and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during their execution sets a new bit and is not lost.
            dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, rather than leaving them for a
        // separate pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId selects one included binding's handler; an unknown id returns false,
        // meaning no rebind is needed.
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
        // fieldId 0 is BR._all, the id for all properties changed; any narrower field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit layout: 0x1 is toolbar, 0x2 header, 0x4 content and 0x8 full
                    // invalidation. After invalidateAll sets 0x8, a header change gives 0x8 | 0x2
                    // = 0xA.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ProgressBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentBinding(FrameGroupBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under the lock and the children after the lock is released; any dirty
        // child makes the whole tree pending.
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
            // 0x8 is a bit that none of the three change handlers sets, so a full invalidation
            // stays distinct from any single child's change.
            dirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        // Children are invalidated before the rebind request, so the pass that follows finds them
        // dirty.
        requestRebind();
    }

    /**
     * The initial -1 is overwritten with 0x8 by the constructor's invalidateAll, which runs after
     * this initializer.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
