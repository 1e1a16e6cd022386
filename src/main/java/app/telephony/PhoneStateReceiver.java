/*
 * Turns phone-state broadcasts into two callbacks that subclasses implement: onCallIdle when the
 * call state becomes idle, and onCallActive when it is off-hook or ringing. PHONE_STATE_FILTER
 * matches only the phone-state action and can be used to register a subclass.
 */
package app.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import app.db.CommonUtil;

public abstract class PhoneStateReceiver extends  BroadcastReceiver  {

    public static final IntentFilter PHONE_STATE_FILTER;
    public static final PhoneStateReceiver EMPTY_RECEIVER = null;

    static {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        PHONE_STATE_FILTER = intentFilter;
    }

    public abstract void onCallIdle();

    public abstract void onCallActive();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, which also guards the getExtras call
        // below.
        if (!CommonUtil.equalsNullable(intent == null ? null : intent.getAction(), "android.intent.action.PHONE_STATE")) {
            return;
        }
        Bundle extras = intent.getExtras();
        String state = extras == null ? null : extras.getString("state");
        // The state comes from the "state" extra. A missing extra or an unknown value calls
        // neither method.
        if (CommonUtil.equalsNullable(state, TelephonyManager.EXTRA_STATE_IDLE)) {
            onCallIdle();
        } else if (CommonUtil.equalsNullable(state, TelephonyManager.EXTRA_STATE_OFFHOOK) ||
                CommonUtil.equalsNullable(state, TelephonyManager.EXTRA_STATE_RINGING)) {
            onCallActive();
        }
    }
}
