/*
 * Binds an audio player layout. The constructor maps 22 slots into twenty views and two included
 * child bindings, registers each non-null child as contained and requests a first rebind.
 * executeBindings binds nothing of its own: it only clears the flags and runs both children, and
 * invalidateAll and hasPendingBindings likewise reach both children. A child change arrives
 * through onFieldChange under local id 0 or 1 and sets bit 0x1 or 0x2, while 0x4 marks a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evdator.aladin.BR;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.RangeSeekBar;

public class NewAudioMainFragmentBindingLandImpl extends PlayerControlsBinding {

    /**
     * Sized 22 like the slot array. Both includes hang under slot 0, with new_audio_top_menu in
     * slot 1 and new_audio_bottom_menu in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
                new String[] {"new_audio_top_menu", "new_audio_bottom_menu"},
                new int[] {1, 2},
                new int[] {R.layout.new_audio_top_menu, R.layout.new_audio_bottom_menu});
        // Views found by id fill slots 3 to 21, after the root and the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_CoverFrame, 3);
        sViewsWithIds.put(R.id.img_BookCoverMain, 4);
        sViewsWithIds.put(R.id.tv_CurTitleMain, 5);
        sViewsWithIds.put(R.id.audio_Play_Frame, 6);
        sViewsWithIds.put(R.id.btn_prev_file, 7);
        sViewsWithIds.put(R.id.img_prev_sec, 8);
        sViewsWithIds.put(R.id.btn_prev_sec, 9);
        sViewsWithIds.put(R.id.btn_playnstop, 10);
        sViewsWithIds.put(R.id.tv_TimerEnd, 11);
        sViewsWithIds.put(R.id.circular_progress, 12);
        sViewsWithIds.put(R.id.img_next_sec, 13);
        sViewsWithIds.put(R.id.btn_next_sec, 14);
        sViewsWithIds.put(R.id.btn_next_file, 15);
        sViewsWithIds.put(R.id.SeekBarFrame, 16);
        sViewsWithIds.put(R.id.rangeSeekbar_audio, 17);
        sViewsWithIds.put(R.id.sb_play, 18);
        sViewsWithIds.put(R.id.TimeFrame, 19);
        sViewsWithIds.put(R.id.tv_pass, 20);
        sViewsWithIds.put(R.id.tv_due, 21);
    }

    public NewAudioMainFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private NewAudioMainFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed child bindings. Slot 0, the root ConstraintLayout, leads the
        // list; slot 2 is passed as the FrameGridBinding and slot 1 as the ImageTitleBinding.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[19]
            , (FrameGridBinding) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[15]
            , (Button) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (Button) bindings[9]
            , (CircularProgressIndicator) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[13]
            , (ImageView) bindings[8]
            , (RangeSeekBar) bindings[17]
            , (SeekBar) bindings[18]
            , (ImageTitleBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            );
        this.buttonLayout.setTag(null);
        // A child slot that mapBindings left null is not registered.
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        if (this.titleLayout != null) {
            setContainedBinding(this.titleLayout);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.loadingLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in this binding or in either child counts, and the title child is checked
        // first.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above the two child bits, which keeps a full invalidation apart from a
                // child change.
                this.mDirtyFlags = 0x4L;
        }
        this.titleLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the bottom-menu child, cast to FrameGridBinding, and id 1 is the top-menu
        // child, cast to ImageTitleBinding. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioBottomMenu((FrameGridBinding) object, fieldId);
            case 1 :
                return onChangeAudioTopMenu((ImageTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioBottomMenu(FrameGridBinding AudioBottomMenu, int fieldId) {
        // Only BR._all counts as a change and sets bit 0x1; onChangeAudioTopMenu follows the same
        // rule with 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioTopMenu(ImageTitleBinding AudioTopMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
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
