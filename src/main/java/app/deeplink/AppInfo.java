/*
 * Gathers the app's version name and package name, plus the device model and SDK level, into
 * static fields that the static initializer fills once, when the class is first used. The lookups
 * go through the Evdator application object, so that object must exist before any field here is
 * read.
 */
package app.deeplink;

import android.content.pm.PackageManager;
import android.os.Build;

import com.evdator.ebook.Evdator;

public final class AppInfo {
    public final static AppInfo instance;
    public final static String deviceModel;
    public final static int sdkVersion;
    public final static String versionName;
    public final static String packageName;

    static {
        instance = new AppInfo();
        String installedPackageName = null;
        String installedVersionName = null;
        try {
            installedVersionName = (Evdator.getInstance())
                    .getPackageManager()
                    .getPackageInfo((Evdator.getInstance()).getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing package and a null versionName both end up as an empty string.
        versionName = installedVersionName == null ? "" : installedVersionName;
        deviceModel = Build.MODEL;
        sdkVersion = Build.VERSION.SDK_INT;
        try {
            // This is a second lookup of the same package. Unlike the first, a failure here is
            // logged with printStackTrace before packageName falls back to an empty string.
            installedPackageName = (Evdator.getInstance())
                    .getPackageManager()
                    .getPackageInfo((Evdator.getInstance()).getPackageName(), 0)
                    .packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        packageName = installedPackageName != null ? installedPackageName : "";
    }
}
