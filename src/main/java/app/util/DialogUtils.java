package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;

import app.deeplink.ThemeHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One-button alerts of the player screens, in the app's light or dark dialog theme: the button
 * runs the action.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showAlert(Activity activity, String message, int buttonText, boolean cancelable, Function0<?> action) {
        int theme = ThemeHelper.isNightModeEnabled() ? R.style.Theme_AppCompat_Dialog_Alert : R.style.Theme_AppCompat_Light_Dialog_Alert;
        new AlertDialog.Builder(activity, theme)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, (dialog, which) -> action.invoke())
                .show();
    }

    /** A question: the button answers yes, cancel (or 아니요) answers no. */
    public static void showAlert(Activity activity, String message, int buttonText, boolean cancelable, Function1<? super Boolean, ?> answer) {
        int theme = ThemeHelper.isNightModeEnabled() ? R.style.Theme_AppCompat_Dialog_Alert : R.style.Theme_AppCompat_Light_Dialog_Alert;
        new AlertDialog.Builder(activity, theme)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, (dialog, which) -> answer.invoke(true))
                .setNegativeButton(R.string.no, (dialog, which) -> answer.invoke(false))
                .show();
    }

    public static void showErrorAlert(Activity activity, String message, boolean cancelable, Function0<?> action) {
        showAlert(activity, message, R.string.accept, cancelable, action);
    }
}
