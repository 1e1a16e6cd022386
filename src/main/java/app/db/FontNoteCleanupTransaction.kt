/*
 * Realm transaction body that, for mode 0, takes items as fonts and overwrites the path of each
 * stored font with the same family. For any other mode, it deletes every note whose code is among
 * the items. It must be run through Realm's transaction API.
 */
package app.db

import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note

import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery

class FontNoteCleanupTransaction(
    val items: List<*>,
    val mode: Int
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        when (mode) {
            0 -> {
                // 处理字体
                @Suppress("UNCHECKED_CAST")
                val fonts = items as List<Font>
                fonts.forEach { font ->
                    val query = realm.where(Font::class.java)
                    // Matching is by fontFamily, case-sensitive, and findFirst means only one
                    // stored font per family is changed; a family with no match is skipped.
                    query.equalTo("fontFamily", font.getFontFamily(), Case.SENSITIVE)
                    val realmFont = query.findFirst()
                    realmFont?.setPath("")
                }
            }

            else -> {
                // 处理笔记
                val realmNotes = realm.where(Note::class.java)
                // Each item must be a String, or this map throws ClassCastException before
                // anything is deleted.
                val codes = items.map { it as String }.toTypedArray()
                realmNotes.`in`("code", codes)
                realmNotes.findAll().deleteAllFromRealm()
            }
        }
    }
}
