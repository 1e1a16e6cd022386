/*
 * Click listener for SettingActivity with two behaviours picked by kind. Kind 0 checks the network
 * and then runs OpenFirstLicenseLambda, and any other kind toggles the binding's checkBoxOne.
 */
package app.setting;

import android.view.View;
import android.widget.CheckBox;

import com.evdator.ebook.ui.setting.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SettingActivity settingActivity = this.activity;
                settingActivity.checkNetworkThen(new OpenFirstLicenseLambda(settingActivity));
                return;
            default:
                // The checkbox is reached through the activity's view binding, which must be set
                // before a click arrives.
                CheckBox checkBox = this.activity
                        .binding.checkBoxOne;
                // Toggles the checked state, so isChecked() reflects the new setting.
                checkBox.setChecked(!checkBox.isChecked());
                return;
        }

    }

    public SettingClickListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
