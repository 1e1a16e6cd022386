package app.viewer

import app.config.AppGlobals
import app.readingtime.BookInfo
import app.readingtime.LastReadBook
import io.reactivex.schedulers.Schedulers
import app.util.SchedulerProvider
import app.util.disposeWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookLoader.syncAudio(
    book: BookInfo,
    onLastRead: (LastReadBook?) -> Unit,
) {
    // The folder lookup runs on IO. An empty result falls back to a plain loadBook.
    val books = withContext(Dispatchers.IO) {
        AppGlobals.bdbListener.getNotes(book.bookCode)
    }

    if (books.isEmpty()) {
        loadBook(book, onLastRead)
    } else {
        // The request runs on secondaryService and delivers on SchedulerProvider's scheduler. Both
        // handlers start at 0, and pending owns disposal.
        AppGlobals.bdbListener
            .updateNotes(book.bookCode, books)
            .subscribeOn(Schedulers.io())
            .observeOn(SchedulerProvider.scheduler())
            .subscribeWithErrorHandler(
                NoteCursorHandler(this, book, onLastRead, 0),
                NoteErrorHandler(this, book, onLastRead, 0),
            )
            .disposeWith(pending)
    }
}
