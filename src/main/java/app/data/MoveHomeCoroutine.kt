package app.data

import android.content.Intent
import kotlinx.coroutines.delay
import com.evdator.ebook.MainActivity
import com.evdator.ebook.ui.home.HomeActivity

/**
 * Waits 100 ms before starting HomeActivity, then finishes the caller so it
 * leaves the back stack.
 */
suspend fun moveHome(activity: MainActivity) {
    delay(100)
    Intent().apply {
        setClass(activity.applicationContext, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity instead of stacking another one.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }.run { activity.startActivity(this) }
    activity.finish()
}
