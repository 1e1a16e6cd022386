package app.tts2;

import android.widget.CompoundButton;

/**
 * Checking the box clears useFocus and unchecking sets it; the value lives in the dialog's
 * setting.
 */
public final class ReverseCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final TtsSettingDialog dialog;

   public ReverseCheckListener(TtsSettingDialog dialog) {
      this.dialog = dialog;
   }

   // Stores the inverse of the checked state.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.dialog.getTtsSetting().useFocus = !isChecked;
   }
}
