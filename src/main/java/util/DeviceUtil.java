package util;

import android.os.Build;

import app.deeplink.DeviceUtils;

/**
 * The device as the login and device-manager screens send it: its model name and the app's
 * device id (DeviceUtils).
 */
public final class DeviceUtil {
    public static final DeviceUtil INSTANCE = new DeviceUtil();
    public static final String deviceName = Build.MODEL;

    private DeviceUtil() {
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }
}
