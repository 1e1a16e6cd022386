/*
 * Binds the main tab screen by mapping its views into 11 slots. Three included layouts become
 * child bindings, and the toolbar widgets, tab layout and pager go to the parent class. A change
 * reported by a child sets that child's bit through onFieldChange. invalidateAll sets bit 8,
 * invalidates all three children and schedules a pass. executeBindings clears the bits and runs
 * the children's pending bindings in content, header, toolbar order, and hasPendingBindings
 * reports true if this binding or any child still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.FullWidthTabLayout;

public class MainBinding extends TabLayoutBindingBase {

    /**
     * Lists the three layouts included under the root, at slots 1 to 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits 1, 2 and 4 belong to the content, toolbar and header children (local fields 0, 1 and
     * 2), and bit 8 to a full invalidation.
     */
    public long dirtyFlags = -1;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root, three includes, and ids 4 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Includes are cast by slot: slot 1 (offline_mode) as SortOptionsBinding, slot 2
        // (bottom_menu) as FrameGroupBinding, and slot 3 (new_audio_bar_layout) as
        // ProgressBinding. The 3 is the local field count handled by onFieldChange.
        super(bindingComponent, root, 3, (ProgressBinding) views[3], (FrameGroupBinding) views[2], (SortOptionsBinding) views[1], (ConstraintLayout) views[4], (ImageView) views[5], (ImageView) views[6], (ImageView) views[7], (FullWidthTabLayout) views[10], (ImageView) views[8], (ViewPager) views[9]);
        // Makes each child route its rebind requests through this binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        ((ConstraintLayout) views[0]).setTag((Object) null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the children run, so a change they report during the pass sets a new
            // bit.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.toolbarBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are reached without a null check, so all three must be present.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits outside the child bits and marks a full rebind.
            this.dirtyFlags = 8;
        }
        this.contentBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the content child, 1 the toolbar child and 2 the header child; any
        // other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeContentContainer((SortOptionsBinding) object, fieldId);
            case 1:
                return onChangeToolbarContainer((ProgressBinding) object, fieldId);
            case 2:
                return onChangeHeaderContainer((FrameGroupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentContainer(SortOptionsBinding SortOptionsBinding, int fieldId) {
        // Only field id 0 is handled. For example, starting from 0, this leaves dirtyFlags at 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarContainer(ProgressBinding ProgressBinding, int fieldId) {
        // Bit 2, for the toolbar child.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderContainer(FrameGroupBinding FrameGroupBinding, int fieldId) {
        // Bit 4. With all three children reported, the value is 7.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // Names, slot numbers and layout ids are paired by position.
        INCLUDES.setIncludes(0, new String[]{"offline_mode", "bottom_menu", "new_audio_bar_layout"},
                new int[]{1, 2, 3},
                new int[]{R.layout.offline_mode, R.layout.bottom_menu, R.layout.new_audio_bar_layout});
        VIEW_IDS = new SparseIntArray();
        // Plain views start at slot 4, after the root and the includes.
        VIEW_IDS.put(R.id.cl_toolbar_area, 4);
        VIEW_IDS.put(R.id.iv_notice, 5);
        VIEW_IDS.put(R.id.iv_notice_new, 6);
        VIEW_IDS.put(R.id.iv_search, 7);
        VIEW_IDS.put(R.id.tv_toolbar_title, 8);
        VIEW_IDS.put(R.id.view_pager, 9);
        VIEW_IDS.put(R.id.tab_purchase, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
