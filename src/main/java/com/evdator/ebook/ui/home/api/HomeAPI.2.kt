package com.evdator.ebook.ui.home.api

import app.callback.ReaderActionHandler
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import app.model.AppSingletons
import app.realm.sync.EventBusHolder
import transaction.ReadBookTransaction

/**
 * Home(메인/서재)과 관련한 API들을 모두 여기서 처리하자.
 */

class HomeAPI {

    /**
     * 서재접속하였을때 업데이트하는 API Response를 ViewModel형태로 가지고 있는 객체
     *
     */
    class ReadBookSync {
        /**
         * The defaults stay in place until a mapper fills them in: result -1, and an empty message
         * and imageBaseUrl.
         */
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var notes : Notes? = null
        /**
         * This list starts empty and the mappers only append to it. A fresh instance is needed for
         * each response.
         */
        var books: MutableList<ReadBook> = ArrayList()
    }

    /**************************** ModelMapper ********************************************* */

    private fun mapReadBookEdit(sc: String, response: ResGetReadBookEdit): ReadBookList {

        // Only when sc is "A" are the books and series written to fileSource and Realm. For any
        // other sc value this method only maps the response and writes nothing.
        if (sc == "A") {
            for (dataBook in response.books) {
                val book = Book()
                book.bookcode = dataBook.bookcode
                book.title = dataBook.title
                book.subtitle = dataBook.subtitle
                book.isbn = dataBook.isbn
                book.writer = dataBook.writer
                book.publisher = dataBook.publisher
                book.publishdate = dataBook.publishdate
                book.coverurl = dataBook.coverurl
                book.thumburl = dataBook.thumburl
                book.category = dataBook.category
                book.filetype = dataBook.filetype
                book.limitage = dataBook.limitage

                // 단권 도서인경우에는 false처리
                book.isSeriseMeta = false

                //적재 작업
                AppSingletons.fileSource.saveBook(book)
                // saveBook has already run for this book. So when no Realm is open, the book stays
                // in fileSource and only the Realm write is skipped; the loop then moves on to the
                // next book.
                val realm = EventBusHolder.realmOrNull ?: continue
                try {
                    // An exception from this transaction is caught and dropped. That way one
                    // failing book does not stop the remaining books or the series loop below.
                    realm.executeTransaction(ReadBookTransaction(AppSingletons.userHelper, dataBook, 2))
                } catch (e : java.lang.Exception) {

                }
            }

            // Series are stored as Book rows keyed by seriescode, with isSeriseMeta set to true.
            // They go only to fileSource and are never written to Realm here.
            for (serise in response.serieslist) {
                val book = Book()
                book.bookcode = serise.seriescode
                book.title = serise.title
                book.isbn = serise.isbn
                book.coverurl = serise.coverurl
                book.thumburl = serise.thumburl
                book.seriesEndYN = serise.endYN
                book.seriesTotal = serise.total
                book.category = serise.category

                // 시리즈인 경우에는 true처리
                book.isSeriseMeta = true

                //적재 작업
                AppSingletons.fileSource.saveBook(book)
            }
        }



        val data = ReadBookList()
        data.result = response.result
        data.message = response.message
        data.imageBaseUrl = response.imageBaseUrl

        // When books is null or empty, the result still carries result, message and imageBaseUrl,
        // with an empty books list.
        if (response.books != null && response.books?.size!! > 0) {
            response.books?.apply {
                for (book in this) {
                    val data_book = ReadBook()
                    data_book.librarybookcode = book.librarybookcode
                    data_book.bookcode = book.bookcode
                    data_book.isbn = book.isbn
                    data_book.title = book.title
                    data_book.subtitle = book.subtitle
                    data_book.writer = book.writer
                    data_book.publisher = book.publisher
                    data_book.publishdate = book.publishdate
                    data_book.coverurl = book.coverurl
                    data_book.thumburl = book.thumburl
                    data_book.category = book.category
                    data_book.filetype = book.filetype
                    data_book.limitage = book.limitage
                    data_book.isdownload = book.isdownload
                    data_book.download = book.download
                    data_book.seq = book.seq
                    data_book.readstatus = book.readstatus
                    data_book.lastreadpercent = book.lastreadpercent
                    data_book.lastreadfile = book.lastreadfile
                    data_book.lastreadpos = book.lastreadpos
                    data_book.lastreaddate = book.lastreaddate
                    data_book.series = book.series
                    data_book.seriesno = book.seriesno
                    data_book.filever = book.filever
                    data_book.orderno = book.orderno
                    data_book.rentstartdate = book.rentstartdate
                    data_book.rentenddate = book.rentenddate
                    data_book.finishread = book.finishread

                    data.books.add(data_book)
                }
            }
        }

        // In this path serieslist is read without a null check.
        if (response.serieslist.size > 0) {

            for (series in response.serieslist) {
                val data_series = Series()
                data_series.seriescode = series.seriescode
                data_series.title = series.title
                data_series.isbn = series.isbn
                data_series.coverurl = series.coverurl
                data_series.thumburl = series.thumburl
                data_series.endYN = series.endYN
                data_series.total = series.total
                data_series.category = series.category
                data.serieslist.add(data_series)
            }
        }

        return data
    }

