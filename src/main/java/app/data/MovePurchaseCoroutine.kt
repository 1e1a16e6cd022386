/*
 * Suspends for 100 ms, then starts PurchaseActivity, reusing an existing instance and clearing any
 * activities above it. It then finishes the calling MainActivity, and it can only be called from a
 * coroutine.
 */
package app.data

import android.content.Intent
import kotlinx.coroutines.delay
import com.evdator.ebook.MainActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity

suspend fun movePurchase(activity: MainActivity) {
    delay(100)
    Intent().apply {
        setClass(
            activity.applicationContext,
            PurchaseActivity::class.java
        )
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }.run { activity.startActivity(this) }
    activity.finish()
}
