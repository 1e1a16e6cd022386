package app.click;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;

import app.deeplink.ThemeHelper;

/**
 * The alert-dialog theme that follows the app's day/night setting, and a plain alert that only
 * its OK button closes.
 */
public final class AlertDialogHelper {
    public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    /** The theme last worked out by getThemeResId(); set when the class is first used. */
    public static int themeResId;

    static {
        getThemeResId();
    }

    public static int getThemeResId() {
        themeResId = ThemeHelper.isNightModeEnabled() ? R.style.Theme_AppCompat_Dialog_Alert
                : R.style.Theme_AppCompat_Light_Dialog_Alert;
        return themeResId;
    }

    public static void showNonCancelableDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context, getThemeResId())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, DismissClickListener.instance)
                .show();
    }
}
