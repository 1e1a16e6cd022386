package app.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import app.db.CommonUtil;

/**
 * Click listener for two settings links, chosen by the code given at construction. Code 0 opens
 * OpenLicenseActivity with the int extra "type" set to 3. Any other code opens CSActivity. Both
 * use the same fixed flag value as the settings lambdas, set with setFlags.
 */
public final class SettingLinkClickListener implements View.OnClickListener {
    /**
     * 0 selects the licence link, and every other value selects the CSActivity link.
     */
    public final int type;
    public final SettingActivity activity;

    public SettingLinkClickListener(SettingActivity activity, int buttonCode) {
        this.type = buttonCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity licenseHost = this.activity;
                int defaultValue = SettingActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(licenseHost, "this$0");
                // The value 3 separates this licence launch from the lambdas that pass 1 and 2.
                licenseHost.startActivity(new Intent(licenseHost, OpenLicenseActivity.class).setFlags(603979776).putExtra("type", 3));
                return;
            default:
                Activity supportHost = this.activity;
                int supportDefault = SettingActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(supportHost, "this$0");
                supportHost.startActivity(new Intent(supportHost, CSActivity.class).setFlags(603979776));
                return;
        }
    }
}
