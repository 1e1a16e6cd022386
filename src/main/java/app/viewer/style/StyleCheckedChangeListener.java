/*
 * Checked-change handler shared by two dialogs, with the mode choosing the owner type. Mode 0
 * expects the style dialog and stores the state both in preferences and in the config's global
 * flag. Any other mode expects the TTS dialog and sets its isUnicode flag. A mode that does not
 * match the owner's type throws on the cast.
 */
package app.viewer.style;

import android.widget.CompoundButton;

import app.data.AppPreferences;
import app.tts2.TtsSettingDialog;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class StyleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public StyleCheckedChangeListener(FullScreenBottomSheetDialogFragment dialogFragment, int i) {
        this.mode = i;
        this.owner = dialogFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (mode) {
            case 0:
                EpubStyleSettingDialogFragment styleFragment = (EpubStyleSettingDialogFragment) owner;
                // Written to preferences and to the live config together, so both hold the same
                // value.
                AppPreferences.instance.putBoolean2("KEY_EPUB_COMMON_STYLE", z);
                styleFragment.getConfig2().setUseGlobalConfig(z);
                return;
            default:
                TtsSettingDialog ttsDialog = (TtsSettingDialog) owner;
                ttsDialog.getTtsSetting().isUnicode = z;
                return;
        }
    }
}
