package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.Info
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetAppBook
import com.evdator.ebook.api.response.ResGetCategoryBookList
import com.evdator.ebook.api.response.ResGetCategoryList
import com.evdator.ebook.api.response.ResGetHomeBookInfoList
import com.evdator.ebook.api.response.ResGetHomeBookList
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Category
import app.model.AppSingletons
import app.callback.ReaderActionHandler
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import app.realm.sync.EventBusHolder
import transaction.ReadBookTransaction
import app.image.LibrarySync
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResEventService
import com.evdator.ebook.api.response.ResGetAppNotice
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResPwdChange
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Note
import app.login.LoginController
import app.data.AppPreferences
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResGetContentLike
import com.evdator.ebook.api.response.ResGetDiscussionList
import com.evdator.ebook.api.response.ResGetReportBookList
import com.evdator.ebook.api.response.ResGetReportList
import app.reading.notes.ReadingNoteMapper
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResSetReportCommentUpdate
import io.reactivex.Observable
import app.popup.PopupModel
import com.evdator.ebook.api.request.*
import com.evdator.ebook.api.response.*
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.response.ResUpdateCheck
import com.evdator.ebook.api.response.UpdateCheck
import app.error.NetworkErrors
import java.util.Locale

/**
 * Home(메인/서재)과 관련한 API들을 모두 여기서 처리하자.
 */
/**
 * Builds requests from tuples, sends them through API.request with the token in an Authorization
 * header, and treats a result of 0 as the only success.
 */