    /**
     * The Triple's first, second and third values are passed to setData in that order.
     */
    private fun buildReadBookListRequest(data : Triple<String, String, Int>): ReqGetReadBookList {
        // 사용자!!
        AppSingletons.userHelper.currentUser()

        val request = ReqGetReadBookList()
        request.setData(
            data.first,
            data.second,
            data.third
        )

        return request
    }

    /**
     * Maps the reading-list response and also persists it. Books go to fileSource and Realm,
     * series go to fileSource, and the ReadBookList view model is returned.
     */
    private fun mapReadBookList(response : ResGetReadBookList) : ReadBookList{
        // ReadBook List Insert for Realm
        val realmBooks: MutableList<ReadBook>

        if(response.books != null){

            // fileSource 저장시작 -- 초기데이터셋팅
            val books = ArrayList<Book>()
            // realmBooks is only assigned inside this branch. When response.books is null, no Book
            // or ReadBook is built and nothing is written to Realm.
            realmBooks = ArrayList()

            // Entries are checked in this order: status "D" first, then an empty bookcode. A
            // deleted entry is removed through userHelper and is never added to books or
            // realmBooks.
            for (r_book in response.books!!){
                if (r_book.status == "D") {
                    //도서 상태가 삭제인 경우에는 삭제만 하고 INSERT 하지 않는다.
                    AppSingletons.userHelper.deleteReadBook(r_book.bookcode!!)
                    continue
                }

                // An entry with a null or empty bookcode is logged and skipped. It produces
                // neither a Book nor a ReadBook, so the two lists stay in step.
                if (r_book.bookcode.isNullOrEmpty()) {
                    android.util.Log.e("asdf", "book code empty ==> " + r_book.bookcode )
                    continue
                }

                val book = Book()
                book.bookcode = r_book.bookcode
                book.title = r_book.title
                book.subtitle = r_book.subtitle
                book.isbn = r_book.isbn
                book.writer = r_book.writer
                book.publisher = r_book.publisher
                book.publishdate = r_book.publishdate
                book.coverurl = r_book.coverurl
                book.thumburl = r_book.thumburl
                book.category = r_book.category
                book.filetype = r_book.filetype
                book.limitage = r_book.limitage
                book.papercount = r_book.papercount
                book.tts = r_book.tts
                book.filesize = r_book.filesize
                book.intro = r_book.intro
                book.introwriter = r_book.introwriter
                book.review = r_book.review
                book.toc = r_book.toc
                book.drm = r_book.drm
                book.readcount = r_book.readcount
                book.playtime = r_book.playtime
                book.series = r_book.series
                book.seriesno = r_book.seriesno
                book.seriesEndYN = r_book.seriesEndYN
                book.seriesTotal = r_book.seriestotal
                book.bookmarks = r_book.bookmarks
                book.highlights = r_book.highlights
                book.memos = r_book.memos
                book.freewrites = r_book.freewrites
                // books and realmBooks get one entry each per accepted response entry, in the same
                // order.
                books.add(book)

                // readbook realm model insert
                val readBook = ReadBook()
                readBook.filesize = r_book.filesize
                readBook.librarybookcode = r_book.librarybookcode
                readBook.bookcode = r_book.bookcode
                readBook.isbn = r_book.isbn
                readBook.title = r_book.title
                readBook.subtitle = r_book.subtitle
                readBook.writer = r_book.writer
                readBook.publisher = r_book.publisher
                readBook.publishdate = r_book.publishdate
                readBook.coverurl = r_book.coverurl
                readBook.thumburl = r_book.thumburl
                readBook.category = r_book.category
                readBook.filetype = r_book.filetype
                readBook.limitage = r_book.limitage
                readBook.drm = r_book.drm
                readBook.playtime = r_book.playtime
                readBook.isdownload = r_book.isdownload
                readBook.download = r_book.download
                readBook.seq = r_book.seq
                readBook.readstatus = r_book.readstatus
                readBook.lastreadpercent = r_book.lastreadpercent
                readBook.lastreadfile = r_book.lastreadfile
                readBook.lastreadpos = r_book.lastreadpos
                readBook.lastreaddate = r_book.lastreaddate
                readBook.series = r_book.series
                readBook.seriesno = r_book.seriesno
                readBook.filever = r_book.filever
                readBook.reportcount = r_book.reportcount
                readBook.orderno = r_book.orderno
                readBook.rentstartdate = r_book.rentstartdate
                readBook.rentenddate = r_book.rentenddate
                readBook.status = r_book.status
                readBook.updatedate = r_book.updatedate
                readBook.bookmarks = r_book.bookmarks
                readBook.highlights = r_book.highlights
                readBook.memos = r_book.memos
                readBook.freewrites = r_book.freewrites
                readBook.count = r_book.count
                readBook.finishread = r_book.finishread

                realmBooks.add(readBook)

            }

            //fileSource에 초기데이터 작업수행
            AppSingletons.fileSource.saveBooks(books)

            // All collected ReadBooks go to Realm in a single transaction. If realmOrNull is null
            // the write is skipped without notice, and any exception is caught and dropped.
            val realm = EventBusHolder.realmOrNull
            try {
                realm?.executeTransaction(
                    ReaderActionHandler(
                        AppSingletons.userHelper,
                        realmBooks,
                        4
                    )
                )
            } catch (e : java.lang.Exception) {

            }
        }

        // All series are saved to fileSource in one batch with isSeriseMeta set to true, the same
        // way the edit path does it one by one.
        if(response.serieslist != null){

            //시리즈 데이터에 대한 적재처리
            val booksSeries = ArrayList<Book>()

            for (serise in response.serieslist!!) {

                val book = Book()
                book.bookcode = serise.seriescode
                book.title = serise.title
                book.isbn = serise.isbn
                book.coverurl = serise.coverurl
                book.thumburl = serise.thumburl
                book.seriesEndYN = serise.endYN
                book.seriesTotal = serise.total
                book.category = serise.category

                // 시리즈 도서이므로 true
                book.isSeriseMeta = true
                booksSeries.add(book)

            }

            AppSingletons.fileSource.saveBooks(booksSeries)
        }


        val data = ReadBookList()
        data.result = response.result
        data.message = response.message
        data.imageBaseUrl = response.imageBaseUrl

        // This loop copies every entry in response.books again, including ones the loop above
        // skipped for status "D" or an empty bookcode. status is copied, so callers can still tell
        // deleted entries apart.
        if (response.books != null && response.books?.size!! > 0) {
            response.books?.apply {
                for (book in this) {
                    val data_book = ReadBook()
                    data_book.filesize = book.filesize
                    data_book.librarybookcode = book.librarybookcode
                    data_book.bookcode = book.bookcode
                    data_book.isbn = book.isbn
                    data_book.title = book.title
                    data_book.subtitle = book.subtitle
                    data_book.writer = book.writer
                    data_book.publisher = book.publisher
                    data_book.publishdate = book.publishdate
                    data_book.coverurl = book.coverurl
                    data_book.thumburl = book.thumburl
                    data_book.category = book.category
                    data_book.filetype = book.filetype
                    data_book.limitage = book.limitage
                    data_book.isdownload = book.isdownload
                    data_book.download = book.download
                    data_book.seq = book.seq
                    data_book.readstatus = book.readstatus
                    data_book.lastreadpercent = book.lastreadpercent
                    data_book.lastreadfile = book.lastreadfile
                    data_book.lastreadpos = book.lastreadpos
                    data_book.lastreaddate = book.lastreaddate
                    data_book.series = book.series
                    data_book.seriesno = book.seriesno
                    data_book.filever = book.filever
                    data_book.reportcount = book.reportcount
                    data_book.orderno = book.orderno
                    data_book.rentstartdate = book.rentstartdate
                    data_book.rentenddate = book.rentenddate
                    data_book.status = book.status
                    data_book.updatedate = book.updatedate
                    data_book.finishread = book.finishread

                    data.books.add(data_book)
                }
            }
        }
        // A null or empty serieslist leaves data.serieslist as the empty list it was created with.
        if (response.serieslist != null && response.serieslist?.size!! > 0) {
            response.serieslist?.apply {

                for (serise in this) {
                    val data_series = Series()
                    data_series.seriescode = serise.seriescode
                    data_series.title = serise.title
                    data_series.isbn = serise.isbn
                    data_series.coverurl = serise.coverurl
                    data_series.thumburl = serise.thumburl
                    data_series.endYN = serise.endYN
                    data_series.total = serise.total
                    data_series.category = serise.category
                    data.serieslist.add(data_series)
                }
            }
        }

        return data
    }

