/*
 * Handles the Done key on the login form. It hides the soft keyboard, checks the company, push
 * token, ID and password in that order, and shows the alert for the first missing value. When
 * everything is present, it optionally stores the typed ID under "saveID" and then starts the
 * login through the activity. Other actions return false so default handling runs, while Done
 * always returns true and consumes the event.
 */
package app.login

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.data.AppPreferences
import com.evdator.aladin.R
import com.evdator.ebook.ui.login.LoginActivity

class LoginEditorActionListener(
    val activity: LoginActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false

        // The password field's window token is used to hide the keyboard. The focused view is used
        // only when that field is null, and nothing happens if nothing has focus.
        activity.binding.passwordInput?.let { input ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
        } ?: run {
            if(activity.currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }

        when {
            // A missing push token shows the same alert as an empty company field, so login cannot
            // start until the token exists.
            activity.binding.cpInput.text.isNullOrEmpty() || activity.pushToken.isNullOrEmpty() ->
                activity.showMessageRes(R.string.bt_alert_cp)
            activity.binding.idInput.text.isNullOrEmpty() ->
                activity.showMessageRes(R.string.st_alert_002)
            activity.binding.passwordInput.text.isNullOrEmpty() ->
                activity.showMessageRes(R.string.st_alert_003)
            else -> {
                if (activity.binding.saveIdIcon.isSelected) {
                    // The ID is saved before attemptLogin runs, so it is kept even if the login
                    // then fails.
                    AppPreferences.putString2(
                        "saveID",
                        activity.binding.idInput.text.toString()
                    )
                }
                activity.attemptLogin()
            }
        }
        return true
    }
}
