/*
 * Starts OpenLicenseActivity from the settings activity with the int extra "type" set to 2, using
 * the shared fixed flag value, and returns Unit.
 */
package app.setting;

import android.content.Intent;

import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSecondLicenseLambda extends Lambda<Unit> implements Function0<Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke() {
        // Only this extra tells the launches apart: 1 here would be the other lambda's value, and
        // SettingLinkClickListener code 0 passes 3.
        this.activity.startActivity(new Intent(this.activity, OpenLicenseActivity.class).setFlags(603979776).putExtra("type", 2));
        return Unit.INSTANCE;
    }

    public OpenSecondLicenseLambda(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
