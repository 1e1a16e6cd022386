/*
 * Binds the audio sleep-timer layout's views, including two NumberPickers, into
 * NumberPickerBinding, and holds no data expressions. mapBindings fills 17 slots: slot 0 is the
 * root and slots 1 to 16 come from sViewsWithIds. The private constructor casts them in the order
 * the superclass expects. After that, invalidateAll and executeBindings only set and clear the
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class AudioTimerBinding extends NumberPickerBinding {

    /**
     * Slot numbers for the 16 ids. picker_hour takes slot 10 and picker_min takes slot 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AudioTimerTopMenu, 1);
        sViewsWithIds.put(R.id.tv_timer_title, 2);
        sViewsWithIds.put(R.id.btn_TimerClose, 3);
        sViewsWithIds.put(R.id.timer_container, 4);
        sViewsWithIds.put(R.id.AudioTimerHeader, 5);
        sViewsWithIds.put(R.id.TimerStartFrame, 6);
        sViewsWithIds.put(R.id.TimerFinishRemainText, 7);
        sViewsWithIds.put(R.id.AudioSettingContent, 8);
        sViewsWithIds.put(R.id.timePickerContainer, 9);
        sViewsWithIds.put(R.id.picker_hour, 10);
        sViewsWithIds.put(R.id.picker_min, 11);
        sViewsWithIds.put(R.id.TimerFinishFrame, 12);
        sViewsWithIds.put(R.id.tv_EndTimerTime, 13);
        sViewsWithIds.put(R.id.AudioSettingContentLine, 14);
        sViewsWithIds.put(R.id.tv_tts_timer_guide, 15);
        sViewsWithIds.put(R.id.btn_TimerStopGo, 16);
    }

    /**
     * Holds -1 until the constructor's closing invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public AudioTimerBinding(DataBindingComponent bindingComponent, View root) {
        // 17 = root slot 0 plus 16 mapped ids; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 17, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private AudioTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[10] and bindings[11] are cast to NumberPicker and passed together as the hour
        // and minute pickers. A layout whose view type differs from these casts fails here with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[8],
                (View) bindings[14],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[12],
                (TextView) bindings[7],
                (LinearLayout) bindings[6],
                (ImageView) bindings[3],
                (Button) bindings[16],
                (NumberPicker) bindings[10],
                (NumberPicker) bindings[11],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[13],
                (TextView) bindings[2],
                (TextView) bindings[15]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests one rebind pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing in the layout is bound to data, so the pass only clears the flag.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that writes the flag, so a call on another thread sees the
        // latest value.
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields exist, so every change notice is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
