package app.tts2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state unchanged into the dialog's setting (hanja left unread).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final TtsSettingDialog dialog;

   public CheckChangeListener(TtsSettingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.dialog.getTtsSetting().isChineseCharacterExclude = isChecked;
   }
}
