package app.db

import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note

import io.realm.Realm
import io.realm.RealmQuery

class FontNoteCleanupTransaction(
    val items: List<*>,
    val mode: Int
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Mode 0 treats items as fonts; any other mode treats them as note codes.
        when (mode) {
            0 -> {
                // 处理字体
                @Suppress("UNCHECKED_CAST")
                val fonts = items as List<Font>
                fonts.forEach { font ->
                    realm.b()
                    val query = RealmQuery(realm, Font::class.java)
                    query.a.b()
                    query.c("fontFamily", font.getFontFamily(), 1)
                    val realmFont = query.e()
                    // The path is cleared only when the query returns a font; otherwise that font
                    // is skipped.
                    realmFont?.setPath("")
                }
            }

            else -> {
                // 处理笔记
                realm.b()
                val realmNotes = RealmQuery(realm, Note::class.java)
                // Any non-String item throws ClassCastException here.
                val codes = items.map { it as String }.toTypedArray()
                realmNotes.f("code", codes)
                realmNotes.d().c()
            }
        }
    }
}
