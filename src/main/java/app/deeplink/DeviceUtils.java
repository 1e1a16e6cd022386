/*
 * Holds device facts: a tablet test on the screen layout, the model read at class load, and a
 * device id that is computed on the first getDeviceId call and reused afterwards.
 */
package app.deeplink;

import android.content.Context;
import android.os.Build;

public final class DeviceUtils {
    public static final String model;
    public static final DeviceUtils instance;
    public static final kotlin.Lazy<String> deviceId;

    public static final boolean isTablet(final Context context) {
        // Only the low four bits of screenLayout are compared. For example, 0x24 masks to 0x4 and
        // gives true, as a value of 3 would.
        final boolean screenLayout = (context.getResources().getConfiguration().screenLayout & 0xF) == 0x4;
        final boolean screenLayout2 = (context.getResources().getConfiguration().screenLayout & 0xF) == 0x3;
        return screenLayout || screenLayout2;
    }

    public static final String getDeviceId() {
        return deviceId.getValue();
    }

    static {
        instance = null;
        deviceId = kotlin.LazyKt.lazy(DeviceIdProvider.instance);
        model = Build.MODEL;
    }
}