    /**
     * Maps the update response only; nothing is persisted here. imageBaseUrl is never set, so it
     * keeps the ReadBookSync default of "".
     */
    private fun mapReadBookUpdate(response: ResSetReadBookUpdate): ReadBookSync {
        val data = HomeAPI.ReadBookSync()
        data.result = response.result
        data.message = response.message
        // A null or empty books list returns ReadBookSync with only result and message filled in.
        if(response.books != null && response?.books?.size!! > 0){
            for (book in response.books){
                val data_book = ReadBook()
                data_book.librarybookcode = book.librarybookcode
                data_book.bookcode = book.bookcode
                data_book.isbn = book.isbn
                data_book.title = book.title
                data_book.subtitle = book.subtitle
                data_book.writer = book.writer
                data_book.publisher = book.publisher
                data_book.publishdate = book.publishdate
                data_book.coverurl = book.coverurl
                data_book.thumburl = book.thumburl
                data_book.category = book.category
                data_book.filetype = book.filetype
                data_book.limitage = book.limitage
                data_book.isdownload = book.isdownload
                data_book.download = book.download
                data_book.seq = book.seq
                data_book.readstatus = book.readstatus
                data_book.lastreadpercent = book.lastreadpercent
                data_book.lastreadfile = book.lastreadfile
                data_book.lastreadpos = book.lastreadpos
                data_book.lastreaddate = book.lastreaddate
                data_book.series = book.series
                data_book.seriesno = book.seriesno
                data_book.filever = book.filever
                data_book.orderno = book.orderno
                data_book.rentstartdate = book.rentstartdate
                data_book.rentenddate = book.rentenddate
                data_book.bookmarks = book.bookmarks
                data_book.highlights = book.highlights
                data_book.memos = book.memos
                data_book.freewrites = book.freewrites
                data.books.add(data_book)
            }
        }

        return data
    }

