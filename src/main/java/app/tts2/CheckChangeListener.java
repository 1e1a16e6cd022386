package app.tts2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state unchanged into checkState on the dialog's view model.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final TtsSettingDialog dialog;

   public CheckChangeListener(TtsSettingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.dialog.getViewModel().checkState = isChecked;
   }
}
