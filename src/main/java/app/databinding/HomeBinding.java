/*
 * Binds a tabbed layout made of a ViewPager, a tab layout, a frame and five included layouts, each
 * with its own child binding. The constructor maps nine slots, registers each present child as
 * contained and requests a first rebind. After that, invalidateAll, executeBindings and
 * hasPendingBindings each also act on all five children in one fixed order. A change reported by a
 * child arrives through onFieldChange under local ids 0 to 4 and sets one dirty bit, and bit 0x20
 * marks a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.BR;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.FullWidthTabLayout;

public class HomeBinding extends BaseTabsBinding {

    /**
     * Sized 9 to match the slot array, with all the includes declared as children of slot 0, the
     * root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each include name pairs with the slot and layout at the same position, so
        // toolbar_noti_title_search fills slot 1 and new_audio_bar_layout fills slot 5; views
        // found by id then take slots 6 to 8.
        sIncludes.setIncludes(0,
                new String[] {"toolbar_noti_title_search", "bottom_menu", "read_book_filter", "offline_mode", "new_audio_bar_layout"},
                new int[] {1, 2, 3, 4, 5},
                new int[] {R.layout.toolbar_noti_title_search, R.layout.bottom_menu, R.layout.read_book_filter, R.layout.offline_mode, R.layout.new_audio_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.tab_purchase, 7);
        sViewsWithIds.put(R.id.sort_frameLayout, 8);
    }

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed child bindings. Slots 1 to 5 are cast to the child types;
        // for example, slot 1, inflated from toolbar_noti_title_search, is passed as the
        // BottomMenuBinding.
        super(bindingComponent, root, 5
            , (ProgressBinding) bindings[5]
            , (FrameGroupBinding) bindings[2]
            , (SortOptionsBinding) bindings[4]
            , (BottomMenuBinding) bindings[1]
            , (RadioSettingsBinding) bindings[3]
            , (FrameLayout) bindings[8]
            , (FullWidthTabLayout) bindings[7]
            , (ViewPager) bindings[6]
            );
        // A slot that mapBindings left null is skipped, so only children present in the inflated
        // layout are registered.
        if (this.bottomMenuBinding != null) {
            setContainedBinding(this.bottomMenuBinding);
        }
        if (this.frameGroupBinding != null) {
            setContainedBinding(this.frameGroupBinding);
        }
        if (this.radioBinding != null) {
            setContainedBinding(this.radioBinding);
        }
        if (this.sortBinding != null) {
            setContainedBinding(this.sortBinding);
        }
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Clears every dirty bit without testing any of them, since nothing bound in this layout
        // depends on them, then lets each child run its pending bindings.
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.bottomMenuBinding);
        executeBindingsOn(this.frameGroupBinding);
        executeBindingsOn(this.radioBinding);
        executeBindingsOn(this.sortBinding);
        executeBindingsOn(this.progressBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also counts. Children are checked in a fixed order, and the
        // first pending one ends the search.
        if (this.bottomMenuBinding.hasPendingBindings()) {
            return true;
        }
        if (this.frameGroupBinding.hasPendingBindings()) {
            return true;
        }
        if (this.radioBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sortBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits above the five per-child bits 0x1 to 0x10, which keeps a full
                // invalidation apart from any single child change.
                this.mDirtyFlags = 0x20L;
        }
        this.bottomMenuBinding.invalidateAll();
        this.frameGroupBinding.invalidateAll();
        this.radioBinding.invalidateAll();
        this.sortBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        // Every child is marked before this one rebind request, so the pass it triggers finds all
        // of them dirty.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 is the sort child, 1 progress, 2 bottom menu, 3 radio and 4
        // frame group. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return sortBinding((SortOptionsBinding) object, fieldId);
            case 1 :
                return progressBinding((ProgressBinding) object, fieldId);
            case 2 :
                return bottomMenuBinding((BottomMenuBinding) object, fieldId);
            case 3 :
                return radioBinding((RadioSettingsBinding) object, fieldId);
            case 4 :
                return frameGroupBinding((FrameGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean sortBinding(SortOptionsBinding SortBinding, int fieldId) {
        // Only BR._all counts as a change: it sets bit 0x1 and returns true, while any other field
        // id returns false and leaves the flags alone. The handlers below follow the same rule
        // with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean progressBinding(ProgressBinding ProgressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean bottomMenuBinding(BottomMenuBinding BottomMenuBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean radioBinding(RadioSettingsBinding RadioBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean frameGroupBinding(FrameGroupBinding FrameGroupBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
