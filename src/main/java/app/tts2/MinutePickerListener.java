/*
 * Keeps TimerFragment.minuteValue in step with the minute picker by writing each new value back to
 * the picker with id picker_min and storing it in the field that the start button turns into
 * milliseconds.
 */
package app.tts2;

import android.view.View;
import android.widget.NumberPicker;

import com.evdator.aladin.R;

public final class MinutePickerListener implements NumberPicker.OnValueChangeListener {
   public final TimerFragment fragment;

   public MinutePickerListener(TimerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      View root = this.fragment.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_min))).setValue(newValue);
      this.fragment.minuteValue = newValue;
   }
}
