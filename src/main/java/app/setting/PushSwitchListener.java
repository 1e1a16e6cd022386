/*
 * Keeps the push-notification switch, its stored preference and the Firebase topic subscription in
 * step. Each change mirrors the state onto checkBoxOne and saves it under KEY_PUSH_NOTI. It then
 * subscribes to or unsubscribes from the topic named by the saved KEY_CP_CODE.
 */
package app.setting;

import android.widget.CompoundButton;

import com.evdator.ebook.ui.setting.SettingActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.AppPreferences;
import app.databinding.FilterOptionsBinding;
import app.db.CommonUtil;
import kotlin.text.StringsKt;

public final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.activity;
        int defaultValue = SettingActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(settingActivity, "this$0");
        FilterOptionsBinding binding = settingActivity.binding;
        String cpCode = null;
        if (binding != null) {
            binding.checkBoxOne.setChecked(isChecked);
            AppPreferences prefs = AppPreferences.instance;
            // The preference is saved before the code is checked, so it is updated even when no
            // topic call follows.
            prefs.putBoolean2("KEY_PUSH_NOTI", isChecked);
            String code = prefs.getString("KEY_CP_CODE", "");
            // A blank or empty code, for example "" or "  ", leaves cpCode null. The flag is then
            // saved but no Firebase call is made.
            if (!StringsKt.isBlank(code)) {
                cpCode = code;
            }
            if (cpCode != null) {
                if (isChecked) {
                    // The topic name is the saved code itself. Checking subscribes to it and
                    // unchecking unsubscribes from it.
                    FirebaseMessaging.getInstance().subscribeToTopic(cpCode);
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(cpCode);
                    return;
                }
            }
            return;
        }
        // Reached only when binding is null. In that case nothing is saved and no topic call is
        // made.
        CommonUtil.throwLateinitError("binding");
        throw null;
    }
}
