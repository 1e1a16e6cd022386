package app.mapper

import app.readingtime.LastReadBook
import com.evdator.ebook.api.request.ReqSetReadBookUpdate

/** The reading position as the read-book update request sends it; past 98 % counts as finished. */
fun LastReadBook.toBookUpdate(): ReqSetReadBookUpdate.Book = ReqSetReadBookUpdate.Book().also { b ->
    b.bookcode = bookCode
    b.seq = seq
    b.lastreadpercent = lastReadPercent
    b.lastreadfile = lastReadFile
    b.lastreadpos = lastReadPos
    b.lastreaddate = lastReadDate
    b.isfinishread = if (lastReadPercent > 98) 1 else 0
}
