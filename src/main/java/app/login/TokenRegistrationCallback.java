package app.login;

import android.content.SharedPreferences;

import app.db.CommonUtil;
import app.deeplink.DeviceUtil;
import core.VoidValue;
import reactive.Transform;
import tasks.EventPayload;
import tasks.Mapper;
import tasks.TaskResults;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The fields mean different things per role. In apply they are a LoginController, a user id and a
 * company code. In map they are a FirebaseMessaging instance, a key part and the previously stored
 * token or null.
 */
public final class TokenRegistrationCallback implements Transform, Mapper {
    public final Object owner;
    public final String id;
    public final Object extra;

    public TokenRegistrationCallback(Object obj, String str, Object obj2) {
        this.owner = obj;
        this.id = str;
        this.extra = obj2;
    }

    @Override
    public Object apply(Object obj) {
        LoginController loginController = (LoginController) this.owner;
        String str = this.id;
        String str2 = (String) this.extra;
        VoidValue unit = (VoidValue) obj;
        CommonUtil.checkParameterNotNull(loginController, "this$0");
        CommonUtil.checkParameterNotNull(str, "$id");
        CommonUtil.checkParameterNotNull(str2, "$cp");
        CommonUtil.checkParameterNotNull(unit, "it");
        DeviceUtil deviceUtil = DeviceUtil.INSTANCE;
        String deviceName = DeviceUtil.deviceName;
        CommonUtil.checkNotNullWithMessage(deviceName, "DeviceUtil.deviceName");
        // The device type is always the fixed string Android, and the device name must be
        // non-null.
        return loginController.login(str, str, str2, "Android", deviceName, DeviceUtil.getDeviceId());
    }

    @Override
    public EventPayload map(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.owner;
        String str = this.id;
        com.google.firebase.messaging.a_2.a_3 storedToken = (com.google.firebase.messaging.a_2.a_3) this.extra;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(firebaseMessaging.d);
        String subtype = firebaseMessaging.e();
        String appVersion = firebaseMessaging.j.a();
        // Locks the store so the encode-and-write step is not interleaved with other writers.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, appVersion, System.currentTimeMillis());
            // Nothing is written when encoding yields null.
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(subtype, str), encoded);
                // commit() writes synchronously, so the value is persisted before the task
                // resolves.
                edit.commit();
            }
        }
        // Only a new token or a changed one reaches g; an unchanged token skips it.
        if (storedToken == null || !token.equals(storedToken.a)) {
            firebaseMessaging.g(token);
        }
        return TaskResults.forValue(token);
    }
}
