package app.audio.callback

import app.readingtime.LastReadBook
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity

/**
 * The answer to "go on from the last read position?": yes plays from the position the server
 * keeps (book), no from the one kept with the book in the library.
 */
class LastReadMoveCallback(
    val activity: NewAudioActivity,
    val restart: Boolean,
    val book: LastReadBook,
) : (Boolean) -> Unit {
    override fun invoke(yes: Boolean) {
        val info = activity.bookInfo
        if (yes) {
            activity.viewModel.restorePlayback(restart, book.lastReadFile, book.lastReadPos)
        } else {
            activity.viewModel.restorePlayback(restart, info.syncLastReadFile, info.syncLastReadPos)
        }
    }
}
