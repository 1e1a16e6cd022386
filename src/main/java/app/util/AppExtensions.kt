package app.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.deeplink.ThemeHelper
import com.evdator.aladin.R

/** The alert dialog theme that matches the app's light or dark mode. */
val dialogTheme: Int
    get() = if (ThemeHelper.isNightModeEnabled) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert

fun showDialog(dialog: AlertDialog) {
    dialog.show()
}

/**
 * Asks the user to confirm [msg]; [action] gets true from the confirm button and false from the
 * cancel button.
 */
fun Fragment.showConfirmDialog(msg: String, action: (Boolean) -> Any?) {
    AlertDialog.Builder(requireContext(), dialogTheme)
        .setMessage(msg)
        .setPositiveButton(R.string.ok) { _, _ -> action(true) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> action(false) }
        .show()
}

/** The same question from a string resource, under an optional title resource (0: none). */
fun Fragment.showConfirmDialog(msgRes: Int, titleRes: Int = 0, cancelable: Boolean = true, action: (Boolean) -> Any?) {
    AlertDialog.Builder(requireContext(), dialogTheme)
        .apply { if (titleRes != 0) setTitle(titleRes) }
        .setMessage(msgRes)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { _, _ -> action(true) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> action(false) }
        .show()
}
