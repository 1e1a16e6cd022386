/*
 * Opens NoticeListActivity from the settings activity with KEY_NOTICE_TYPE set to "N", then
 * returns Unit. It uses the same fixed flag value as the other settings launchers.
 */
package app.setting;

import android.app.Activity;
import android.content.Intent;

import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoticeListLambda extends Lambda<Unit> implements Function0<Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke() {
        Activity settingActivity = this.activity;
        // setFlags replaces any flags already on the intent rather than adding to them. The extra
        // is attached afterwards.
        Intent intent = new Intent(this.activity, NoticeListActivity.class).setFlags(603979776);
        intent.putExtra("KEY_NOTICE_TYPE", "N");
        settingActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public NoticeListLambda(SettingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
