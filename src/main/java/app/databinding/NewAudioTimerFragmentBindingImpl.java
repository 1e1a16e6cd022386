/*
 * Maps the audio timer dialog's views (header, start and finish frames, hour and minute
 * NumberPickers, end-time text and stop/go button) into a 17-slot array and hands them to
 * NumberPickerDialogBinding in its parameter order. No data is bound, so the binding's work ends
 * once the views are mapped; dirtyFlags only records a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class NewAudioTimerFragmentBindingImpl extends NumberPickerDialogBinding {
  /**
   * Sixteen ids fill slots 1 to 16; slot 0 is the root, hence the 17 passed to mapBindings.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.AudioTimerTopMenu, 1);
    viewIds.put(R.id.tv_timer_title, 2);
    viewIds.put(R.id.btn_TimerClose, 3);
    viewIds.put(R.id.scrollview, 4);
    viewIds.put(R.id.AudioTimerHeader, 5);
    viewIds.put(R.id.TimerStartFrame, 6);
    viewIds.put(R.id.TimerFinishRemainText, 7);
    viewIds.put(R.id.AudioSettingContent, 8);
    viewIds.put(R.id.timePickerContainer, 9);
    viewIds.put(R.id.picker_hour, 10);
    viewIds.put(R.id.picker_min, 11);
    viewIds.put(R.id.TimerFinishFrame, 12);
    viewIds.put(R.id.tv_EndTimerTime, 13);
    viewIds.put(R.id.AudioSettingContentLine, 14);
    viewIds.put(R.id.TimerInfoFrame, 15);
    viewIds.put(R.id.btn_TimerStopGo, 16);
  }

  public NewAudioTimerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
  }
  private NewAudioTimerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's order, starting with AudioSettingContent (slot 8) and
    // its line (slot 14) and ending with the timer title (slot 2); both pickers are NumberPicker,
    // slot 10 for picker_hour and 11 for picker_min, so swapping them would still compile.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.view.View) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[16]
        , (android.widget.NumberPicker) bindings[10]
        , (android.widget.NumberPicker) bindings[11]
        , (android.widget.ScrollView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  // Makes the binding retrievable from the root view before the first rebind is requested.
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets rather than ORs the single bit, so any earlier value, including the all-ones start
        // value, is dropped.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never marks the binding dirty.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; the views keep whatever state the dialog's code gives them.
      this.dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
