/*
 * Binds an audio player screen that includes two other layouts, a top menu and a bottom menu.
 * Their bindings are passed to the superclass and held in titleLayout and loadingLayout.
 * mapBindings fills a 22-slot array, using sIncludes for the two included roots and sViewsWithIds
 * for the views found by id. This binding evaluates no expressions of its own: executeBindings
 * clears its flags and runs both included bindings, and hasPendingBindings and invalidateAll also
 * reach into them. A change reported by either included binding sets bit 0x1 or 0x2 and schedules
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.RangeSeekBar;

public class NewAudioMainFragmentBindingImpl extends PlayerControlsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes new_audio_top_menu at slot 1 and new_audio_bottom_menu at
        // slot 2, so mapBindings places those layouts' bindings there; the ids below take slots 3
        // to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"new_audio_top_menu", "new_audio_bottom_menu"}, new int[]{1, 2}, new int[]{R.layout.new_audio_top_menu, R.layout.new_audio_bottom_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_CoverFrame, 3);
        sViewsWithIds.put(R.id.img_BookCoverMain, 4);
        sViewsWithIds.put(R.id.tv_CurTitleMain, 5);
        sViewsWithIds.put(R.id.audio_Play_Frame, 6);
        sViewsWithIds.put(R.id.btn_prev_file, 7);
        sViewsWithIds.put(R.id.img_prev_sec, 8);
        sViewsWithIds.put(R.id.btn_prev_sec, 9);
        sViewsWithIds.put(R.id.btn_playnstop, 10);
        sViewsWithIds.put(R.id.circular_progress, 11);
        sViewsWithIds.put(R.id.img_next_sec, 12);
        sViewsWithIds.put(R.id.btn_next_sec, 13);
        sViewsWithIds.put(R.id.btn_next_file, 14);
        sViewsWithIds.put(R.id.tv_TimerEnd, 15);
        sViewsWithIds.put(R.id.SeekBarFrame, 16);
        sViewsWithIds.put(R.id.rangeSeekbar_audio, 17);
        sViewsWithIds.put(R.id.sb_play, 18);
        sViewsWithIds.put(R.id.TimeFrame, 19);
        sViewsWithIds.put(R.id.tv_pass, 20);
        sViewsWithIds.put(R.id.tv_due, 21);
    }
    public long dirtyFlags = -1L;

    public NewAudioMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    // receives the views and included bindings found by mapBindings
    private NewAudioMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two slots handled in onFieldChange. The first view argument is null,
        // and the included bindings come from slots 1 and 2.
        super(bindingComponent, root, 2, null, (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[19],
                (FrameGridBinding) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6],
                (ImageView) bindings[14], (Button) bindings[13], (ImageView) bindings[10],
                (ImageView) bindings[7], (Button) bindings[9], (CircularProgressIndicator) bindings[11],
                (ImageView) bindings[4], (ImageView) bindings[12], (ImageView) bindings[8],
                (RangeSeekBar) bindings[17], (SeekBar) bindings[18], (ImageTitleBinding) bindings[1],
                (TextView) bindings[5], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[15]);

        // mark the included layouts as contained in this binding
        ViewDataBinding chapter = this.loadingLayout;
        // Marking an included binding as contained means a rebind it requests is forwarded to this
        // binding, which then runs it through executeBindingsOn.
        if (chapter != null) {
            setContainedBinding(chapter);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding state = this.titleLayout;
        if (state != null) {
            setContainedBinding(state);
        }

        // Lets the binding be looked up again from the root view.
        root.setTag(R.id.dataBinding, this);

        // Besides setting this binding's bit, this also invalidates both included bindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // executeBindingsOn runs each included binding's pending work as part of this pass,
        // titleLayout first.
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.loadingLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the FrameGridBinding and slot 1 the ImageTitleBinding. A rebind is
        // requested only when the handler returns true, which happens only for fieldId 0.
        switch (localFieldId) {
            case 0: {
                return onChangeChapterBindings((FrameGridBinding) object, fieldId);
            }
            case 1: {
                return onChangeStateBindings((ImageTitleBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeChapterBindings(FrameGridBinding chapterBindings, int fieldSetMask) {
        // Only fieldId 0 marks slot 0 (bit 0x1) dirty; any other id returns false.
        if (fieldSetMask == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateBindings(ImageTitleBinding stateBindings, int fieldSetMask) {
        // Same rule for slot 1, which sets bit 0x2.
        if (fieldSetMask == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with pending work counts as pending here too, since that work runs
        // inside this binding's pass.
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
        synchronized (this) {
            // 0x4 is a bit that no included change sets, so it marks a full invalidation of this
            // binding; both included bindings are invalidated before the rebind request.
            dirtyFlags = 0x4L;
        }
        this.titleLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
