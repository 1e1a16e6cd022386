package app.viewer

import app.config.AppGlobals
import app.readingtime.BookInfo
import app.readingtime.LastReadBook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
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
        // The request runs on the IO scheduler and delivers on the main thread. Either way the
        // book is loaded afterwards, and pending owns disposal.
        AppGlobals.bdbListener
            .updateNotes(book.bookCode, books)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadBook(book, onLastRead) },
                { loadBook(book, onLastRead) },
            )
            .addTo(pending)
    }
}
