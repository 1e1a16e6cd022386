package app.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evdator.aladin.R

/**
 * Asks the user to confirm [msg]; [action] gets true from the confirm button and false from the
 * cancel button.
 */
fun Fragment.showConfirmDialog(msg: String, action: (Boolean) -> Any?) {
    AlertDialog.Builder(requireContext())
        .setMessage(msg)
        .setPositiveButton(R.string.ok) { _, _ -> action(true) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> action(false) }
        .show()
}
