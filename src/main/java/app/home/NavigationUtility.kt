package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity

/**
 * Opens the app's tab screens from places that are not the bottom menu, the way the menu opens
 * them (one instance on top, no transition).
 */
object NavigationUtility {

    /**
     * The reading lounge, where the people reading a book together are.
     */
    fun openRegularScreen(context: Context) {
        context.startActivity(Intent(context.applicationContext, ReadingLoungeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        (context as? Activity)?.overridePendingTransition(0, 0)
    }
}
