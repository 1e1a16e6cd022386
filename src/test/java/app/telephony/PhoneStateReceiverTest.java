package app.telephony;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Call states as the platform broadcasts them reach a receiver registered with PHONE_STATE_FILTER. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStateReceiverTest {
    private final StringBuilder calls = new StringBuilder();

    private void send(Context context, String action, String state) {
        Intent intent = new Intent(action);
        if (state != null) {
            intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        }
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ringingAndOffHookAreActiveIdleEndsOtherStatesAreIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new PhoneStateReceiver() {
            @Override
            public void onCallIdle() {
                calls.append("idle ");
            }

            @Override
            public void onCallActive() {
                calls.append("active ");
            }
        }, PhoneStateReceiver.PHONE_STATE_FILTER);
        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_RINGING);
        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_OFFHOOK);
        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_IDLE);
        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED, "UNKNOWN");
        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED, null);
        assertEquals("active active idle ", calls.toString());
    }
}
