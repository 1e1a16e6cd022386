/*
 * Queues a book for download through DownloadManager's shared state when invoked, and
 * EvdatorActivity.queueBookPurchase runs it after the network check. A book already in
 * completedMap goes to handleExisting unless that entry's status is 5. A new or status-5 book gets
 * a fresh BookEntry, which is queued before processQueue runs. DATA_CHANGED is then emitted in
 * both cases.
 */
package com.evdator.ebook.ui

import app.callback.DownloadManager
import app.readingtime.BookEntry
import app.readingtime.LoadEvent
import com.evdator.ebook.db.data.MyBook

internal class AddBookTask(
        private val book: MyBook
) : () -> Unit {

    override fun invoke() {
        val bookcode = book.bookcode
        // With no bookcode, nothing is queued and no event is emitted.
        if (bookcode != null) {
            val title = book.title ?: ""
            // return@queue leaves only this block, so the event below is still sent after
            // handleExisting.
            run queue@{
                if (DownloadManager.completedMap[bookcode] != null) {
                    val entry = DownloadManager.completedMap[bookcode] as BookEntry?
                    // An existing entry is only queued again in status 5
                    if ((entry?.status ?: 0) != 5) {
                        DownloadManager.handleExisting(bookcode)
                        return@queue
                    }
                }
                val newEntry = BookEntry(bookcode, title, book)
                DownloadManager.waitingQueue.offer(newEntry)
                DownloadManager.completedMap[bookcode] = newEntry
                DownloadManager.activeCount++
                if (DownloadManager.completedMap[bookcode] == null) {
                    val retryEntry = BookEntry(bookcode, title, book)
                    DownloadManager.completedMap[bookcode] = retryEntry
                    DownloadManager.activeCount++
                }
                if (DownloadManager.completedMap[bookcode] !== newEntry) {
                    DownloadManager.waitingQueue.offer(DownloadManager.completedMap[bookcode]!!)
                }
                DownloadManager.processQueue()
            }
            DownloadManager.stateSubject.onNext(LoadEvent.DATA_CHANGED)
        }
    }
}
