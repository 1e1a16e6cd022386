/*
 * Starts DeviceManagerActivity from the settings activity when invoked, using the same fixed flag
 * value as the other settings launchers, and returns Unit.
 */
package app.setting;

import android.content.Intent;

import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDeviceManagerLambda extends Lambda<Unit> implements Function0<Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke() {
        // No extras are added, so the started screen receives only the flags and its target class.
        this.activity.startActivity(new Intent(this.activity, DeviceManagerActivity.class).setFlags(603979776));
        return Unit.INSTANCE;
    }

    public OpenDeviceManagerLambda(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
