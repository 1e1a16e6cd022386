/*
 * Reads and writes key-value settings in one SharedPreferences file opened when the class
 * initializes. Writers build an editor per call and commit with apply. Readers return the stored
 * value or a caller-supplied default. The OrNull and OrFalse variants check contains first, so a
 * missing key is reported as null or false rather than the default.
 */
package app.data;

import android.content.SharedPreferences;

import com.evdator.ebook.Evdator;
import app.db.CommonUtil;

/**
 * Wraps the private SharedPreferences file named after the package. Writes use apply(), so they
 * are visible in memory at once and written to disk later. The reads and writes are static, as the
 * Kotlin callers use them (AppPreferences.getBoolean(...)); Java callers may still go through
 * instance.
 */
public final class AppPreferences {
    public static final AppPreferences instance = new AppPreferences();
    /**
     * Assigned once in the static block below, so every method shares this single preferences
     * object.
     */
    public static final SharedPreferences preferences;

    public static void putBoolean2(String str, boolean z) {
        preferences.edit().putBoolean(str, z).apply();
    }

    public static void putInt2(String str, int i) {
        CommonUtil.checkParameterNotNull(str, "key");
        preferences.edit().putInt(str, i).apply();
    }

    public static void putString2(String str, String str2) {
        CommonUtil.checkParameterNotNull(str2, "value");
        preferences.edit().putString(str, str2).apply();
    }

    public static void remove2(String str) {
        preferences.edit().remove(str).apply();
    }

    public static int getInt(String str, int i) {
        CommonUtil.checkParameterNotNull(str, "key");
        return preferences.getInt(str, i);
    }

    public static String getString(String str, String str2) {
        CommonUtil.checkParameterNotNull(str2, "default");
        String string = preferences.getString(str, str2);
        CommonUtil.checkNotNull(string);
        return string;
    }

    public static <T extends Enum<T>> void putEnum(String str, T t) {
        CommonUtil.checkParameterNotNull(str, "key");
        SharedPreferences.Editor edit = preferences.edit();
        CommonUtil.checkNotNullWithMessage(edit, "preferences.edit()");
        // An enum is stored as its ordinal and null as -1, e.g. the third constant becomes 2;
        // reordering or inserting constants changes what the stored numbers refer to.
        SharedPreferences.Editor putInt = edit.putInt(str, t == null ? -1 : t.ordinal());
        CommonUtil.checkNotNullWithMessage(putInt, "this.putInt(key, value?.ordinal ?: -1)");
        putInt.apply();
    }

    static {
        // Mode 0 is Context.MODE_PRIVATE, and the file is named after the app's package name.
        SharedPreferences sharedPreferences = Evdator.getInstance().getSharedPreferences(Evdator.getInstance().getPackageName(), 0);
        CommonUtil.checkNotNullWithMessage(sharedPreferences, "Evdator.instance.getShar…me, Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
    }

    public static String getStringOrNull(String str) {
        return !preferences.contains(str) ? null : instance.getString(str, "");
    }

    public static Integer getIntOrNull(String str) {
        // The contains check means the -1 default never stands in for a missing key, so null
        // signals absence and -1 can be a real stored value.
        return !preferences.contains(str) ? null : Integer.valueOf(getInt(str, -1));
    }

    public static boolean getBooleanOrFalse(String str) {
        // A missing key and a stored false both give false, so callers cannot tell them apart.
        return !preferences.contains(str) ? false : getBoolean(str, false);
    }

    public static boolean getBoolean(String str, boolean z) {
        return preferences.getBoolean(str, z);
    }
}
