package app.data

import app.error.NetworkErrors
import app.image.LibrarySync
import app.readingtime.LastReadBook
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetReadBookSync
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import io.reactivex.Observable

/*
 * The store calls ReaderRepository makes: each request goes out with the signed-in user's token,
 * and a reply passes only with result 0; any other result fails the chain with "(code) message".
 */

private fun authorization() = mapOf("Authorization" to " " + LibrarySync.getUserToken())

private fun check(result: Int?, message: String?): Boolean {
    if (result == 0) return true
    throw NetworkErrors.createWithCode(message ?: "", result ?: -1)
}

internal fun ReqSetReadingNoteListUpdate.request(): Observable<ResSetReadingNoteUpdate> =
    API.request<ReqSetReadingNoteListUpdate, ResSetReadingNoteUpdate>(this, authorization())

internal fun ReqGetReadBookSync.request(): Observable<ResGetReadBookSync> =
    API.request<ReqGetReadBookSync, ResGetReadBookSync>(this, authorization())

internal fun ReqDownload.request(): Observable<ResDonload> =
    API.request<ReqDownload, ResDonload>(this, authorization())

internal fun ResSetReadingNoteUpdate.checkResult(): Boolean = check(result, message)

internal fun ResSetReadingNoteUpdate.isSuccess(): Boolean = check(result, message)

internal fun ResGetReadBookSync.isSuccess(): Boolean = check(result, message)

internal fun ResDonload.checkResult(): Boolean = check(result, message)

/** The synced reading position; fields the server left out count as 0 or "". */
internal val ResGetReadBookSync.progress: LastReadBook
    get() = LastReadBook(book.bookcode ?: "", book.seq, book.lastreadpercent ?: 0, book.lastreadfile ?: 0,
        book.lastreadpos ?: "", book.lastreaddate ?: "", "")
