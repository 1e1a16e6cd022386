/*
 * Binds the settings screen's layout by mapping the inflated tree into 24 slots and handing the
 * typed views and three included child bindings to the parent class. Rebinding is tracked as bits
 * in dirtyFlags. A change reported by a child sets that child's bit through onFieldChange.
 * invalidateAll sets its own bit and cascades to every child, and executeBindings clears the bits
 * and then runs each child's pending bindings. No values are written to this layout's own views;
 * the work is keeping the children in step with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ActivitySettingBindingImpl extends FilterOptionsBinding {

    /**
     * Describes the layouts included under slot 0, the root, placing them at slots 1, 2 and 3;
     * filled in by the static block.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view resource ids to slot numbers 4 through 23 so mapBindings knows where to place each
     * view.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits 1, 2 and 4 each mark a change in one included binding, bit 8 marks a full invalidation,
     * and zero means nothing is pending. The -1 start value is replaced by 8 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 24 must cover the largest slot used: 23 from VIEW_IDS, plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot numbers here must match INCLUDES and VIEW_IDS, e.g. slot 12 is cb_push and slot 23
        // is tv_app_update. The 3 is the local field count, one for each included binding watched
        // by onFieldChange.
        super(bindingComponent, root, 3, (ProgressBinding) views[2], (CheckBox) views[12], (CheckBox) views[13], (FrameGroupBinding) views[3], (ImageView) views[15], (LinearLayout) views[20], (LinearLayout) views[22], (LinearLayout) views[6], (LinearLayout) views[16], (LinearLayout) views[8], (LinearLayout) views[14], (LinearLayout) views[19], (LinearLayout) views[18], (LinearLayout) views[11], (LinearLayout) views[17], (BottomMenuBinding) views[1], (TextView) views[23], (TextView) views[21], (TextView) views[9], (TextView) views[10], (TextView) views[7], (TextView) views[5], (TextView) views[4]);
        // Registering each child as contained lets its rebind requests go through this binding.
        if (this.offlineModeInclude != null) {
            setContainedBinding(this.offlineModeInclude);
        }
        if (this.frameGroup != null) {
            setContainedBinding(this.frameGroup);
        }
        ((LinearLayout) views[0]).setTag((Object) null);
        if (this.sectionHeader != null) {
            setContainedBinding(this.sectionHeader);
        }
        // Stores this binding under R.id.dataBinding so it can be looked up from the root view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-invalidation bit and schedules the first bind pass.
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock before the children run, so a change reported
            // during the child passes sets a fresh bit and is not lost.
            this.dirtyFlags = 0;
        }
        // Each child runs its own pending bindings in turn; this class sets nothing on its own
        // views.
        this.executeBindingsOn(offlineModeInclude);
        this.executeBindingsOn(sectionHeader);
        executeBindingsOn(this.frameGroup);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own bits are read under the lock. The children are checked afterwards
            // without it, and the first child with pending work ends the search.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding is reached directly, so all three must be non-null by this point.
        if (this.offlineModeInclude.hasPendingBindings()) {
            return true;
        }
        if (this.sectionHeader.hasPendingBindings()) {
            return true;
        }
        if (this.frameGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is a bit of its own, apart from the per-child bits 1, 2 and 4, so a full
            // invalidation can be told apart from a child change.
            this.dirtyFlags = 8;
        }
        // The children are invalidated too, so each one redoes its full bind when executeBindings
        // reaches it.
        this.offlineModeInclude.invalidateAll();
        this.sectionHeader.invalidateAll();
        this.frameGroup.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Local field 0 is offlineModeInclude, 1 is sectionHeader and 2 is frameGroup. Any other id
     * returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOfflineModeInclude((ProgressBinding) object, fieldId);
            case 1:
                return onChangeAudioBarInclude((BottomMenuBinding) object, fieldId);
            case 2:
                return onChangeFrameGroup((FrameGroupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOfflineModeInclude(ProgressBinding ProgressBinding, int fieldId) {
        // Only field id 0 is handled; it sets bit 1 and returns true. Any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 for the BottomMenuBinding child under local field 1. For example, a report with
     * field id 0 turns a dirtyFlags of 0 into 2.
     */
    private boolean onChangeAudioBarInclude(BottomMenuBinding BottomMenuBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule with bit 4. After all three children report, dirtyFlags reads 1 | 2 |
     * 4 = 7.
     */
    private boolean onChangeFrameGroup(FrameGroupBinding FrameGroupBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    static {
        // Sized to 24 to match the slot count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // Index 0 is the parent slot. The layout names, slot numbers and layout ids are paired by
        // position, so bottom_menu lands in slot 3.
        INCLUDES.setIncludes(0, new String[]{"toolbar_noti_title_search", "new_audio_bar_layout", "bottom_menu"},
                new int[]{1, 2, 3},
                new int[]{R.layout.toolbar_noti_title_search, R.layout.new_audio_bar_layout, R.layout.bottom_menu});
        VIEW_IDS = new SparseIntArray();
        // Slots start at 4 because 0 is the root and 1 to 3 are taken by the includes.
        VIEW_IDS.put(R.id.tv_login_id, 4);
        VIEW_IDS.put(R.id.tv_login, 5);
        VIEW_IDS.put(R.id.ll_change_password, 6);
        VIEW_IDS.put(R.id.tv_change_password, 7);
        VIEW_IDS.put(R.id.ll_device_connect_info, 8);
        VIEW_IDS.put(R.id.tv_book_club_info, 9);
        VIEW_IDS.put(R.id.tv_book_save_path, 10);
        VIEW_IDS.put(R.id.ll_push_setting, 11);
        VIEW_IDS.put(R.id.cb_push, 12);
        VIEW_IDS.put(R.id.cb_use_data, 13);
        VIEW_IDS.put(R.id.ll_notice, 14);
        VIEW_IDS.put(R.id.iv_notice, 15);
        VIEW_IDS.put(R.id.ll_cs_info, 16);
        VIEW_IDS.put(R.id.ll_terms_of_service, 17);
        VIEW_IDS.put(R.id.ll_personal_info_policy, 18);
        VIEW_IDS.put(R.id.ll_open_source_license, 19);
        VIEW_IDS.put(R.id.ll_app_version, 20);
        VIEW_IDS.put(R.id.tv_app_version, 21);
        VIEW_IDS.put(R.id.ll_app_version_update, 22);
        VIEW_IDS.put(R.id.tv_app_update, 23);
    }

    /**
     * Returns false for every id, which tells the caller the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
