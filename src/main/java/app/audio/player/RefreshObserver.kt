package app.audio.player

import androidx.lifecycle.Observer
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2

/**
 * The refresh flag's observer of the note detail screen (id 3): as on the report screens, a true
 * isRefreshing (posted by the header's back button) closes the screen.
 */
class RefreshObserver(val `$self`: Any?, val `$id`: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (`$id`) {
            3 -> {
                val self = `$self` as ReadNoteDetailActivityV2
                if (value as Boolean) {
                    self.finish()
                }
            }
        }
    }
}
