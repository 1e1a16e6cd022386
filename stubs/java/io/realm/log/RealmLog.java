// Stand-in for Realm Java's io.realm.log.RealmLog (in-memory store of stubs/java/io/realm): writes
// to android.util.Log under the tag "REALM_JAVA".
package io.realm.log;

import android.util.Log;

import java.util.Locale;

public final class RealmLog {
    private static final String TAG = "REALM_JAVA";

    private RealmLog() {
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void warn(Throwable throwable, String message, Object... args) {
        Log.w(TAG, format(message, args), throwable);
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }
}
