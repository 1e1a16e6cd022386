package app.setting;

import android.widget.CompoundButton;

import com.evdator.ebook.ui.setting.SettingActivity;

import app.data.AppPreferences;
import app.databinding.FilterOptionsBinding;
import app.db.CommonUtil;
import app.tts2.TtsSettingDialog;

/**
 * One checked-change listener class for two owners, picked by the switch code. Code 0 casts obj to
 * SettingActivity, mirrors the state onto checkBoxTwo and saves it under KEY_DATA_POPUP. Any other
 * code casts obj to TtsSettingDialog and sets isBracket on its TTS setting. Because obj is
 * untyped, the wrong owner for a code throws ClassCastException on the first change.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object obj;

    public SettingSwitchListener(Object obj, int switchCode) {
        this.type = switchCode;
        this.obj = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) this.obj;
                int defaultValue = SettingActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(settingActivity, "this$0");
                FilterOptionsBinding binding = settingActivity.binding;
                if (binding != null) {
                    binding.checkBoxTwo.setChecked(isChecked);
                    // The checkbox is updated before the preference is written, and both take the
                    // same isChecked value.
                    AppPreferences.instance.putBoolean2("KEY_DATA_POPUP", isChecked);
                    return;
                }
                // Reached only when binding is null. It throws before anything is saved.
                CommonUtil.throwLateinitError("binding");
                throw null;
            default:
                TtsSettingDialog dialog = (TtsSettingDialog) this.obj;
                CommonUtil.checkParameterNotNull(dialog, "this$0");
                // This branch only assigns the field on the object returned by getTtsSetting and
                // writes no preference itself.
                dialog.getTtsSetting().isBracket = isChecked;
                return;
        }
    }
}