// Nested response and data classes for book, category, series, read-book,
// note and discussion results.
class HomeAPI {
    /**
     * Instance methods call these companion members without a prefix, so one chain such as
     * GetHomeBookList mixes companion steps (toHomeBookListRequest, requestHomeBookList,
     * toHomeBookList) with instance checks. When changing a name here, look for calls from both
     * sides.
     */
    companion object {
        // Copies the app books into local Book records and stores them
        fun saveAppBooks(res: ResGetAppBook): ResGetAppBook {
            // Each app book becomes a new Book record. When appbooks is null, writeBookList still
            // runs, with an empty list.
            val list = ArrayList<Book>()
            val appbooks = res.appbooks
            if (appbooks != null) {
                for (book in appbooks) {
                    list.add(
                        Book().apply {
                            // The code, title, writer and cover come from the ucm-prefixed fields
                            // of the app book, and ucmcover fills both coverurl and thumburl, so
                            // the two hold the same value in these records.
                            bookcode = book.ucmcode
                            isbn = book.isbn
                            title = book.ucmtitle
                            subtitle = book.subtitle
                            writer = book.ucmwriter
                            publisher = book.publisher
                            publishdate = book.publishdate
                            coverurl = book.ucmcover
                            thumburl = book.ucmcover
                            category = book.category
                            filetype = book.filetype
                            limitage = book.limitage
                            series = book.series
                            seriesno = book.seriesno
                        }
                    )
                }
            }
            // The whole batch reaches writeBookList in one call, after the loop. The response goes
            // back unchanged, so GetHomePopup can pass it on to the combiner after this storing
            // step.
            AppSingletons.fileSource.writeBookList(list)
            return res
        }

        /**
         * The pair is (bookcode, ver), as GetBookInfoList builds it, and it goes to setData in
         * that order.
         */
        fun toBookInfoListRequest(params: Pair<String, Int>): ReqGetHomeBookInfoList {
            val request = ReqGetHomeBookInfoList()
            request.setData(params.first, params.second)
            return request
        }

        // BOOK INFO & SERIES INFO response
        fun toHomeBookInfoList(res: ResGetHomeBookInfoList): HomeBookInfoList {
            // Works in two passes over the same response. The first pass stores records through
            // fileSource: the book's detail with its series attached, then each popular book. The
            // second pass builds separate copies for the returned HomeBookInfoList, so the objects
            // a screen receives are not the ones that were saved.
            val dest = HomeBookInfoList()

            // Detail and series records are stored only when the response has a book. Popular
            // books are stored in either case.
            if (res.book != null) {
                // detail gets only the detail fields (counts, intro, review, toc, drm, readcount,
                // playtime). Title, writer and covers keep Book's defaults in this record.
                val detail = Book().apply {
                    bookcode = res.book?.bookcode
                    papercount = res.book?.papercount
                    tts = res.book?.tts
                    filesize = res.book?.filesize
                    textcount = res.book?.textcount
                    intro = res.book?.intro
                    introwriter = res.book?.introwriter
                    review = res.book?.review
                    toc = res.book?.toc
                    drm = res.book?.drm
                    readcount = res.book?.readcount
                    playtime = res.book?.playtime
                }
                // Each series book is saved on its own and also added to detail.seriesList, so the
                // series books reach fileSource before detail does.
                for (series in res.seriesinfo.books) {
                    val copiedBook = Book().apply {
                        bookcode = series.bookcode
                        isbn = series.isbn
                        title = series.title
                        subtitle = series.subtitle
                        writer = series.writer
                        publisher = series.publisher
                        publishdate = series.publishdate
                        coverurl = series.coverurl
                        thumburl = series.thumburl
                        category = series.category
                        category = series.category
                        filetype = series.filetype
                        this.series = series.series
                        seriesno = series.seriesno
                    }
                    AppSingletons.fileSource.saveBook(copiedBook)
                    detail.seriesList.add(copiedBook)
                }
                // detail is saved last, once its seriesList holds every series book of the
                // response.
                AppSingletons.fileSource.saveBook(detail)
            }

            // Popular books are saved as the response objects themselves, not as copies.
            for (book in res.popular) {
                AppSingletons.fileSource.saveBook(book)
            }
            dest.apply {
                result = res.result
                message = res.message
                imageBaseUrl = res.imageBaseUrl

                // BookInfo is created even when res.book is null. The safe calls then give every
                // field null, so the returned book is never null but may hold only nulls.
                book = BookInfo().apply {
                    bookcode = res.book?.bookcode
                    papercount = res.book?.papercount
                    tts = res.book?.tts
                    filesize = res.book?.filesize
                    textcount = res.book?.textcount
                    intro = res.book?.intro
                    introwriter = res.book?.introwriter
                    review = res.book?.review
                    toc = res.book?.toc
                    drm = res.book?.drm
                    readcount = res.book?.readcount
                    playtime = res.book?.playtime
                    booklikecount = res.book?.booklikecount
                    uclctype = res.book?.uclctype
                    today_copybook_total_count = res.book?.today_copybook_total_count
                    today_copybook_count = res.book?.today_copybook_count
                    today_returnbook_total_count = res.book?.today_returnbook_total_count
                    today_returnbook_count = res.book?.today_returnbook_count
                    uis_copy_book_flag = res.book?.uis_copy_book_flag
                    uis_return_flag = res.book?.uis_return_flag
                    main_cate = res.book?.main_cate
                    middle_cate = res.book?.middle_cate
                }
                // The copies in dest.popular carry the list fields (codes, titles, covers,
                // category, limitage, series) but none of the detail fields.
                if (res.popular != null) {
                    if (res.popular?.size!! > 0) {
                        res.popular?.let { popularBooks ->
                            for (origin in popularBooks) {
                                dest.popular.add(
                                    Book().apply {
                                        bookcode = origin.bookcode
                                        isbn = origin.isbn
                                        title = origin.title
                                        subtitle = origin.subtitle
                                        writer = origin.writer
                                        publisher = origin.publisher
                                        publishdate = origin.publishdate
                                        coverurl = origin.coverurl
                                        thumburl = origin.thumburl
                                        category = origin.category
                                        filetype = origin.filetype
                                        limitage = origin.limitage
                                        series = origin.series
                                        seriesno = origin.seriesno
                                    }
                                )
                            }
                        }
                    }
                }
                // seriesinfo is rebuilt from res.seriesinfo with new Book copies, separate from
                // the ones saved in the first pass. res.seriesinfo is read without a null check,
                // so the response must carry it.
                seriesinfo = SeriesInfo().apply {
                    seriesname = res.seriesinfo.seriesname
                    if (res.seriesinfo.books.size > 0) {
                        for (origin in res.seriesinfo.books) {
                            this.books.add(
                                Book().apply {
                                    bookcode = origin.bookcode
                                    isbn = origin.isbn
                                    title = origin.title
                                    subtitle = origin.subtitle
                                    writer = origin.writer
                                    publisher = origin.publisher
                                    publishdate = origin.publishdate
                                    coverurl = origin.coverurl
                                    thumburl = origin.thumburl
                                    category = origin.category
                                    filetype = origin.filetype
                                    limitage = origin.limitage
                                    series = origin.series
                                    seriesno = origin.seriesno
                                }
                            )
                        }
                    }
                }
            }
            return dest
        }

        /**
         * Copies result, message and total, then the categories. When the response has no category
         * list, or an empty one, the returned categorys stays the empty list that CategoryList
         * starts with.
         */
        fun toCategoryList(res: ResGetCategoryList): CategoryList {
            val list = CategoryList()
            list.result = res.result
            list.message = res.message
            list.total = res.total
            if (res.categorys != null) {
                if (!res.categorys!!.isEmpty()) {
                    list.categorys?.clear()
                    val categorys = res.categorys
                    if (categorys != null) {
                        for (category in categorys) {
                            // The contains test below relies on Category's equals. If Category
                            // keeps identity equality, a new copy never matches an earlier one and
                            // every entry is added.
                            val copied = Category()
                            copied.code = category.code
                            copied.parent = category.parent
                            copied.name = category.name
                            copied.type = category.type
                            copied.depth = category.depth
                            copied.priorty = category.priorty
                            // Skip categories that are already in the list
                            if (!list.categorys!!.contains(copied)) {
                                list.categorys?.add(copied)
                            }
                        }
                    }
                }
            }
            return list
        }

        /**
         * Builds at most one Books group, from res.books. toHomeBookList, by contrast, builds one
         * group per response group. Series entries become Series copies.
         */
        fun toCategoryBookList(res: ResGetCategoryBookList): CategoryBookList {
            val list = CategoryBookList()
            list.result = res.result
            list.message = res.message
            list.imageBaseUrl = res.imageBaseUrl
            if (res.books != null) {
                // booktotal is read with !!, so a books object must carry a total. The group's
                // name and uil_code keep their defaults here.
                val books = Books()
                // A negative total from the server is shown as zero
                books.booktotal = if (res.books.booktotal!! < 0) 0 else res.books.booktotal
                // For example, a total of -1 is stored as 0 and 25 as 25. Books are copied only
                // from a non-empty list, so an empty list still yields a group that holds its
                // total.
                if (res.books.book != null && res.books.book.size > 0) {
                    for (book in res.books.book) {
                        books.book.add(
                            Book().apply {
                                bookcode = book.bookcode
                                isbn = book.isbn
                                title = book.title
                                subtitle = book.subtitle
                                writer = book.writer
                                publisher = book.publisher
                                publishdate = book.publishdate
                                coverurl = book.coverurl
                                thumburl = book.thumburl
                                category = book.category
                                filetype = book.filetype
                                limitage = book.limitage
                                series = book.series
                                seriesno = book.seriesno
                            }
                        )
                    }
                }
                // The group is added even when it holds no books, so list.books has exactly one
                // entry whenever res.books is present, and none otherwise.
                list.books.add(books)
            }
            // Each series is copied field by field into a new Series. A null or empty serieslist
            // leaves the returned list empty.
            if (res.serieslist != null) {
                if (res.serieslist?.size!! > 0) {
                    val serieslist = res.serieslist
                    if (serieslist != null) {
                        for (series in serieslist) {
                            list.serieslist.add(
                                Series().apply {
                                    seriescode = series.seriescode
                                    title = series.title
                                    isbn = series.isbn
                                    coverurl = series.coverurl
                                    thumburl = series.thumburl
                                    endYN = series.endYN
                                    total = series.total
                                    category = series.category
                                }
                            )
                        }
                    }
                }
            }
            return list
        }

        fun saveCategoryBooks(list: CategoryBookList): CategoryBookList {
            // All groups are handed to saveBooks in one call. The same list is returned so it
            // can pass on down the chain.
            AppSingletons.fileSource.saveBooks(list.books)
            return list
        }

        /**
         * The pair is (bookcode, ver), as GetDelDownload builds it.
         */
        fun toDelDownBookRequest(params: Pair<String, Int>): ReqDelDownBook {
            val request = ReqDelDownBook()
            request.setData(params.first, params.second)
            return request
        }

        /**
         * The pair is (bookcode, ver), as GetDownload builds it.
         */
        fun toDownloadRequest(params: Pair<String, Int>): ReqDownload {
            val request = ReqDownload()
            request.setData(params.first, params.second)
            return request
        }

        /**
         * Returns a new ResDonload holding only result, message and an Info with bookcode,
         * license, rental dates, drm and orderno. Any other field of the response stays at its
         * default in the copy. res.info is read directly, so the response must carry info.
         */
        fun copyDownload(res: ResDonload): ResDonload {
            val donload = ResDonload()
            donload.result = res.result
            donload.message = res.message
            val info = Info()
            info.bookcode = res.info.bookcode
            info.license = res.info.license
            info.rentStartDate = res.info.rentStartDate
            info.rentEndDate = res.info.rentEndDate
            info.drm = res.info.drm
            info.orderno = res.info.orderno
            donload.info = info
            return donload
        }

        /**
         * The triple is (token, lastSyncDate, ver) from GetHomeBookList, so the token is handed to
         * setData as well as put into the header.
         */
        fun toHomeBookListRequest(params: Triple<String, String, Int>): ReqGetHomeBookList {
            val request = ReqGetHomeBookList()
            request.setData(params.first, params.second, params.third)
            return request
        }

        // BOOK LIST response
        fun toHomeBookList(res: ResGetHomeBookList): HomeBookList {
            // Every response group is copied, but a group whose book list ends up empty is left
            // out. For groups of 3 and 0 books, books ends with one entry. total is copied as the
            // server sent it.
            return HomeBookList().apply {
                result = res.result
                message = res.message
                imageBaseUrl = res.imageBaseUrl
                total = res.total
                if (res.books != null) {
                    for (origin in res.books) {
                        val dest = Books().apply {
                            name = origin.name
                            booktotal = origin.booktotal
                            uil_code = origin.uil_code
                        }
                        for (book in origin.book) {
                            dest.book.add(
                                Book().apply {
                                    bookcode = book.bookcode
                                    isbn = book.isbn
                                    title = book.title
                                    subtitle = book.subtitle
                                    writer = book.writer
                                    publisher = book.publisher
                                    publishdate = book.publishdate
                                    coverurl = book.coverurl
                                    thumburl = book.thumburl
                                    category = book.category
                                    filetype = book.filetype
                                    limitage = book.limitage
                                    series = book.series
                                    seriesno = book.seriesno
                                }
                            )
                        }
                        if (dest.book.size > 0)
                            this.books.add(dest)
                    }
                }

                if (res.serieslist != null && res.serieslist.size > 0) {
                    for (series in res.serieslist) {
                        this.serieslist.add(
                            Series().apply {
                                seriescode = series.seriescode
                                title = series.title
                                isbn = series.isbn
                                coverurl = series.coverurl
                                thumburl = series.thumburl
                                endYN = series.endYN
                                total = series.total
                                category = series.category
                            }
                        )
                    }
                }
            }
        }

        /**
         * Saves the books of every group through fileSource in one call and returns the same list,
         * so this step can sit as the last map in GetHomeBookList.
         */
        fun saveHomeBooks(list: HomeBookList): HomeBookList {
            AppSingletons.fileSource.saveBooks(list.books)
            return list
        }

        /**
         * The triple is (bookcode, sc, ver) from GetReadBookEdit.
         */
        fun toReadBookEditRequest(params: Triple<String, String, Int>): ReqGetReadBookEdit {
            val request = ReqGetReadBookEdit()
            request.setData(params.first, params.second, params.third)
            return request
        }

        /*
         * The lambda bodies of the calls below as the Java function groups (app.data, app.callback,
         * app.api, this package's HomeApi* classes) call them: static, by name, with the HomeAPI
         * first where the lambda used it.
         */

        @JvmStatic fun invokeWith(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
        /**
         * invokeWith and applyWithCallback behave alike: each calls the given function with the
         * value and returns its result unchanged.
         */
        @JvmStatic fun applyWithCallback(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        // Request builders
        @JvmStatic fun createHomeBookList(it: Triple<String, String, Int>) = toHomeBookListRequest(it)
        /**
         * mapPair and createHomeBookInfoList both build the book-info request from a (bookcode,
         * ver) pair.
         */
        @JvmStatic fun createHomeBookInfoList(it: Pair<String, Int>) = toBookInfoListRequest(it)
        @JvmStatic fun mapPair(it: Pair<String, Int>) = toBookInfoListRequest(it)
        @JvmStatic fun createDownload(it: Pair<String, Int>) = toDownloadRequest(it)
        /**
         * createDownloadList builds a ReqDelDownBook, the request that GetDelDownload sends.
         */
        @JvmStatic fun createDownloadList(it: Pair<String, Int>) = toDelDownBookRequest(it)
        /**
         * Builds the category request inline, in the same (token, lastSyncDate, ver) order that
         * GetCategoryList uses.
         */
        @JvmStatic fun createCategoryRequest(it: Triple<String, String, Int>) =
            ReqGetCategoryList().apply { setData(it.first, it.second, it.third) }
        /**
         * createCategoryBookRequest returns the ReqGetReadBookList that buildReadBookListRequest
         * makes from (token, lastSyncDate, ver). createCategoryBookList, just below, is the one
         * that builds ReqGetCategoryBookList.
         */
        @JvmStatic fun createCategoryBookRequest(it: Triple<String, String, Int>) = HomeAPI().buildReadBookListRequest(it)
        /**
         * These wrappers create a new HomeAPI for each call. The instance has no fields of its own
         * besides the computed authToken and apiVersion, so a new instance behaves like any other.
         */
        @JvmStatic fun createCategoryBookList(it: Septuple<String, Int, Int, String, List<String>, String, Int>) =
            HomeAPI().makeCategoryBookListRequest(it)
        @JvmStatic fun createReadBookReportList(it: Sixtuple<String, String, String, Int, Int, Int>) = HomeAPI().makeReportListRequest(it)
        @JvmStatic fun createReadBookReportIsopenUpdate(it: Sixtuple<String, String, String, Int, Int, Int>) =
            HomeAPI().makeReportIsopenUpdateRequest(it)
        @JvmStatic fun createOctupleRequest(it: Octuple<String, Int, Int, Int, String, String, Int, Int>) = HomeAPI().makeReadBookUpdateRequest(it)
        /**
         * createPairRequest uses the plain builder. Both read-book update builders pass the Book
         * and the Int to setData in the same way.
         */
        @JvmStatic fun createPairRequest(it: Pair<ReqSetReadBookUpdate.Book, Int>) = HomeAPI().buildReadBookUpdateRequestPlain(it)
        @JvmStatic fun discussionBookListParams(it: Quadruple<String, Int, Int, Int>) = HomeAPI().makeDiscussionBookListRequest(it)
        /**
         * The comment may be null here. readDiscussionCommentUpdateRequest puts a new empty
         * Comment in its place before the request is built.
         */
        @JvmStatic fun createDiscussionCommentUpdate(it: Quintuple<String, String, String, Comment?, Int>) =
            HomeAPI().readDiscussionCommentUpdateRequest(it)
        /**
         * A null Report is likewise replaced with a new Report by readDiscussionListRequest.
         */
        @JvmStatic fun fromSeptuple(it: Septuple<String, String, String, Int, Int, Report?, Int>) = HomeAPI().readDiscussionListRequest(it)
        @JvmStatic fun createQuintupleRequest(it: Quintuple<String, Int, Int, String, Int>) = HomeAPI().makeReportBookListRequest(it)
        @JvmStatic fun createReadingNoteUpdate(it: Triple<String, Note, Int>) = HomeAPI().readingNoteUpdateRequest(it)
        @JvmStatic fun createReadingNoteList(it: Triple<String, ArrayList<Note>, Int>) = HomeAPI().readingNotesUpdateRequest(it)
        @JvmStatic fun fromQuadruple(it: Quadruple<String, String, Report, Int>) = HomeAPI().readReportUpdateRequest(it)
        @JvmStatic fun createReadingTimeUpdate(it: Septuple<String, String, String, String, String, String, Int>) =
            HomeAPI().readingTimeUpdateRequest(it)
        @JvmStatic fun createReportCommentUpdate(it: Quadruple<String, String, Comment, Int>) = HomeAPI().reportCommentUpdateRequest(it)
        /**
         * mapInteger builds the app notice request, convertIntegerResult the app book request and
         * mapString the re-login request, each on a new HomeAPI.
         */
        @JvmStatic fun mapInteger(it: Int) = HomeAPI().appNoticeRequest(it)
        @JvmStatic fun convertIntegerResult(it: Int) = HomeAPI().appBookRequest(it)
        @JvmStatic fun mapString(it: String) = HomeAPI().reLoginRequest(it)
        /**
         * From here on, the wrappers take the HomeAPI as their first argument and call that
         * instance instead of creating one.
         */
        @JvmStatic fun createContentLike(api: HomeAPI, it: String) = api.makeContentLikeRequest(it)
        /**
         * The pair is (bookcode, nBookType), split into the two parameters the builder takes.
         */
        @JvmStatic fun createAnnotationRequest(api: HomeAPI, it: Pair<String, Int>) = api.readingNoteBookAnnotationListRequest(it.first, it.second)
        @JvmStatic fun createChallengeStart(api: HomeAPI, it: Triple<String, String, Int>) = api.challengeStartRequest(it)
        /**
         * The fourth value, the begin date, may be null and is passed to ReqChallengeEnd as it is.
         */
        @JvmStatic fun createChallengeEnd(api: HomeAPI, it: Quadruple<String, String, String, String?>) = api.challengeEndRequest(it)

        // Requests (the token the call was given, or the stored one where the lambda read it)
        @JvmStatic fun requestHomeBookList(token: String, request: ReqGetHomeBookList) =
            API.request<ReqGetHomeBookList, ResGetHomeBookList>(request, mapOf("Authorization" to " $token"))
        /**
         * GetHomeBookList, GetCategoryBookList, GetReadBookList, GetReadBookEdit, GetDownload and
         * GetReadBookReportList send through these companion request functions, reached from
         * instance code without a prefix.
         */
        @JvmStatic fun requestHomeBookInfoList(token: String, request: ReqGetHomeBookInfoList) = HomeAPI().requestBookInfoList(token, request)
        @JvmStatic fun requestCategoryList(token: String, request: ReqGetCategoryList) = HomeAPI().requestCategory(token, request)
        @JvmStatic fun requestCategoryBookList(token: String, request: ReqGetCategoryBookList) =
            API.request<ReqGetCategoryBookList, ResGetCategoryBookList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestReadBookList(token: String, request: ReqGetReadBookList) =
            API.request<ReqGetReadBookList, ResGetReadBookList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestReadBookEdit(token: String, request: ReqGetReadBookEdit) =
            API.request<ReqGetReadBookEdit, ResGetReadBookEdit>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestDownload(token: String, request: ReqDownload) =
            API.request<ReqDownload, ResDonload>(request, mapOf("Authorization" to " $token"))
        /**
         * handleDelDownBook reaches requestDelDownload on a new instance. The call underneath is
         * the same API.request with the given token.
         */
        @JvmStatic fun handleDelDownBook(token: String, request: ReqDelDownBook) = HomeAPI().requestDelDownload(token, request)
        @JvmStatic fun requestReportList(token: String, request: ReqGetReportList) =
            API.request<ReqGetReportList, ResGetReportList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun getReportIsopenUpdate(token: String, request: ReqGetReportIsopenUpdate) = HomeAPI().requestReportIsopenUpdate(token, request)
        @JvmStatic fun requestReportBookList(token: String, request: ReqGetReportBookList) =
            API.request<ReqGetReportBookList, ResGetReportBookList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestDiscussionBookList(token: String, request: ReqGetDiscussionBookList) =
            API.request<ReqGetDiscussionBookList, ResGetReportBookList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestDiscussionCommentUpdate(token: String, request: ReqSetDiscussionCommentUpdate) =
            API.request<ReqSetDiscussionCommentUpdate, ResSetDiscussionCommentUpdate>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestReadDiscussionList(token: String, request: ReqGetDiscussionList) = HomeAPI().requestDiscussionList(token, request)
        /**
         * requestReadBookUpdateFlow goes to the publisher variant, which adds retry(3).
         * requestReadBookUpdatePlain, below, sends once.
         */
        @JvmStatic fun requestReadBookUpdateFlow(token: String, request: ReqSetReadBookUpdate) = HomeAPI().requestReadBookUpdatePublisher(token, request)
        @JvmStatic fun requestReadBookUpdatePlain(token: String, request: ReqSetReadBookUpdate) =
            API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestReadingNoteBookList(token: String, request: ReqGetReadingNoteBookList) =
            API.request<ReqGetReadingNoteBookList, ResGetReadingNoteBookList>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun requestReadingNoteUpdate(token: String, request: ReqSetReadingNoteUpdate) =
            API.request<ReqSetReadingNoteUpdate, ResSetReadingNoteUpdate>(request, mapOf("Authorization" to " $token"))
        /**
         * Two overloads share this name. The one taking a token string puts that token in the
         * header. The one taking a HomeAPI uses that instance's authToken, read from LibrarySync
         * when it is called.
         */
        @JvmStatic fun requestReadingNoteUpdate(api: HomeAPI, request: ReqSetReadingNoteUpdate) = api.fetchReadingNoteUpdateRequest(request)
        @JvmStatic fun requestReadingNoteListUpdate(token: String, request: ReqSetReadingNoteListUpdate) = HomeAPI().requestReadingNotesUpdate(token, request)
        @JvmStatic fun requestReadReportUpdate(token: String, request: ReqSetReportUpdate) =
            API.request<ReqSetReportUpdate, ResSetReportUpdate>(request, mapOf("Authorization" to " $token"))
        @JvmStatic fun setReadingTimeUpdate(token: String, request: ReqSetReadingTimeUpdate) = HomeAPI().requestReadingTimeUpdate(token, request)
        @JvmStatic fun requestReLogin(token: String, request: ReqAppReLogin) =
            API.request<ReqAppReLogin, ResEbookAppLogin>(request, mapOf("Authorization" to " $token"))
        /**
         * The password change and the update check are sent without an Authorization header.
         */
        @JvmStatic fun requestPwdChange(request: ReqPwdChange) = API.request<ReqPwdChange, ResPwdChange>(request)
        @JvmStatic fun requestUpdateCheck(request: ReqUpdateCheck) = API.request<ReqUpdateCheck, ResUpdateCheck>(request)
        /**
         * The event service reads the token from LibrarySync at the moment the request is made,
         * not from a parameter.
         */
        @JvmStatic fun eventServiceRequest(request: ReqEventService) =
            API.request<ReqEventService, ResEventService>(request, mapOf("Authorization" to " " + LibrarySync.getUserToken()))
        @JvmStatic fun appNoticeRequest(api: HomeAPI, request: ReqGetAppNotice) = api.requestAppNotice(request)
        @JvmStatic fun contentLikeRequest(api: HomeAPI, request: ReqGetContentLike) = api.requestContentLike(request)
        @JvmStatic fun challengeStartRequest(api: HomeAPI, request: ReqChallengeStart) = api.requestChallengeStart(request)
        @JvmStatic fun challengeEndRequest(api: HomeAPI, request: ReqChallengeEnd) = api.requestChallengeEnd(request)

        // Result checks: true for result 0, otherwise the session codes are handled and the stream ends
        @JvmStatic fun checkEventService(it: ResEventService) = HomeAPI().checkResult(it.result, it.message, it)
        /**
         * checkUpdateCheck differs from the others: it accepts any result and fails only on a
         * forced update, as updateCheckFilter decides.
         */
        @JvmStatic fun checkUpdateCheck(it: ResUpdateCheck) = HomeAPI().updateCheckFilter(it)
        /**
         * isReadingTimeUpdated only compares. A nonzero result gives false, without calling
         * onError and without throwing.
         */
        @JvmStatic fun isReadingTimeUpdated(it: ResSetReadingTimeUpdate) = it.result == 0
        @JvmStatic fun checkHomeBookList(api: HomeAPI, it: ResGetHomeBookList) = api.checkHomeBookListResult(it)
        @JvmStatic fun checkBookInfoList(api: HomeAPI, it: ResGetHomeBookInfoList) = api.checkBookInfoList(it)
        @JvmStatic fun checkCategoryList(api: HomeAPI, it: ResGetCategoryList) = api.checkCategoryResult(it)
        @JvmStatic fun checkCategoryBookList(api: HomeAPI, it: ResGetCategoryBookList) = api.checkCategoryBookListResult(it)
        @JvmStatic fun checkReadBookList(api: HomeAPI, it: ResGetReadBookList) = api.checkReadBookListResult(it)
        @JvmStatic fun checkReadBookEdit(api: HomeAPI, it: ResGetReadBookEdit) = api.checkReadBookEditResult(it)
        /**
         * checkDownload throws on a nonzero result without calling onError, as do the three
         * read-book update checks below, so session codes from these calls never reach
         * LoginController.
         */
        @JvmStatic fun checkDownload(api: HomeAPI, it: ResDonload) = api.checkDownloadResult(it)
        @JvmStatic fun checkDelDownload(api: HomeAPI, it: ResDonload) = api.checkDelDownloadResult(it)
        @JvmStatic fun checkContentLike(api: HomeAPI, it: ResGetContentLike) = api.checkContentLikeResult(it)
        @JvmStatic fun checkReportList(api: HomeAPI, it: ResGetReportList) = api.checkReportListResult(it)
        @JvmStatic fun checkReadBookReportIsopenUpdate(api: HomeAPI, it: ResGetReportList) = api.checkReportIsopenUpdateResult(it)
        @JvmStatic fun checkReadBookUpdate(api: HomeAPI, it: ResSetReadBookUpdate) = api.checkReadBookUpdateResult(it)
        @JvmStatic fun checkReadBookUpdateStatus(api: HomeAPI, it: ResSetReadBookUpdate) = api.checkReadBookUpdatePublisherResult(it)
        @JvmStatic fun verifyReadBookUpdate(api: HomeAPI, it: ResSetReadBookUpdate) = api.checkReadBookUpdatePlainResult(it)
        /**
         * checkReportBookList goes to the discussion check and checkReadReportBookList to the
         * report check. Both throw on the same condition and call onError first.
         */
        @JvmStatic fun checkReportBookList(api: HomeAPI, it: ResGetReportBookList) = api.checkDiscussionBookListResult(it)
        @JvmStatic fun checkReadReportBookList(api: HomeAPI, it: ResGetReportBookList) = api.checkReportBookListResult(it)
        @JvmStatic fun checkDiscussionList(api: HomeAPI, it: ResGetDiscussionList) = api.checkDiscussionListResult(it)
        @JvmStatic fun checkDiscussionCommentUpdate(api: HomeAPI, it: ResSetDiscussionCommentUpdate) = api.checkDiscussionCommentUpdateResult(it)
        @JvmStatic fun checkAnnotationList(api: HomeAPI, it: ResGetReadingNoteBookAnnotationList) = api.checkAnnotationListResult(it)
        @JvmStatic fun checkReadingNoteBookList(api: HomeAPI, it: ResGetReadingNoteBookList) = api.checkReadingNoteBookList(it)
        @JvmStatic fun checkReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate) = api.checkReadingNoteUpdate(it)
        /**
         * Three wrappers check a note update. checkReadingNoteUpdate and verifyReadingNoteUpdate
         * go through checkResult, which calls onError. checkReadingNoteUpdateResult uses
         * fetchReadingNoteUpdateCheck, which only throws.
         */
        @JvmStatic fun checkReadingNoteUpdateResult(api: HomeAPI, it: ResSetReadingNoteUpdate) = api.fetchReadingNoteUpdateCheck(it)
        @JvmStatic fun verifyReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate) = api.checkReadingNotesUpdate(it)
        @JvmStatic fun checkReadReportUpdate(api: HomeAPI, it: ResSetReportUpdate) = api.checkReadReportUpdate(it)
        @JvmStatic fun checkReportCommentUpdate(api: HomeAPI, it: ResSetReportCommentUpdate) = api.checkReportCommentUpdate(it)
        /**
         * checkRenewToken passes starLogin false, so a -1002 from a renewal does not start the
         * login handling.
         */
        @JvmStatic fun checkRenewToken(api: HomeAPI, it: ResEbookAppLogin) = api.checkRenewToken(it)
        @JvmStatic fun checkChallengeStart(api: HomeAPI, it: ResChallengeStart) = api.checkChallengeStart(it)
        @JvmStatic fun checkChallengeEnd(api: HomeAPI, it: ResChallengeEnd) = api.checkChallengeEnd(it)

        // Results
        @JvmStatic fun convertHomeBookList(it: ResGetHomeBookList) = toHomeBookList(it)
        /**
         * convertHomeBookDetail takes the output of convertHomeBookList and saves its books, so in
         * a chain it comes after that conversion.
         */
        @JvmStatic fun convertHomeBookDetail(it: HomeBookList) = saveHomeBooks(it)
        @JvmStatic fun convertBookInfoList(it: ResGetHomeBookInfoList) = toHomeBookInfoList(it)
        @JvmStatic fun mapCategoryList(it: ResGetCategoryList) = toCategoryList(it)
        @JvmStatic fun convertCategoryBookList(it: ResGetCategoryBookList) = toCategoryBookList(it)
        /**
         * This overload takes the converted CategoryBookList and saves it. The one above converts
         * the raw response, so they run in that order.
         */
        @JvmStatic fun convertCategoryBookList(it: CategoryBookList) = saveCategoryBooks(it)
        @JvmStatic fun convertDownload(it: ResDonload) = copyDownload(it)
        @JvmStatic fun fromAppBook(it: ResGetAppBook) = saveAppBooks(it)
        /**
         * convertAppNotice removes the notices of another CP code from the response itself and
         * returns that same object.
         */
        @JvmStatic fun convertAppNotice(it: ResGetAppNotice) = HomeAPI().filterAppNotices(it)
        @JvmStatic fun convertReportList(it: ResGetReportList) = mapReportList(it)
        @JvmStatic fun convertReadReportBookList(it: ResGetReportBookList) = HomeAPI().mapReportBookList(it)
        @JvmStatic fun convertDiscussionBookList(it: ResGetReportBookList) = HomeAPI().mapDiscussionBookList(it)
        @JvmStatic fun convertDiscussionCommentUpdate(it: ResSetDiscussionCommentUpdate) = HomeAPI().mapReadDiscussionCommentUpdate(it)
        @JvmStatic fun mapDiscussionList(it: ResGetDiscussionList) = HomeAPI().readDiscussionListResult(it)
        @JvmStatic fun convertReadBookUpdate(it: ResSetReadBookUpdate) = HomeAPI().mapReadBookUpdate(it)
        /**
         * This wrapper and the three note-update wrappers below return the response unchanged.
         */
        @JvmStatic fun convertReadingNoteAnnotation(it: ResGetReadingNoteBookAnnotationList) = it
        @JvmStatic fun mapReadingNoteBookList(it: ResGetReadingNoteBookList) = HomeAPI().readingNoteBookListResult(it)
        @JvmStatic fun mapReadingNoteUpdate(it: ResSetReadingNoteUpdate) = it
        @JvmStatic fun convertReadingNoteUpdate(it: ResSetReadingNoteUpdate) = it
        @JvmStatic fun refreshReadingNoteUpdate(it: ResSetReadingNoteUpdate) = it
        /**
         * mapAppLogin stores the renewed token through LoginController before it returns the
         * token.
         */
        @JvmStatic fun convertReportCommentUpdate(it: ResSetReportCommentUpdate) = HomeAPI().reportCommentUpdateResult(it)
        @JvmStatic fun mapAppLogin(it: ResEbookAppLogin) = HomeAPI().renewTokenResult(it)

        /**
         * Only an edit with sc "A" writes anything. Each book is saved to fileSource as a
         * single-volume record and put into Realm, and each series is saved as a series record.
         * Any other sc skips the storing and only builds the returned list.
         */
        @JvmStatic fun mapReadBookEdit(sc: String, response: ResGetReadBookEdit): ReadBookList {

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
                    // Without an open Realm, the loop moves on to the next book. The fileSource
                    // save above has already happened for this one.
                    val realm = EventBusHolder.getRealmOrNull() ?: continue
                    try {
                        // The transaction gets the response book and the code 2. An exception from
                        // it is caught and dropped, so one failing book stops neither the others
                        // nor the returned list.
                        realm.executeTransaction(ReadBookTransaction(AppSingletons.userHelper, dataBook, 2))
                    } catch (e : java.lang.Exception) {

                    }
                }

                for (serise in response.serieslist) {
                    val book = Book()
                    // A series is stored as a Book whose bookcode is the series code, with endYN
                    // and total in the series fields.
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



            // The returned list is built from the response whatever sc was, copying every book and
            // series. The storing above does not change it.
            val data = ReadBookList()
            data.result = response.result
            data.message = response.message
            data.imageBaseUrl = response.imageBaseUrl

            // books is checked for null and size, but serieslist below is read directly, so the
            // response must carry a series list, even an empty one.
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
         * Stores the whole shelf before building the result: Book records through writeBookList,
         * ReadBook rows in Realm through ReaderActionHandler, then series records through a second
         * writeBookList call.
         */
        @JvmStatic fun mapReadBookList(response : ResGetReadBookList) : ReadBookList{
            // ReadBook List Insert for Realm
            val realmBooks: MutableList<ReadBook>

            if(response.books != null){

                // fileSource 저장시작 -- 초기데이터셋팅
                val books = ArrayList<Book>()
                realmBooks = ArrayList()

                for (r_book in response.books!!){
                    // A book with status "D" is deleted from the user's read books and written
                    // nowhere else. Its bookcode must be present, because it is read with !!.
                    if (r_book.status == "D") {
                        //도서 상태가 삭제인 경우에는 삭제만 하고 INSERT 하지 않는다.
                        AppSingletons.userHelper.deleteReadBook(r_book.bookcode!!)
                        continue
                    }

                    // A missing or empty bookcode is logged and skipped, so such a book reaches
                    // neither fileSource nor Realm.
                    if (r_book.bookcode.isNullOrEmpty()) {
                        android.util.Log.e("asdf", "book code empty ==> " + r_book.bookcode )
                        continue
                    }

                    // The Book for fileSource takes the list fields plus the detail fields and the
                    // note counts (bookmarks, highlights, memos, freewrites).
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
                    books.add(book)

                    // readbook realm model insert
                    val readBook = ReadBook()
                    // The ReadBook for Realm adds the reading state to the list fields: download
                    // flags, seq, last read percent, file, position and date, rental dates,
                    // status, updatedate, count and finishread.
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
                AppSingletons.fileSource.writeBookList(books)

                // All the ReadBook rows go to Realm in one transaction with the code 4, after the
                // fileSource write. With no Realm the call is skipped through ?., and an exception
                // from it is caught and dropped.
                val realm = EventBusHolder.getRealmOrNull()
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

            // Series records are written in their own writeBookList call, after the books, each
            // with isSeriseMeta true and the series code as bookcode.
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

                AppSingletons.fileSource.writeBookList(booksSeries)
            }


            // The result is built again from the raw response, so the books skipped above still
            // appear in it. For three books, one with status "D" and one with an empty code,
            // fileSource and Realm each get one, while data.books holds three.
            val data = ReadBookList()
            data.result = response.result
            data.message = response.message
            data.imageBaseUrl = response.imageBaseUrl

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
         * Delegates to ReadingNoteMapper. mapReportIsopenUpdate converts the same response type
         * the same way.
         */
        @JvmStatic fun mapReportList(response: ResGetReportList): ReadingNoteBookList {
            return ReadingNoteMapper().toReportReadingNoteList(response)
        }
    }


    /**************************** ModelMapper ********************************************* */


    fun buildReadBookListRequest(data : Triple<String, String, Int>): ReqGetReadBookList {
        // 사용자!!
        AppSingletons.versionStore.getCurrentUser()

        // The triple is (token, lastSyncDate, ver), as GetReadBookList passes it, and it goes to
        // setData in that order.
        val request = ReqGetReadBookList()
        request.setData(
            data.first,
            data.second,
            data.third
        )

        return request
    }


    /**
     * Copies result, message and the books, including their note counts. notes stays null and
     * imageBaseUrl keeps its default, because those values of the response are not read here.
     */
    fun mapReadBookUpdate(response: ResSetReadBookUpdate): ReadBookSync {
        val data = HomeAPI.ReadBookSync()
        data.result = response.result
        data.message = response.message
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
     * Wraps the Book and the Int in one request. GetReadBookUpdate passes apiVersion as the Int.
     */
    fun buildReadBookUpdateRequest(data : Pair<ReqSetReadBookUpdate.Book, Int>): ReqSetReadBookUpdate {
        val request = ReqSetReadBookUpdate()
        request.setData(
            data.first,
            data.second
        )
        return request
    }

    /**
     * Same steps as buildReadBookUpdateRequest. GetReadBookUpdatePlain passes the caller's
     * readState as the Int.
     */
    fun buildReadBookUpdateRequestPlain(data : Pair<ReqSetReadBookUpdate.Book, Int>): ReqSetReadBookUpdate {
        val request = ReqSetReadBookUpdate()
        request.setData(
            data.first,
            data.second
        )
        return request
    }

    /**
     * Turns the response's discussions into Report objects in reports, not in discussions. Each
     * one carries its comments and a ReadBook built from the discussion's book.
     */
    fun mapReadDiscussionCommentUpdate(response : ResSetDiscussionCommentUpdate) : ReadingNoteBookList {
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
                // The ReadBook is built even when discussions.book is null. Its fields are then
                // all null through the safe calls.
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
                data_discussion.book = book
                data.reports.add(data_discussion)
            }
        }
        return data
    }


    /**
     * Sends one update and emits the response when its result is 0. A nonzero result ends the
     * stream with the error from makeErrorMsg, and the request is not retried.
     */
    fun GetReadBookUpdatePlain(token : String, book: ReqSetReadBookUpdate.Book, readState: Int) : Observable<ResSetReadBookUpdate> {
        return Observable.just( Pair( book, readState ) )
                .subscribeOn( Schedulers.io() )
                .map { readBookUpdatePlainRequest(it) }
                .flatMap { requestReadBookUpdatePlain(token, it) }
                .filter { checkReadBookUpdatePlain(it) }
    }

    /**
     * Sends one reading position (sent again up to three times when it fails) and emits the seq the
     * server gives the book; an answer without a book emits nothing.
     */
    fun GetReadBookUpdate(token: String, book: ReqSetReadBookUpdate.Book): Observable<Int> {
        return Observable.just(Pair(book, apiVersion))
                .subscribeOn(Schedulers.io())
                .map { buildReadBookUpdateRequest(it) }
                .flatMap { requestReadBookUpdatePublisher(token, it) }
                .filter { checkReadBookUpdatePublisherResult(it) }
                .filter { it.book != null }
                .map { it.book!!.seq }
    }

    /**
     * singleOrError turns the one checked response into a Single. If the request emits nothing,
     * the Single fails with NoSuchElementException.
     */
    fun GetReadDiscussionBookList(token: String, keyword: String, nPage: Int, nRows: Int, nUseTotalCount: Int) : Single< ReadingNoteBookList > {
        return Observable.just( Quadruple( keyword, nPage, nRows, nUseTotalCount ) )
                .subscribeOn( Schedulers.io() )
                .map { readDiscussionBookListRequest(it) }
                .flatMap { requestReadDiscussionBookList(token, it) }
                .filter { checkReadDiscussionBookList(it) }
                .map { readDiscussionBookListResult(it) }
                .singleOrError()
    }

    /**
     * comment may be null, and the request step puts an empty Comment in its place. The converted
     * entries arrive in the reports list of the result.
     */
    fun GetReadDiscussionCommentUpdate(token: String, type: String, bookcode: String, discussioncode: String, comment: Comment?, seq: Int) : Observable< ReadingNoteBookList > {
        return Observable.just( Quintuple( type, bookcode, discussioncode, comment, seq ) )
                .subscribeOn( Schedulers.io() )
                .map { readDiscussionCommentUpdateRequest(it) }
                .flatMap { requestReadDiscussionCommentUpdate(token, it) }
                .filter { checkReadDiscussionCommentUpdate(it) }
                .map { readDiscussionCommentUpdateResult(it) }
    }

    /**
     * report may be null and then becomes a new Report. The response's discussions are added to
     * the result's discussions list without being copied.
     */
    fun GetReadDiscussionList(token: String, type: String, bookcode: String, onlyuser: String, nPage: Int, nRows: Int, report: Report?, nIndex: Int) : Observable< ReadingNoteBookList > {
        return Observable.just( Septuple( type, bookcode, onlyuser, nPage, nRows, report, nIndex ) )
                .subscribeOn( Schedulers.io() )
                .map { readDiscussionListRequest(it) }
                .flatMap { requestReadDiscussionList(token, it) }
                .filter { checkReadDiscussionList(it) }
                .map { readDiscussionListResult(it) }
    }

    /**
     * The quintuple is (keyword, page, rows, ismine, total count), in the order that the request's
     * setData takes them.
     */
    fun GetReadReportBookList(token: String, keyword : String, nPage: Int, nRows: Int, ismine: String, nTotalCount: Int ) : Single< ReadingNoteBookList > {
        return Observable.just( Quintuple( keyword, nPage, nRows, ismine, nTotalCount ) )
            .subscribeOn( Schedulers.io() )
            .map { readReportBookListRequest(it) }
            .flatMap { requestReadReportBookList(token, it) }
            .filter { checkReadReportBookList(it) }
            .map { readReportBookListResult(it) }
            .singleOrError()
    }

    /**
     * The map step builds the request from the method's own parameters rather than the emitted
     * pair. Both hold the same values.
     */
    fun GetReadingNoteBookAnnotationList(token: String, bookcode: String, nBookType: Int) : Observable< ResGetReadingNoteBookAnnotationList > {
        val source = Observable.just( Pair( bookcode, nBookType ) ).subscribeOn( Schedulers.io() )
        return source
                    .map { readingNoteBookAnnotationListRequest(bookcode, nBookType) }
                    .flatMap { requestReadingNoteBookAnnotationList(token, it) }
                    .filter { checkReadingNoteBookAnnotationList(it) }
                    .map { readingNoteBookAnnotationListResult(it) }
    }

    fun GetReadingNoteBookList(token : String, nPage : Int) : Single< ReadingNoteBookList > {
        val source = Observable.just( nPage ).subscribeOn( Schedulers.io() )
        // The version comes from apiVersion and the page from the emitted value.
        val responses = source.map { readingNoteBookListRequest(apiVersion, it) }
                    .flatMap { requestReadingNoteBookList(token, it) }
        val checked = responses.filter { checkReadingNoteBookList(it) }
        return checked.map { readingNoteBookListResult(it) }.singleOrError()
    }

    /**
     * Builds the request from (bookcode, note, nIndex) and emits the response itself once
     * checkResult has passed it.
     */
    fun GetReadingNoteUpdate(token: String, bookcode : String, note: Note, nIndex: Int) : Observable< ResSetReadingNoteUpdate > {
        return Observable.just( Triple( bookcode, note, nIndex ) )
            .subscribeOn( Schedulers.io() )
            .map { readingNoteUpdateRequest(it) }
            .flatMap { requestReadingNoteUpdate(token, it) }
            .filter { checkReadingNoteUpdate(it) }
            .map { readingNoteUpdateResult(it) }
    }

    // Logs out when the login check does not answer "true" or reports an expired period.
    fun ReLogin() {
        // The token from LibrarySync is read with !!, so ReLogin expects a user token to be
        // present.
        val loginController = LoginController()
        val token = LibrarySync.getUserToken()
        val authToken = token!!

        // The request observable is passed to checkLogin as built, and whatever checkLogin returns
        // is turned into a string for the test below.
        val referenceTime = loginController
                                .checkLogin( Observable.just( authToken )
                                            .map { reLoginRequest(it) }
                                            .flatMap { requestReLogin(authToken, it) } )
                                .toString()

        if( referenceTime != "true" || referenceTime.contains( "유효 기간이 지났습니다" ) )
            loginController.logout()
    }

    /**
     * Sends a re-login with the token in the header only, checks it without the -1002 login
     * handling, stores the new token and emits it. Any other outcome fails the Single.
     */
    fun RenewToken( token: String ) : Single< String > {
        return Observable.just( token )
                    .subscribeOn( Schedulers.io() )
                    .map { renewTokenRequest(it) }
                    .flatMap { requestRenewToken(token, it) }
                    .filter { checkRenewToken(it) }
                    .map { renewTokenResult(it) }
                    .singleOrError()
    }

    /**
     * Emits the raw response once checkResult accepts it. A nonzero result fails the Single after
     * onError has seen the code.
     */
    fun SetReadReportUpdate(token: String, type: String, bookcode: String, report: Report, nSection: Int ) : Single< ResSetReportUpdate > {
        return Observable.just( Quadruple( type, bookcode, report, nSection ) )
                .subscribeOn( Schedulers.io() )
                .map { readReportUpdateRequest(it) }
                .flatMap { requestReadReportUpdate(token, it) }
                .filter { checkReadReportUpdate(it) }
                .singleOrError()
    }

    /**
     * Unlike the overload that takes a Septuple, this one goes through checkResult, so a nonzero
     * result throws after onError instead of the response being silently dropped.
     */
    fun SetReadingTimeUpdate(token: String, bookcode: String, mode: String, detailcode: String, startdate: String, enddate: String, percent: String, nPart: Int ) : Observable< ResSetReadingTimeUpdate > {

        return Observable.just( Septuple( bookcode, mode, detailcode, startdate, enddate, percent, nPart ) )
                .subscribeOn( Schedulers.io() )
                .map { readingTimeUpdateRequest(it) }
                .flatMap { requestReadingTimeUpdate(token, it) }
                .filter { checkReadingTimeUpdate(it) }
    }

    /**
     * The reports of the reply are returned in a ReadingNoteBookList through
     * reportCommentUpdateResult, and a nonzero result fails the Single.
     */
    fun SetReportCommentUpdate(token: String, type: String, reportcode: String, comment: Comment, nIndex: Int) : Single< ReadingNoteBookList > {
        return Observable.just( Quadruple( type, reportcode, comment, nIndex ) )
            .subscribeOn( Schedulers.io() )
            .map { reportCommentUpdateRequest(it) }
            .flatMap { requestReportCommentUpdate(token, it) }
            .filter { checkReportCommentUpdate(it) }
            .map { reportCommentUpdateResult(it) }
            .singleOrError()
    }

    /**
     * The token comes from authToken, read from LibrarySync when the request is sent, not from a
     * parameter. r_begindate may be null.
     */
    fun challengeEnd(bookCode: String, flag: String, challengeCode: String, r_begindate: String?): Observable<ResChallengeEnd> {
        return Observable.just( Quadruple( bookCode, flag, challengeCode, r_begindate ) )
                .subscribeOn( Schedulers.io() )
                .map { challengeEndRequest(it) }
                .flatMap { requestChallengeEnd(it) }
                .filter { checkChallengeEnd(it) }
    }

    /**
     * The request carries apiVersion first, then bookCode, type and seq, and uses the token from
     * LibrarySync.
     */
    fun challengeStart(bookCode: String, type: String, seq: Int): Observable<ResChallengeStart> {
        return Observable.just( Triple( bookCode, type, seq ) )
                .subscribeOn( Schedulers.io() )
                .map { challengeStartRequest(it) }
                .flatMap { requestChallengeStart(it) }
                .filter { checkChallengeStart(it) }
    }

    /**
     * The note update uses apiVersion and the token from LibrarySync. A nonzero result throws
     * without calling onError.
     */
    fun fetchReadingNoteUpdate(bookCode: String, note: Note) : Observable< ResSetReadingNoteUpdate > {
        val source = Observable.just( Pair( bookCode, note ) ).subscribeOn( Schedulers.io() )
        val responses = source.map { fetchReadingNoteUpdateRequest(it) }
                .flatMap { requestFetchReadingNoteUpdate(it) }
        val checked = responses.filter { checkFetchReadingNoteUpdate(it) }
        return checked.map { fetchReadingNoteUpdateResult(it) }
    }

    /**
     * The token from LibrarySync goes in the header, and a nonzero result ends the Single through
     * checkResult, after onError.
     */
    fun getEventService(): Single<ResEventService> {
        val service = ReqEventService()
        service.setData(1)
        // This chain has no subscribeOn(Schedulers.io()) step, unlike most methods in this class.
        return Observable.just( service )
                .flatMap { requestEventService(it) }
                .filter { checkEventService(it) }
                .singleOrError()
    }

    /**
     * No result check is applied, so every response reaches the subscriber whatever its result,
     * and no Authorization header is sent.
     */
    fun getPwdChange(req : ReqPwdChange): Observable<ResPwdChange> {
        return Observable.just( req )
                .subscribeOn( Schedulers.io() )
                .flatMap { requestPwdChange(it) }
    }

    /**
     * Completes when the response passes updateCheckFilter and fails with the server's message on
     * a forced update. ignoreElements discards the response itself.
     */
    fun getUpdateCheck(): Completable {
        val check = ReqUpdateCheck()
        val updateChecks = Observable.just( check )
                .flatMap { requestUpdateCheck(it) }
                .filter { checkUpdateCheck(it) }
        return updateChecks.ignoreElements()
    }

    /**
     * This list overload sends all the notes in one ReqSetReadingNoteListUpdate and emits the
     * response once checkResult passes it.
     */
    fun GetReadingNoteUpdate(token: String, bookcode: String, note: ArrayList<Note>, nIndex: Int) : Observable< ResSetReadingNoteUpdate > {
        val source = Observable.just( Triple( bookcode, note, nIndex ) ).subscribeOn( Schedulers.io() )
        val responses = source.map { readingNotesUpdateRequest(it) }
            .flatMap { requestReadingNotesUpdate(token, it) }
        val checked = responses.filter { checkReadingNotesUpdate(it) }
        return checked.map { readingNotesUpdateResult(it) }
    }

    /**
     * The octuple is evaluated when this method is called, so a null bookcode, lastreadpercent,
     * lastreadfile, lastreadpos or lastreaddate throws at the call, before any stream exists. The
     * Single emits the server's books as mapped by mapReadBookUpdate.
     */
    fun GetReadBookUpdate(token : String, book: ReadBook, readState: Int, isRequired: Int) : Single<ReadBookSync> {
        return Observable.just( Octuple( book.bookcode!!, book.seq, book.lastreadpercent!!,
                                book.lastreadfile!!, book.lastreadpos!!, book.lastreaddate!!,
                                readState, isRequired ) )
                .subscribeOn( Schedulers.io() )
                .map { readBookUpdateRequest(it) }
                .flatMap { requestReadBookUpdate(token, it) }
                .filter { checkReadBookUpdate(it) }
                .map { readBookUpdateResult(it) }
                .singleOrError()
    }

    /**
     * The Int is the version. GetHomePopup passes apiVersion.
     */
    fun appBookRequest(it: Int): ReqGetAppBook {
        val book = ReqGetAppBook()
        book.setData(it)
        return book
    }

    /**
     * Uses authToken, so the token is read from LibrarySync for each request.
     */
    fun requestAppBook(it: ReqGetAppBook): Observable<ResGetAppBook> {
        return API.request<ReqGetAppBook, ResGetAppBook>(it, mapOf("Authorization" to " " + authToken))
    }

    fun appNoticeRequest(it: Int): ReqGetAppNotice {
        val notice = ReqGetAppNotice()
        notice.setData("", it)
        return notice
    }

    fun requestAppNotice(it: ReqGetAppNotice): Observable<ResGetAppNotice> {
        return API.request<ReqGetAppNotice, ResGetAppNotice>(it, mapOf("Authorization" to " " + authToken))
    }

    // Drops notices of type "C" that belong to another CP code.
    fun filterAppNotices(res: ResGetAppNotice): ResGetAppNotice {
        val cpCode = AppPreferences.getString("KEY_CP_CODE", "")
        val list: MutableList<ResGetAppNotice.Notice> = ArrayList()
        val notices = res.notices
        if (notices != null) {
            // For a stored code K, the notices (type C, uiscode K), (type C, uiscode M) and (type
            // N) keep the first and third. A null notices list becomes an empty list.
            for (notice in notices) {
                if (notice.type == "C" && notice.uiscode != cpCode) {
                    continue
                }
                list.add(notice)
            }
        }
        // The filtered list replaces notices in the response object itself, and that same object
        // is returned.
        res.notices = list
        return res
    }

    fun requestBookInfoList(token: String, it: ReqGetHomeBookInfoList): Observable<ResGetHomeBookInfoList> {
        return API.request<ReqGetHomeBookInfoList, ResGetHomeBookInfoList>(it, mapOf("Authorization" to " " + token))
    }

    /**
     * A null result counts as a failure here, like a nonzero one. onError finds nothing to handle
     * for null, and the message still becomes the error.
     */
    fun checkBookInfoList(it: ResGetHomeBookInfoList): Boolean {
        val result = it.result
        if (result == null || result != 0) {
            onError(it.result)
            throw makeErrorMsg(it.message)
        }
        return true
    }

    fun requestCategory(token: String, it: ReqGetCategoryList): Observable<ResGetCategoryList> {
        return API.request<ReqGetCategoryList, ResGetCategoryList>(it, mapOf("Authorization" to " " + token))
    }


	// A result other than 0 is reported and ends the stream with an error.
	fun checkCategoryResult(response: ResGetCategoryList): Boolean {
		// starLogin is false here, so a -1002 from the category list becomes only an error,
		// without handleAuthError.
		if (response.result != 0) {
			onError(response.result, false)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * The septuple order is type, page, count, contentType, categories, lastSyncDate, ver, as
	 * GetCategoryBookList builds it.
	 */
	fun makeCategoryBookListRequest(
		params: Septuple<String, Int, Int, String, List<String>, String, Int>
	): ReqGetCategoryBookList {
		val list = ReqGetCategoryBookList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
		return list
	}


	fun checkCategoryBookListResult(response: ResGetCategoryBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * apiVersion is sent as the second value, next to the content id.
	 */
	fun makeContentLikeRequest(contentId: String): ReqGetContentLike {
		val like = ReqGetContentLike()
		like.setData(contentId, apiVersion)
		return like
	}

	/**
	 * Sends with the token from LibrarySync rather than one that is passed in.
	 */
	fun requestContentLike(request: ReqGetContentLike) =
		API.request<ReqGetContentLike, ResGetContentLike>(request, mapOf("Authorization" to " $authToken"))

	fun checkContentLikeResult(response: ResGetContentLike): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	fun requestDelDownload(token: String, request: ReqDelDownBook) =
		API.request<ReqDelDownBook, ResDonload>(request, mapOf("Authorization" to " $token"))

	fun checkDelDownloadResult(response: ResDonload): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Passes the response on unchanged, after checkDelDownloadResult has accepted it.
	 */
	fun returnDelDownloadResult(response: ResDonload): ResDonload {
		return response
	}


	/**
	 * There is no onError call here, so a session code on a download becomes only the error
	 * message, without the login handling.
	 */
	fun checkDownloadResult(response: ResDonload): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}


	fun checkHomeBookListResult(response: ResGetHomeBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}


	fun checkReadBookEditResult(response: ResGetReadBookEdit): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}


	fun checkReadBookListResult(response: ResGetReadBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Order: reportcode, isopen, includeInfo, page, count, ver, as GetReadBookReportIsopenUpdate
	 * builds it.
	 */
	fun makeReportIsopenUpdateRequest(
		params: Sixtuple<String, String, String, Int, Int, Int>
	): ReqGetReportIsopenUpdate {
		val update = ReqGetReportIsopenUpdate()
		update.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
		return update
	}

	/**
	 * The answer has the same type as the report list call and is converted with the same mapper.
	 */
	fun requestReportIsopenUpdate(token: String, request: ReqGetReportIsopenUpdate) =
		API.request<ReqGetReportIsopenUpdate, ResGetReportList>(request, mapOf("Authorization" to " $token"))

	fun checkReportIsopenUpdateResult(response: ResGetReportList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	fun mapReportIsopenUpdate(response: ResGetReportList): ReadingNoteBookList {
		return ReadingNoteMapper().toReportReadingNoteList(response)
	}

	/**
	 * Order: bookcode, includeInfo, onlyuser, page, count, ver, as GetReadBookReportList builds
	 * it.
	 */
	fun makeReportListRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportList {
		val list = ReqGetReportList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
		return list
	}


	fun checkReportListResult(response: ResGetReportList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}


	/**
	 * Order: bookcode, seq, lastreadpercent, lastreadfile, lastreadpos, lastreaddate, readState,
	 * isRequired, as GetReadBookUpdate fills the octuple.
	 */
	fun makeReadBookUpdateRequest(
		params: Octuple<String, Int, Int, Int, String, String, Int, Int>
	): ReqSetReadBookUpdate {
		val update = ReqSetReadBookUpdate()
		update.setData(
			params.first, params.second, params.third, params.fourth,
			params.fifth, params.sixth, params.seventh, params.eighth
		)
		return update
	}

	fun requestReadBookUpdate(token: String, request: ReqSetReadBookUpdate) =
		API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " $token"))

	fun checkReadBookUpdateResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * retry(3) wraps only the request, so it resubscribes after an error from the call itself. A
	 * response with a nonzero result arrives normally and is rejected by the check further down,
	 * without any retry.
	 */
	fun requestReadBookUpdatePublisher(token: String, request: ReqSetReadBookUpdate) =
		API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " $token")).retry(3)

	fun checkReadBookUpdatePublisherResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}


	fun checkReadBookUpdatePlainResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Order: keyword, page, rows, useTotalCount.
	 */
	fun makeDiscussionBookListRequest(params: Quadruple<String, Int, Int, Int>): ReqGetDiscussionBookList {
		val list = ReqGetDiscussionBookList()
		list.setData(params.first, params.second, params.third, params.fourth)
		return list
	}


	fun checkDiscussionBookListResult(response: ResGetReportBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	fun mapDiscussionBookList(response: ResGetReportBookList): ReadingNoteBookList {
		return ReadingNoteMapper().toReadingNoteBookList(response)
	}

	/**
	 * Takes a non-null Comment. readDiscussionCommentUpdateRequest supplies an empty one when the
	 * caller has none.
	 */
	fun makeDiscussionCommentUpdateRequest(
		params: Quintuple<String, String, String, Comment, Int>
	): ReqSetDiscussionCommentUpdate {
		val update = ReqSetDiscussionCommentUpdate()
		update.setData(params.first, params.second, params.third, params.fourth, params.fifth)
		return update
	}


	fun checkDiscussionCommentUpdateResult(response: ResSetDiscussionCommentUpdate): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Takes a non-null Report. readDiscussionListRequest supplies an empty one when the caller has
	 * none.
	 */
	fun makeDiscussionListRequest(
		params: Septuple<String, String, String, Int, Int, Report, Int>
	): ReqGetDiscussionList {
		val list = ReqGetDiscussionList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
		return list
	}

	fun requestDiscussionList(token: String, request: ReqGetDiscussionList) =
		API.request<ReqGetDiscussionList, ResGetDiscussionList>(request, mapOf("Authorization" to " $token"))

	fun checkDiscussionListResult(response: ResGetDiscussionList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Order: keyword, page, rows, ismine, total count.
	 */
	fun makeReportBookListRequest(params: Quintuple<String, Int, Int, String, Int>): ReqGetReportBookList {
		val list = ReqGetReportBookList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth)
		return list
	}


	fun checkReportBookListResult(response: ResGetReportBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	fun mapReportBookList(response: ResGetReportBookList): ReadingNoteBookList {
		return ReadingNoteMapper().toReadingNoteBookList(response)
	}

	/**
	 * The cast fails with ClassCastException when the function returns anything other than an
	 * annotation list request.
	 */
	fun makeAnnotationListRequest(
		toRequest: (Any?) -> Any?,
		value: Any?
	): ReqGetReadingNoteBookAnnotationList {
		return toRequest(value) as ReqGetReadingNoteBookAnnotationList
	}

	fun requestAnnotationList(token: String, request: ReqGetReadingNoteBookAnnotationList) =
		API.request<ReqGetReadingNoteBookAnnotationList, ResGetReadingNoteBookAnnotationList>(request, mapOf("Authorization" to " $token"))

	fun checkAnnotationListResult(response: ResGetReadingNoteBookAnnotationList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	fun returnAnnotationList(
		response: ResGetReadingNoteBookAnnotationList
	): ResGetReadingNoteBookAnnotationList {
		return response
	}


    /**
     * This overload takes a ready request body. It adds no subscribeOn and no onError call, so a
     * nonzero result only throws.
     */
    fun GetReadingNoteUpdate(token: String, body: ReqSetReadingNoteUpdate) : Observable<ResSetReadingNoteUpdate> {
        return Observable.just(body)
            .flatMap { API.request<ReqSetReadingNoteUpdate, ResSetReadingNoteUpdate>(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { it }
    }

    /**
     * List-body version of the overload above, with the same check and the same absence of a
     * scheduler step.
     */
    fun GetReadingNoteUpdate(token: String, body: ReqSetReadingNoteListUpdate) : Observable<ResSetReadingNoteUpdate> {
        return Observable.just(body)
            .flatMap { API.request<ReqSetReadingNoteListUpdate, ResSetReadingNoteUpdate>(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { it }
    }

    /**
     * Builds the report update inside the chain from the quadruple and returns an Observable
     * without subscribeOn. The check calls onError before throwing, as checkResult does.
     */
    fun SetReadReportUpdate(token: String, data: Quadruple<String, String, Report, Int>) : Observable<ResSetReportUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReportUpdate()
                update.setData(it.first, it.second, it.third, it.fourth)
                update
            }
            .flatMap { API.request<ReqSetReportUpdate, ResSetReportUpdate>(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Unlike the other calls here, a result other than 0 raises no error: the response is dropped
     * by the filter and the stream completes without emitting anything.
     */
    fun SetReadingTimeUpdate(token: String, data: Septuple<String, String, String, String, String, String, Int>) : Observable<ResSetReadingTimeUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReadingTimeUpdate()
                update.setData(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh)
                update
            }
            .flatMap { API.request<ReqSetReadingTimeUpdate, ResSetReadingTimeUpdate>(it, mapOf("Authorization" to " $token")) }
            // 결과가 0인 응답만 통과
            .filter { it.result == 0 }
    }

    /**
     * Builds the comment update inside the chain. A nonzero result goes to onError and then ends
     * the stream with the message.
     */
    fun SetReportCommentUpdate(token: String, data: Quadruple<String, String, Comment, Int>) : Observable<ResSetReportCommentUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReportCommentUpdate()
                update.setData(it.first, it.second, it.third, it.fourth)
                update
            }
            .flatMap { API.request<ReqSetReportCommentUpdate, ResSetReportCommentUpdate>(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Uses the token from LibrarySync and throws on a nonzero result without calling onError.
     */
    fun challengeStart(body: ReqChallengeStart) : Observable<ResChallengeStart> {
        return Observable.just(body)
            .flatMap { API.request<ReqChallengeStart, ResChallengeStart>(it, mapOf("Authorization" to " $authToken")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }


    /**
     * Read from LibrarySync on every access, so a request made after the stored token changes uses
     * the new one.
     */
    val authToken: String
        get() = LibrarySync.getUserToken()

    /**
     * Fixed at 1 and used as the version in every request built inside this class that does not
     * take one from the caller.
     */
    val apiVersion: Int
        get() = 1

    fun fetchReadingNoteUpdateRequest(it: ReqSetReadingNoteUpdate) =
        API.request<ReqSetReadingNoteUpdate, ResSetReadingNoteUpdate>(it, mapOf("Authorization" to " " + authToken))

    fun fetchReadingNoteUpdateCheck(it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    fun fetchReadingNoteUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it


    fun pwdChangeRequest(it: ReqPwdChange) = API.request<ReqPwdChange, ResPwdChange>(it)

    fun updateCheckRequest(it: ReqUpdateCheck) = API.request<ReqUpdateCheck, ResUpdateCheck>(it)

    // A forced update ("Y") ends the chain with the server's message as the error.
    fun updateCheckFilter(res: ResUpdateCheck): Boolean {
        // Only a successful answer is examined, and only its first entry. Flags [Y, N] fail, [N,
        // Y] pass, and an empty or null list passes. A nonzero result also returns true.
        if (res.result == 0) {
            val list: List<UpdateCheck>? = res.list
            if (list?.firstOrNull()?.au_force_flag == "Y") {
                throw NetworkErrors.create(res.resultMsg ?: "")
            }
        }
        return true
    }

    fun makeErrorMsg(msg: String?): Exception {
        // A null or blank message is replaced by the default error text from the app's string
        // resources, and any other message is used as it is. Either way the text goes into
        // NetworkErrors.create.
        val errorMsg = if (msg.isNullOrBlank()) {
            String.format(
                Locale.getDefault(),
                Evdator.instance.getString(R.string.error_default_msg_int)
            )
        } else {
            msg
        }

        return NetworkErrors.create(errorMsg)
    }

    // Token-related error codes hand over to the login handler.
    fun onError(error: Int?, starLogin: Boolean = true) {

        val errorList: ArrayList<Int>

        // With starLogin true, -1001 to -1004 all start the login handling; with false, -1002 is
        // left out. A -1002 from the category check therefore does nothing here, while a -1003
        // from any caller calls handleAuthError, and a null code matches nothing.
        if (starLogin) {
            errorList = arrayListOf(-1001, -1002, -1003, -1004)
        } else {
            errorList = arrayListOf(-1001, -1003, -1004)
        }
        if (error in errorList) {
            LoginController().handleAuthError()
        }
    }

    /**
     * result starts at -1, not 0, until a mapper copies the server's result in. The two lists
     * start empty and are only appended to.
     */
    class HomeBookList() {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var total: Int? = 0
        var books: MutableList<Books> = ArrayList()
        var serieslist: MutableList<Series> = ArrayList()
    }

    /**
     * Note summary for one ebook, with title, author and image, the counts per note kind and a
     * seq.
     */
    class UserNote() {
        var ebookId: String = ""
        var authorNm: String = ""
        var imageUrl: String = ""
        var goodsNm: String = ""
        var bookMarkCnt: Int = 0          // 북마크 건수
        var memoCnt: Int = 0              // 메모 등록 건수
        var highLightCnt: Int = 0          // 하이라이트 등록건수
        var regDt: String = ""            // 기록일자
        var seq: Int = 0
    }

    class UserNoteBook() {
        var ebookId: String? = ""
        var totCnt: Int? = 0
        var noteDetailList: List<UserNoteBookDetail> = ArrayList()
    }

    class UserNoteBookDetail() {
        var ebookId: String? = ""
        var goodsNm: String? = ""
        var imageUrl: String? = ""
        var pagePerCent: String? = ""
        var noteGb: Int? = 0              // 기록 구분
        var seq: Int? = 0

        // 공통
        var regDt: String? = ""

        // 하이라이트
        var strText: String? = ""
        var backColor: String? = ""

        // 메모
        var strMemo: String? = ""
    }


    class CateroryBook {
        var bookcode: String? = ""

        var isbn: String? = ""

        var title: String? = ""

        var subtitle: String? = ""

        var writer: String? = ""

        var publisher: String? = ""

        var publishdate: String? = ""

        var coverurl: String? = ""

        var thumburl: String? = ""

        var category: String? = ""

        var filetype: String? = ""

        var limitage: String? = ""

        var series: String? = ""

        var seriesno: Int? = 0
    }

    class CateroryBooks {
        var booktotal: Int? = 0

        var book: MutableList<Book> = mutableListOf()
    }

    /**
     * A series name with its books. toHomeBookInfoList fills it with copies of the response's
     * series books.
     */
    class SeriesInfo{
        var seriesname: String? = ""

        var books: MutableList<Book> = mutableListOf()
    }

    /**
     * A series as the list mappers copy it. mapReadBookEdit and mapReadBookList store the same
     * values as Book records with isSeriseMeta true.
     */
    class Series {
        var seriescode: String? = ""

        var title: String? = ""

        var isbn: String? = ""

        var coverurl: String? = ""

        var thumburl: String? = ""

        var endYN: String? = ""

        var total: Int? = 0

        var category: String? = ""
    }

    /**
     * One named group of books. toHomeBookList fills name, booktotal and uil_code, while
     * toCategoryBookList sets only booktotal and the books.
     */
    class Books {
        var name: String? = ""

        var booktotal: Int? = 0

        var book: MutableList<Book> = mutableListOf()

        var uil_code: String? = ""
    }

    class BookInfo {
        var bookcode: String? = ""

        var papercount: Int? = 0

        var tts: String? = ""

        var filesize: Int? = 0

        var textcount: Int? = 0

        var intro: String? = ""

        var introwriter: String? = ""

        var review: String? = ""

        var toc: String? = ""

        var drm: String? = ""

        var readcount: Int? = 0

        var playtime: String? = ""

        var booklikecount: Int? = 0

        var uclctype: String? = ""

        var today_copybook_total_count: Int? = 0

        var today_copybook_count: Int? = 0

        var today_returnbook_total_count: Int? = 0

        var today_returnbook_count: Int? = 0

        var uis_copy_book_flag: String? = ""

        var uis_return_flag: String? = ""

        var main_cate: String? = ""

        var middle_cate: String? = ""
    }

    class CategoryList {
        var result: Int? = -1

        var message: String? = ""

        var total: Int? = 0

        /**
         * Nullable, though it starts as an empty list and toCategoryList only clears it and adds
         * to it.
         */
        var categorys: MutableList<Category>? = mutableListOf()
    }

    class CategoryBookList {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var books: MutableList<Books> = mutableListOf()

        var serieslist: MutableList<Series> = mutableListOf()
    }

    class HomeBookInfoList {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var popular: MutableList<Book> = mutableListOf()

        var seriesinfo: SeriesInfo = SeriesInfo()

        /**
         * Starts null, but toHomeBookInfoList always sets it, even when the response has no book.
         */
        var book: BookInfo? = null
    }

    class ReadBookList {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var books: MutableList<ReadBook> = mutableListOf()

        var serieslist: MutableList<Series> = mutableListOf()
    }

    class ReadBookDetailSync {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var totalnote: Int = 0

        var notes: List<Note> = ArrayList()

        var book: ReadBook = ReadBook()
    }

    /**
     * mapReadBookUpdate fills result, message and books. notes is never set by the code in this
     * class.
     */
    class ReadBookSync {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var books: MutableList<ReadBook> = mutableListOf()

        var notes: Notes? = null
    }

    class Notes {
        var total: Int = 0

        var note: List<Note> = ArrayList()
    }

    /**
     * Shared result for the report, discussion and reading-note calls. Each mapper fills the list
     * that fits: books for note books, reports for report and comment updates, discussions for
     * discussion lists.
     */
    class ReadingNoteBookList {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var total: Int? = 0

        var books: MutableList<ReadBook> = mutableListOf()

        var reports: MutableList<Report> = mutableListOf()

        var discussions: MutableList<Report> = mutableListOf()
    }

    class ReportBooks {
        var total: Int? = 0

        var book: MutableList<ReadBook> = mutableListOf()
    }


    class Discussion {
        var code: String? = ""

        var book: ReadBook? = null

        var userid: String? = ""

        var content: String? = ""

        var like: Int? = 0

        var dislike: Int? = 0

        var regdate: String? = ""

        var total: Int? = 0

        var finishRead: Int? = 0

        var finishReadDate: String? = ""

        var comments: MutableList<Comment> = mutableListOf()

        /**
         * Inside Discussion the name Comment means this nested class, so comments holds these
         * entries, not the imported Comment used elsewhere in the file.
         */
        class Comment {
            var code: String? = ""

            var userid: String? = ""

            var type: String? = ""

            var comment: String? = ""

            var regdate: String? = ""

        }
    }

    /**************************** Calls the screens make ****************************/

    fun GetHomeBookList(token: String, lastSyncDate: String, ver: Int): Observable<HomeBookList> {
        // Building, sending, checking, converting and saving run in that order on the io
        // scheduler. saveHomeBooks runs only after the check has passed, so a failed result stores
        // nothing.
        return Observable.just(Triple(token, lastSyncDate, ver))
            .subscribeOn(Schedulers.io())
            .map { toHomeBookListRequest(it) }
            .flatMap { requestHomeBookList(token, it) }
            .filter { checkHomeBookListResult(it) }
            .map { toHomeBookList(it) }
            .map { saveHomeBooks(it) }
    }

    /**
     * Returns a Single. toHomeBookInfoList stores the detail, series and popular books as part of
     * the conversion, before the value is emitted.
     */
    fun GetBookInfoList(token: String, bookcode: String, ver: Int): Single<HomeBookInfoList> {
        return Observable.just(Pair(bookcode, ver))
            .subscribeOn(Schedulers.io())
            .map { toBookInfoListRequest(it) }
            .flatMap { requestBookInfoList(token, it) }
            .filter { checkBookInfoList(it) }
            .map { toHomeBookInfoList(it) }
            .singleOrError()
    }

    /**
     * The category request is built inline from the same (token, lastSyncDate, ver) triple. Its
     * check skips the -1002 login handling.
     */
    fun GetCategoryList(token: String, lastSyncDate: String, ver: Int): Single<CategoryList> {
        return Observable.just(Triple(token, lastSyncDate, ver))
            .subscribeOn(Schedulers.io())
            .map { ReqGetCategoryList().apply { setData(it.first, it.second, it.third) } }
            .flatMap { requestCategory(token, it) }
            .filter { checkCategoryResult(it) }
            .map { toCategoryList(it) }
            .singleOrError()
    }

    /**
     * The parameters go into the septuple in request order, and the converted list is saved before
     * the Single emits it.
     */
    fun GetCategoryBookList(token: String, type: String, page: Int, count: Int, contentType: String, categories: List<String>, lastSyncDate: String, ver: Int): Single<CategoryBookList> {
        return Observable.just(Septuple(type, page, count, contentType, categories, lastSyncDate, ver))
            .subscribeOn(Schedulers.io())
            .map { makeCategoryBookListRequest(it) }
            .flatMap { requestCategoryBookList(token, it) }
            .filter { checkCategoryBookListResult(it) }
            .map { toCategoryBookList(it) }
            .map { saveCategoryBooks(it) }
            .singleOrError()
    }

    /**
     * mapReadBookList writes to fileSource and Realm during the map, so a subscriber that only
     * wants the list still causes those writes.
     */
    fun GetReadBookList(token: String, lastSyncDate: String, ver: Int): Single<ReadBookList> {
        return Observable.just(Triple(token, lastSyncDate, ver))
            .subscribeOn(Schedulers.io())
            .map { buildReadBookListRequest(it) }
            .flatMap { requestReadBookList(token, it) }
            .filter { checkReadBookListResult(it) }
            .map { mapReadBookList(it) }
            .singleOrError()
    }

    /** sc "A" puts the book on the shelf, "D" takes it off. */
    fun GetReadBookEdit(token: String, bookcode: String, sc: String, ver: Int): Single<ReadBookList> {
        // sc is used twice: it goes into the request and, captured from the parameter, into
        // mapReadBookEdit, where it decides whether anything is stored.
        return Observable.just(Triple(bookcode, sc, ver))
            .subscribeOn(Schedulers.io())
            .map { toReadBookEditRequest(it) }
            .flatMap { requestReadBookEdit(token, it) }
            .filter { checkReadBookEditResult(it) }
            .map { mapReadBookEdit(sc, it) }
            .singleOrError()
    }

    /**
     * A nonzero result fails the stream without onError. A successful one is emitted as the
     * trimmed copy that copyDownload makes.
     */
    fun GetDownload(token: String, bookcode: String, ver: Int): Observable<ResDonload> {
        return Observable.just(Pair(bookcode, ver))
            .subscribeOn(Schedulers.io())
            .map { toDownloadRequest(it) }
            .flatMap { requestDownload(token, it) }
            .filter { checkDownloadResult(it) }
            .map { copyDownload(it) }
    }

    /** Tells the server a downloaded book was deleted or given back. */
    fun GetDelDownload(token: String, bookcode: String, ver: Int): Observable<ResDonload> {
        // A nonzero result goes to onError and ends the stream. A successful response is emitted
        // as it came.
        return Observable.just(Pair(bookcode, ver))
            .subscribeOn(Schedulers.io())
            .map { toDelDownBookRequest(it) }
            .flatMap { requestDelDownload(token, it) }
            .filter { checkDelDownloadResult(it) }
            .map { returnDelDownloadResult(it) }
    }

    /**
     * Uses the token from LibrarySync and apiVersion, and emits the raw response once the check
     * passes.
     */
    fun GetContentLike(contentId: String): Single<ResGetContentLike> {
        return Observable.just(contentId)
            .subscribeOn(Schedulers.io())
            .map { makeContentLikeRequest(it) }
            .flatMap { requestContentLike(it) }
            .filter { checkContentLikeResult(it) }
            .singleOrError()
    }

    /**
     * The order follows makeReportListRequest: bookcode, includeInfo, onlyuser, page, count, ver.
     */
    fun GetReadBookReportList(token: String, bookcode: String, includeInfo: String, onlyuser: String, page: Int, count: Int, ver: Int): Observable<ReadingNoteBookList> {
        return Observable.just(Sixtuple(bookcode, includeInfo, onlyuser, page, count, ver))
            .subscribeOn(Schedulers.io())
            .map { makeReportListRequest(it) }
            .flatMap { requestReportList(token, it) }
            .filter { checkReportListResult(it) }
            .map { mapReportList(it) }
    }

    /**
     * The order follows makeReportIsopenUpdateRequest: reportcode, isopen, includeInfo, page,
     * count, ver.
     */
    fun GetReadBookReportIsopenUpdate(token: String, reportcode: String, isopen: String, includeInfo: String, page: Int, count: Int, ver: Int): Observable<ReadingNoteBookList> {
        return Observable.just(Sixtuple(reportcode, isopen, includeInfo, page, count, ver))
            .subscribeOn(Schedulers.io())
            .map { makeReportIsopenUpdateRequest(it) }
            .flatMap { requestReportIsopenUpdate(token, it) }
            .filter { checkReportIsopenUpdateResult(it) }
            .map { mapReportIsopenUpdate(it) }
    }

    /** The home pop-up: today's notice, else the new books, else none (HomePopupCombiner decides). */
    fun GetHomePopup(): Single<PopupModel> {
        // Both requests are built with apiVersion and run on the io scheduler. Neither response's
        // result is checked before the notices are filtered or the books are saved.
        val notices = Observable.just(apiVersion).subscribeOn(Schedulers.io())
            .map { appNoticeRequest(it) }
            .flatMap { requestAppNotice(it) }
            .map { filterAppNotices(it) }
        val books = Observable.just(apiVersion).subscribeOn(Schedulers.io())
            .map { appBookRequest(it) }
            .flatMap { requestAppBook(it) }
            .map { saveAppBooks(it) }
        // zip waits for one notice response and one book response before combining them. An error
        // in either source ends the Single with that error.
        return Observable.zip(notices, books, HomePopupCombiner()).singleOrError()
    }

    /**************************** Request, check and result steps of the public calls ****************************/

    fun <T> checkResult(result: Int?, message: String?, value: T, starLogin: Boolean = true): Boolean {
        // 0:성공. Anything else reports the code (session codes renew or log out) and ends the stream.
        if (result == null || result != 0) {
            // For example, result 5 with a blank message: onError finds no session code and the
            // error carries the default text. Result -1001 also calls handleAuthError before the
            // throw.
            onError(result, starLogin)
            throw makeErrorMsg(message)
        }
        return true
    }

    /**
     * These four steps give GetReadDiscussionBookList separate request, send, check and convert
     * stages, each passing straight to one method above.
     */
    fun readDiscussionBookListRequest(it: Quadruple<String, Int, Int, Int>) = makeDiscussionBookListRequest(it)
    fun requestReadDiscussionBookList(token: String, it: ReqGetDiscussionBookList) = requestDiscussionBookList(token, it)
    fun checkReadDiscussionBookList(it: ResGetReportBookList) = checkDiscussionBookListResult(it)
    fun readDiscussionBookListResult(it: ResGetReportBookList) = mapDiscussionBookList(it)

    /**
     * A null comment becomes a new Comment before the quintuple reaches the builder.
     */
    fun readDiscussionCommentUpdateRequest(it: Quintuple<String, String, String, Comment?, Int>) =
        makeDiscussionCommentUpdateRequest(Quintuple(it.first, it.second, it.third, it.fourth ?: Comment(), it.fifth))
    fun requestReadDiscussionCommentUpdate(token: String, it: ReqSetDiscussionCommentUpdate) = requestDiscussionCommentUpdate(token, it)
    fun checkReadDiscussionCommentUpdate(it: ResSetDiscussionCommentUpdate) = checkDiscussionCommentUpdateResult(it)
    fun readDiscussionCommentUpdateResult(it: ResSetDiscussionCommentUpdate) = mapReadDiscussionCommentUpdate(it)

    fun readDiscussionListRequest(it: Septuple<String, String, String, Int, Int, Report?, Int>) =
        makeDiscussionListRequest(Septuple(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth ?: Report(), it.seventh))
    fun checkReadDiscussionList(it: ResGetDiscussionList) = checkDiscussionListResult(it)
    /**
     * The discussions of the response are added as they are, not copied. total comes from the
     * response.
     */
    fun readDiscussionListResult(it: ResGetDiscussionList): ReadingNoteBookList {
        val list = ReadingNoteBookList()
        list.result = it.result
        list.message = it.message
        list.imageBaseUrl = it.imageBaseUrl
        list.total = it.total
        it.discussions?.let { list.discussions.addAll(it) }
        return list
    }

    fun readReportBookListRequest(it: Quintuple<String, Int, Int, String, Int>) = makeReportBookListRequest(it)
    fun requestReadReportBookList(token: String, it: ReqGetReportBookList) = requestReportBookList(token, it)
    fun checkReadReportBookList(it: ResGetReportBookList) = checkReportBookListResult(it)
    fun readReportBookListResult(it: ResGetReportBookList) = mapReportBookList(it)

    /**
     * bookcode and the version or type go to setData in that order.
     */
    fun readingNoteBookAnnotationListRequest(bookcode: String, ver: Int): ReqGetReadingNoteBookAnnotationList {
        val request = ReqGetReadingNoteBookAnnotationList()
        request.setData(bookcode, ver)
        return request
    }
    fun requestReadingNoteBookAnnotationList(token: String, it: ReqGetReadingNoteBookAnnotationList) = requestAnnotationList(token, it)
    fun checkReadingNoteBookAnnotationList(it: ResGetReadingNoteBookAnnotationList) = checkAnnotationListResult(it)
    fun readingNoteBookAnnotationListResult(it: ResGetReadingNoteBookAnnotationList) = returnAnnotationList(it)

    fun readingNoteBookListRequest(ver: Int, page: Int): ReqGetReadingNoteBookList {
        val request = ReqGetReadingNoteBookList()
        request.setData(ver)
        return request
    }
    fun checkReadingNoteBookList(it: ResGetReadingNoteBookList) = checkResult(it.result, it.message, it)
    /**
     * The note books are added to books as the response holds them.
     */
    fun readingNoteBookListResult(it: ResGetReadingNoteBookList): ReadingNoteBookList {
        val list = ReadingNoteBookList()
        list.result = it.result
        list.message = it.message
        list.imageBaseUrl = it.imageBaseUrl
        list.total = it.total
        it.books?.let { list.books.addAll(it) }
        return list
    }

    /**
     * (bookcode, note, nIndex) go to setData in that order.
     */
    fun readingNoteUpdateRequest(it: Triple<String, Note, Int>): ReqSetReadingNoteUpdate {
        val request = ReqSetReadingNoteUpdate()
        request.setData(it.first, it.second, it.third)
        return request
    }
    fun checkReadingNoteUpdate(it: ResSetReadingNoteUpdate) = checkResult(it.result, it.message, it)
    fun readingNoteUpdateResult(it: ResSetReadingNoteUpdate) = it

    fun readingNotesUpdateRequest(it: Triple<String, ArrayList<Note>, Int>): ReqSetReadingNoteListUpdate {
        val request = ReqSetReadingNoteListUpdate()
        request.setData(it.first, it.second, it.third)
        return request
    }
    fun requestReadingNotesUpdate(token: String, it: ReqSetReadingNoteListUpdate) =
        API.request<ReqSetReadingNoteListUpdate, ResSetReadingNoteUpdate>(it, mapOf("Authorization" to " $token"))
    fun checkReadingNotesUpdate(it: ResSetReadingNoteUpdate) = checkResult(it.result, it.message, it)
    fun readingNotesUpdateResult(it: ResSetReadingNoteUpdate) = it

    /**
     * The version is apiVersion, not a value from the caller.
     */
    fun fetchReadingNoteUpdateRequest(it: Pair<String, Note>): ReqSetReadingNoteUpdate {
        val request = ReqSetReadingNoteUpdate()
        request.setData(it.first, it.second, apiVersion)
        return request
    }
    fun requestFetchReadingNoteUpdate(it: ReqSetReadingNoteUpdate) = fetchReadingNoteUpdateRequest(it)
    fun checkFetchReadingNoteUpdate(it: ResSetReadingNoteUpdate) = fetchReadingNoteUpdateCheck(it)

    /**
     * The request body takes nothing from the token argument. requestReLogin carries the token in
     * the header.
     */
    fun reLoginRequest(token: String) = ReqAppReLogin()

    fun renewTokenRequest(token: String) = ReqAppReLogin()
    fun requestRenewToken(token: String, it: ReqAppReLogin) = requestReLogin(token, it)
    fun checkRenewToken(it: ResEbookAppLogin) = checkResult(it.result, it.message, it, false)
    // The renewed token replaces the stored user's.
    fun renewTokenResult(it: ResEbookAppLogin): String {
        LoginController().storeToken(it.token)
        return it.token
    }

    fun readReportUpdateRequest(it: Quadruple<String, String, Report, Int>): ReqSetReportUpdate {
        val request = ReqSetReportUpdate()
        request.setData(it.first, it.second, it.third, it.fourth)
        return request
    }
    fun checkReadReportUpdate(it: ResSetReportUpdate) = checkResult(it.result, it.message, it)

    fun readingTimeUpdateRequest(it: Septuple<String, String, String, String, String, String, Int>): ReqSetReadingTimeUpdate {
        val request = ReqSetReadingTimeUpdate()
        request.setData(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh)
        return request
    }
    fun requestReadingTimeUpdate(token: String, it: ReqSetReadingTimeUpdate) =
        API.request<ReqSetReadingTimeUpdate, ResSetReadingTimeUpdate>(it, mapOf("Authorization" to " $token"))
    fun checkReadingTimeUpdate(it: ResSetReadingTimeUpdate) = checkResult(it.result, it.message, it)

    fun reportCommentUpdateRequest(it: Quadruple<String, String, Comment, Int>): ReqSetReportCommentUpdate {
        val request = ReqSetReportCommentUpdate()
        request.setData(it.first, it.second, it.third, it.fourth)
        return request
    }
    fun requestReportCommentUpdate(token: String, it: ReqSetReportCommentUpdate) =
        API.request<ReqSetReportCommentUpdate, ResSetReportCommentUpdate>(it, mapOf("Authorization" to " $token"))
    fun checkReportCommentUpdate(it: ResSetReportCommentUpdate) = checkResult(it.result, it.message, it)
    /**
     * The reports of the response are added to reports as they are. total stays at 0 because it is
     * not copied.
     */
    fun reportCommentUpdateResult(it: ResSetReportCommentUpdate): ReadingNoteBookList {
        val list = ReadingNoteBookList()
        list.result = it.result
        list.message = it.message
        list.imageBaseUrl = it.imageBaseUrl
        it.reports?.let { list.reports.addAll(it) }
        return list
    }

    /**
     * The version comes first, then bookCode, type and seq, all passed to the ReqChallengeStart
     * constructor.
     */
    fun challengeStartRequest(it: Triple<String, String, Int>) = ReqChallengeStart(apiVersion, it.first, it.second, it.third)
    fun requestChallengeStart(it: ReqChallengeStart) =
        API.request<ReqChallengeStart, ResChallengeStart>(it, mapOf("Authorization" to " $authToken"))
    fun checkChallengeStart(it: ResChallengeStart) = checkResult(it.result, it.message, it)

    fun challengeEndRequest(it: Quadruple<String, String, String, String?>) =
        ReqChallengeEnd(apiVersion, it.first, it.second, it.third, it.fourth)
    fun requestChallengeEnd(it: ReqChallengeEnd) =
        API.request<ReqChallengeEnd, ResChallengeEnd>(it, mapOf("Authorization" to " $authToken"))
    fun checkChallengeEnd(it: ResChallengeEnd) = checkResult(it.result, it.message, it)

    /**
     * Each of the read-book update stages below passes straight to one method above.
     * GetReadBookUpdate and GetReadBookUpdatePlain are built from them.
     */
    fun readBookUpdateRequest(it: Octuple<String, Int, Int, Int, String, String, Int, Int>) = makeReadBookUpdateRequest(it)
    fun checkReadBookUpdate(it: ResSetReadBookUpdate) = checkReadBookUpdateResult(it)
    fun readBookUpdateResult(it: ResSetReadBookUpdate) = mapReadBookUpdate(it)
    fun readBookUpdatePlainRequest(it: Pair<ReqSetReadBookUpdate.Book, Int>) = buildReadBookUpdateRequestPlain(it)
    fun checkReadBookUpdatePlain(it: ResSetReadBookUpdate) = checkReadBookUpdatePlainResult(it)

    /**
     * Goes through the companion eventServiceRequest, which reads the token from LibrarySync
     * itself.
     */
    fun requestEventService(it: ReqEventService) = eventServiceRequest(it)
}
