package app.reader

import android.content.Context
import com.lanbevia.runaengine.data.BDBePubHistoryItem

/**
 * The reader's per-user store of a book's page history (the spine and CFI of each place left by a
 * jump), kept in the app's private preferences as one "spine|cfi" line per item.
 */
class ViewerRepository(context: Context, private val userId: String?) {
    private val preferences = context.getSharedPreferences("viewer_history", Context.MODE_PRIVATE)

    fun loadHistory(bookCode: String): MutableList<BDBePubHistoryItem> {
        val stored = preferences.getString("$userId/$bookCode", null) ?: return mutableListOf()
        return stored.lines().filter { it.contains('|') }.map {
            BDBePubHistoryItem(it.substringBefore('|').toIntOrNull() ?: 0, it.substringAfter('|'))
        }.toMutableList()
    }
}