    /**
     * first is the book and second the Int. They are passed to setData in that order.
     */
    private fun buildReadBookUpdateRequest(data : Pair<ReqSetReadBookUpdate.Book, Int>): ReqSetReadBookUpdate {
        val request = ReqSetReadBookUpdate()
        request.setData(
            data.first,
            data.second
        )
        return request
    }

    /**
     * This builds the request exactly the same way as buildReadBookUpdateRequest.
     */
    private fun buildReadBookUpdateRequestPlain(data : Pair<ReqSetReadBookUpdate.Book, Int>): ReqSetReadBookUpdate {
        val request = ReqSetReadBookUpdate()
        request.setData(
            data.first,
            data.second
        )
        return request
    }

    /**
     * Each discussion becomes a Report in data.reports. Its comments are copied in response order,
     * and it gets a ReadBook carrying only the display fields.
     */
    private fun mapReadDiscussionCommentUpdate(response : ResSetDiscussionCommentUpdate) : ReadingNoteBookList {
        val data = ReadingNoteBookList()
        data.result = response.result
        data.message = response.message
        if (response.discussions != null && response.discussions?.size!! > 0) {
            for (discussions in response.discussions) {
                val data_discussion = Report()
                data_discussion.code = discussions.code
                data_discussion.userid = discussions.userid
                data_discussion.type = discussions.type
                data_discussion.content = discussions.content
                data_discussion.commentlike = discussions.commentlike
                data_discussion.dislike = discussions.dislike
                data_discussion.isrestrict = discussions.isrestrict
                data_discussion.regdate = discussions.regdate
                data_discussion.mycount = discussions.mycount
                // A discussion with no comments keeps the empty comments list of its new Report.
                if (discussions.comments.size > 0) {
                    for (comments in discussions.comments) {
                        val data_comments = com.evdator.ebook.db.data.Comment()
                        data_comments.code = comments.code
                        data_comments.userid = comments.userid
                        data_comments.type = comments.type
                        data_comments.comment = comments.comment
                        data_comments.regdate = comments.regdate
                        data_discussion.comments.add(data_comments)
                    }
                }
                // When discussions.book is null, the ReadBook is still attached, but every field
                // copied here is null.
                val book = ReadBook()
                book.bookcode = discussions.book?.bookcode
                book.title = discussions.book?.title
                book.subtitle = discussions.book?.subtitle
                book.writer = discussions.book?.writer
                book.publisher = discussions.book?.publisher
                book.publishdate = discussions.book?.publishdate
                book.coverurl = discussions.book?.coverurl
                book.thumburl = discussions.book?.thumburl
                book.category = discussions.book?.category
                book.filetype = discussions.book?.filetype
                book.limitage = discussions.book?.limitage
                // The book is attached after the comments, so each Report is complete before it is
                // added to reports.
                data_discussion.book = book
                data.reports.add(data_discussion)
            }
        }
        return data
    }
}
