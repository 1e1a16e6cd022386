/*
 * Binds the purchase screen: a tab layout and view pager, a go-to-top icon, two tooltip areas with
 * text and close icons, and four included layouts. mapBindings fills 14 slots from the include
 * table and the id table. The constructor hands them to MainTabBinding and makes each include a
 * child of this binding. Each include owns one local field and one dirty bit, and invalidateAll
 * sets a fifth bit and cascades to all four includes. executeBindings clears the flags, then runs
 * each include's pending work, and hasPendingBindings is true if this binding or any include has
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class PurchaseTabBinding extends MainTabBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // The 14 equals the slot count. All four includes sit in the root view (slot 0) and land
        // by tag name in slots 1 to 4 in the listed order; for example, "bottom_menu" goes to slot
        // 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[] {"toolbar_noti_title_search", "offline_mode", "bottom_menu", "new_audio_bar_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.toolbar_noti_title_search, R.layout.offline_mode, R.layout.bottom_menu, R.layout.new_audio_bar_layout});
    }

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Plain views take the slots after the includes, 5 to 13, so include slots and view slots
        // never overlap.
        viewIds.put(R.id.view_pager, 5);
        viewIds.put(R.id.tab_purchase, 6);
        viewIds.put(R.id.iv_gotop, 7);
        viewIds.put(R.id.cl_lounge_report_tooltip_area, 8);
        viewIds.put(R.id.tv_tooltip_report_text, 9);
        viewIds.put(R.id.iv_tooltip_report_close, 10);
        viewIds.put(R.id.cl_lounge_discusstion_tooltip_area, 11);
        viewIds.put(R.id.tv_tooltip_discusstion_text, 12);
        viewIds.put(R.id.iv_tooltip_discusstion_close, 13);
    }

    public long dirtyFlags = -1;
    public PurchaseTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }
    private PurchaseTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observable slot per include. The casts pair slot 4
        // with ProgressBinding, 3 with FrameGroupBinding, 2 with SortOptionsBinding and 1 with
        // BottomMenuBinding.
        super(bindingComponent, root, 4
                , (app.databinding.ProgressBinding) bindings[4]
                , (app.databinding.FrameGroupBinding) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (app.databinding.SortOptionsBinding) bindings[2]
                , (app.databinding.BottomMenuBinding) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // Each include is made contained only when its field is non-null, so a missing include is
        // simply skipped here.
        ViewDataBinding progressIncluded = this.progressIncluded;
        if (progressIncluded != null) {
            setContainedBinding(progressIncluded);
        }
        ViewDataBinding frameGroupIncluded = this.frameGroupIncluded;
        if (frameGroupIncluded != null) {
            setContainedBinding(frameGroupIncluded);
        }
        ViewDataBinding sortOptionsIncluded = this.sortOptionsIncluded;
        if (sortOptionsIncluded != null) {
            setContainedBinding(sortOptionsIncluded);
        }
        ViewDataBinding bottomMenuIncluded = this.bottomMenuIncluded;
        if (bottomMenuIncluded != null) {
            setContainedBinding(bottomMenuIncluded);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to dirty bits as follows: 0 is progress (0x1), 1 is sort options
        // (0x2), 2 is bottom menu (0x4) and 3 is frame group (0x8). These ids are not the slot
        // numbers.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((app.databinding.ProgressBinding) object, fieldId);
            case 1 :
                return onChangeSortOptionsBinding((app.databinding.SortOptionsBinding) object, fieldId);
            case 2 :
                return onChangeBottomMenuBinding((app.databinding.BottomMenuBinding) object, fieldId);
            case 3 :
                return onChangeFrameGroupBinding((app.databinding.FrameGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBinding(app.databinding.ProgressBinding object, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for any change of the included binding
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSortOptionsBinding(app.databinding.SortOptionsBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // For example, a progress change followed by a sort-options change leaves
                    // dirtyFlags at 0x1 | 0x2 = 0x3.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomMenuBinding(app.databinding.BottomMenuBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFrameGroupBinding(app.databinding.FrameGroupBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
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
        // Each include's pending bindings run after this binding's flags are cleared, bottom menu
        // first and progress last.
        executeBindingsOn(bottomMenuIncluded);
        executeBindingsOn(sortOptionsIncluded);
        executeBindingsOn(frameGroupIncluded);
        executeBindingsOn(progressIncluded);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first include that reports pending work, in the same order as
        // executeBindings.
        if (bottomMenuIncluded.hasPendingBindings()) {
            return true;
        }
        if (sortOptionsIncluded.hasPendingBindings()) {
            return true;
        }
        if (frameGroupIncluded.hasPendingBindings()) {
            return true;
        }
        if (progressIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies above the four include bits (0x1 to 0x8). Assignment replaces any bits set
            // earlier instead of adding to them.
            dirtyFlags = 0x10L;
        }
        // Each include is invalidated too, so a full refresh here also refreshes every included
        // layout.
        bottomMenuIncluded.invalidateAll();
        sortOptionsIncluded.invalidateAll();
        frameGroupIncluded.invalidateAll();
        progressIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
