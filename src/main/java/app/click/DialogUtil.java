package app.click;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evdator.aladin.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The question asked before the selected notes of a viewer's note list are deleted: the message
 * (a string with one number) names how many, and only the accept button runs the deletion.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static void showCountMessageDialog(Context context, int messageRes, int count, Function0<Unit> onConfirm) {
        new AlertDialog.Builder(context, AlertDialogHelper.getThemeResId())
                .setMessage(context.getString(messageRes, count))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.accept, (dialog, which) -> onConfirm.invoke())
                .show();
    }
}
