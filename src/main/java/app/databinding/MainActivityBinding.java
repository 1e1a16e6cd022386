/*
 * Binds the main screen layout, which holds four included layouts and nine plain views but has no
 * binding expressions of its own. Its job is to keep the four included bindings in step with it.
 * Invalidating, checking for pending work and executing bindings all pass through to each include.
 * onFieldChange turns a report from local field 0 to 3 into bit 0x1 to 0x8 of dirtyFlags, and
 * executeBindings clears the bits and runs each include's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivityBinding extends MainTabBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;

    static {
        // 14 is the slot count, the same one passed to mapBindings. setIncludes(0, ...) places the
        // four includes inside slot 0, the root, filling slots 1 to 4 in the listed order.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[]{"toolbar_noti_title_search", "offline_mode", "bottom_menu", "new_audio_bar_layout"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.toolbar_noti_title_search, R.layout.offline_mode, R.layout.bottom_menu, R.layout.new_audio_bar_layout});
        // Slots 5 to 13 are plain views found by id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.view_pager, 5);
        viewIdToIndex.put(R.id.tab_purchase, 6);
        viewIdToIndex.put(R.id.iv_gotop, 7);
        viewIdToIndex.put(R.id.cl_lounge_report_tooltip_area, 8);
        viewIdToIndex.put(R.id.tv_tooltip_report_text, 9);
        viewIdToIndex.put(R.id.iv_tooltip_report_close, 10);
        viewIdToIndex.put(R.id.cl_lounge_discusstion_tooltip_area, 11);
        viewIdToIndex.put(R.id.tv_tooltip_discusstion_text, 12);
        viewIdToIndex.put(R.id.iv_tooltip_discusstion_close, 13);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdToIndex));
    }

    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per included binding, matching cases 0 to 3 of onFieldChange.
        // Includes are passed in reverse slot order: slot 4 arrives as the ProgressBinding and
        // slot 1, the first listed include, as the BottomMenuBinding.
        super(bindingComponent, root, 4
                , (ProgressBinding) bindings[4]
                , (FrameGroupBinding) bindings[3]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[8]
                , (SortOptionsBinding) bindings[2]
                , (BottomMenuBinding) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[13]
                , (ImageView) bindings[10]
                , (TabLayout) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (ViewPager) bindings[5]
        );
        // setContainedBinding makes this binding the include's parent, so the include rebinds as
        // part of this binding's passes.
        if (this.bottomMenuIncluded != null) {
            setContainedBinding(this.bottomMenuIncluded);
        }
        if (this.sortOptionsIncluded != null) {
            setContainedBinding(this.sortOptionsIncluded);
        }
        if (this.frameGroupIncluded != null) {
            setContainedBinding(this.frameGroupIncluded);
        }
        if (this.progressIncluded != null) {
            setContainedBinding(this.progressIncluded);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the refresh bit, above the four include bits 0x1 to 0x8.
            dirtyFlags = 0x10L;
        }
        // Each include is invalidated too, so a full refresh reaches every nested view.
        bottomMenuIncluded.invalidateAll();
        sortOptionsIncluded.invalidateAll();
        frameGroupIncluded.invalidateAll();
        progressIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here; it is checked only after this
        // binding's own flags are found clear.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the local field ids: case 0 takes the ProgressBinding and case 3
        // takes the FrameGroupBinding, whatever the handler names say.
        switch (localFieldId) {
            case 0:
                return onChangeAudioBar((ProgressBinding) object, fieldId);
            case 1:
                return onChangeOfflineMode((SortOptionsBinding) object, fieldId);
            case 2:
                return onChangeToolbar((BottomMenuBinding) object, fieldId);
            case 3:
                return onChangeBottomMenu((FrameGroupBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAudioBar(ProgressBinding audioBar, int fieldId) {
        // fieldId 0 marks a whole-object change, and returning true requests a rebind; the other
        // three handlers differ only in their bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineMode(SortOptionsBinding offlineMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(BottomMenuBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomMenu(FrameGroupBinding bottomMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions of its own, clearing the flags is all this binding does itself.
            // The calls below run each include's pending bindings right away, in the same pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(bottomMenuIncluded);
        executeBindingsOn(sortOptionsIncluded);
        executeBindingsOn(frameGroupIncluded);
        executeBindingsOn(progressIncluded);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffff_ffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
