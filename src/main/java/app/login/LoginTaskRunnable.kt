package app.login

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evdator.aladin.R

/**
 * Work posted to run a moment later. kind 1: the lounge's discussion field takes the focus and the
 * keyboard. Otherwise (the login screen found a token but no user id): the half-kept session is
 * dropped and the login screen shown anew.
 */
class LoginTaskRunnable(val target: Activity, val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val field = target.findViewById<EditText>(R.id.et_discussion_text)
                field.requestFocus()
                (target.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, 0)
            }
            else -> {
                LoginController().logout()
                target.recreate()
            }
        }
    }
}
