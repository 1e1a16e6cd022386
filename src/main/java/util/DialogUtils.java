package util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;

import kotlin.jvm.functions.Function0;

/**
 * A question the user answers: the confirm button runs the action, the cancel button only closes
 * the dialog.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showConfirmDialog(Context context, String message, boolean cancelable, Function0<?> onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
