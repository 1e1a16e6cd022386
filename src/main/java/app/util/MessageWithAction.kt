package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows a message with one action button (confirm) that runs action; the back key or cancel closes it.
 */
fun Activity.showMessageWithAction(messageRes: Int, action: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(messageRes)
        .setPositiveButton(android.R.string.ok) { _, _ -> action() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
