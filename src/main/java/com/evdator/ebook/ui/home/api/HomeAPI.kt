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

class HomeAPI {
    companion object {
        // Copies the app books into local Book records and stores them
        private fun saveAppBooks(res: ResGetAppBook): ResGetAppBook {
            // Each app book becomes a new Book record. When appbooks is null, saveBooks still
            // runs, with an empty list.
            val list = ArrayList<Book>()
            val appbooks = res.appbooks
            if (appbooks != null) {
                for (book in appbooks) {
                    list.add(
                        Book().apply {
                            bookcode = book.ucmcode
                            isbn = book.isbn
                            title = book.ucmtitle
                            subtitle = book.subtitle
                            writer = book.ucmwriter
                            publisher = book.publisher
                            publishdate = book.publishdate
                            // coverurl and thumburl both take ucmcover, so the stored thumbnail is
                            // the same image as the cover.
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
            // The response is returned unchanged so this step can sit in a chain between fetching
            // and using the data.
            AppSingletons.fileSource.saveBooks(list)
            return res
        }

        private fun toBookInfoListRequest(params: Pair<String, Int>): ReqGetHomeBookInfoList {
            val request = ReqGetHomeBookInfoList()
            request.setData(params.first, params.second)
            return request
        }

        // BOOK INFO & SERIES INFO response
        private fun toHomeBookInfoList(res: ResGetHomeBookInfoList): HomeBookInfoList {
            val dest = HomeBookInfoList()

            // When the response has no book, neither the detail record nor the series books are
            // stored. The BookInfo built below is still created, with every field null.
            if (res.book != null) {
                // This stored record holds only the detail fields. Title, writer and cover come
                // from list records that share the bookcode.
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
                // Each series book is stored on its own and also attached to detail.seriesList.
                // That must finish before detail is saved, so the saved record carries the whole
                // series.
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
                AppSingletons.fileSource.saveBook(detail)
            }

            // Popular books are stored as received. dest.popular below gets fresh copies, so
            // changes to the returned list do not touch the stored objects.
            for (book in res.popular) {
                AppSingletons.fileSource.saveBook(book)
            }
            dest.apply {
                result = res.result
                message = res.message
                imageBaseUrl = res.imageBaseUrl

                // Unlike the stored detail record, this also carries like counts, copy and return
                // counters, flags and categories.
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
                // An empty or null popular list leaves dest.popular empty.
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
                seriesinfo = SeriesInfo().apply {
                    seriesname = res.seriesinfo.seriesname
                    // An empty series leaves books empty, and seriesname is still copied.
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

        private fun toCategoryList(res: ResGetCategoryList): CategoryList {
            val list = CategoryList()
            list.result = res.result
            list.message = res.message
            list.total = res.total
            // A null or empty server list leaves categorys as its default empty list. total is
            // copied either way, so it can be non-zero while the list is empty.
            if (res.categorys != null) {
                if (!res.categorys!!.isEmpty()) {
                    list.categorys?.clear()
                    val categorys = res.categorys
                    if (categorys != null) {
                        for (category in categorys) {
                            // A new Category is built rather than reusing the server object, so
                            // later edits to the result do not reach the response.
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

        private fun toCategoryBookList(res: ResGetCategoryBookList): CategoryBookList {
            val list = CategoryBookList()
            list.result = res.result
            list.message = res.message
            list.imageBaseUrl = res.imageBaseUrl
            if (res.books != null) {
                val books = Books()
                // A negative total from the server is shown as zero
                books.booktotal = if (res.books.booktotal!! < 0) 0 else res.books.booktotal
                // booktotal comes from the server and is not recounted, so it can differ from the
                // number of books copied here.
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
                // This result holds at most one group. The group is added even when it has no
                // books, unlike toHomeBookList, which drops empty groups.
                list.books.add(books)
            }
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

        private fun saveCategoryBooks(list: CategoryBookList): CategoryBookList {
            // All groups are handed to saveBookGroups in one call. The same list is returned so it
            // can pass on down the chain.
            AppSingletons.fileSource.saveBookGroups(list.books)
            return list
        }

        private fun toDelDownBookRequest(params: Pair<String, Int>): ReqDelDownBook {
            val request = ReqDelDownBook()
            // The pair's first and second values go to setData in that order.
            request.setData(params.first, params.second)
            return request
        }

        private fun toDownloadRequest(params: Pair<String, Int>): ReqDownload {
            val request = ReqDownload()
            request.setData(params.first, params.second)
            return request
        }

        private fun copyDownload(res: ResDonload): ResDonload {
            // A new response and Info are built, so later changes to the server response do not
            // reach the copy. Only these six Info fields carry over, and res.info must not be
            // null.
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

        private fun toHomeBookListRequest(params: Triple<String, String, Int>): ReqGetHomeBookList {
            val request = ReqGetHomeBookList()
            // The triple's values go to setData in order: first, second, third.
            request.setData(params.first, params.second, params.third)
            return request
        }

        // BOOK LIST response
        private fun toHomeBookList(res: ResGetHomeBookList): HomeBookList {
            return HomeBookList().apply {
                result = res.result
                message = res.message
                imageBaseUrl = res.imageBaseUrl
                total = res.total
                // A null books list leaves the result with no groups. result, message,
                // imageBaseUrl and total are still copied.
                if (res.books != null) {
                    for (origin in res.books) {
                        val dest = Books().apply {
                            name = origin.name
                            // name, booktotal and uil_code are taken from the server as-is, even
                            // when the copied book count differs.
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
                        // A group with no books is left out, so the screen never gets an empty
                        // group. The group's server-side booktotal is ignored in this check.
                        if (dest.book.size > 0)
                            this.books.add(dest)
                    }
                }

                // A null or empty serieslist leaves the result's serieslist empty.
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

        private fun saveHomeBooks(list: HomeBookList): HomeBookList {
            // Only the book groups are stored. Series entries and the response status are not
            // saved.
            AppSingletons.fileSource.saveBookGroups(list.books)
            return list
        }

        private fun toReadBookEditRequest(params: Triple<String, String, Int>): ReqGetReadBookEdit {
            val request = ReqGetReadBookEdit()
            request.setData(params.first, params.second, params.third)
            return request
        }
    }

    class Books {
        var name: String? = ""
        /**
         * These defaults apply until a response is copied in. A group built here starts with zero
         * books and empty strings.
         */
        var booktotal: Int? = 0
        var book: MutableList<Book> = mutableListOf()
        var uil_code: String? = ""
    }

    class CategoryList {
        /**
         * result stays -1 until toCategoryList copies the server value.
         */
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        /**
         * toCategoryList uses this list with !!, so it must stay non-null.
         */
        var categorys: MutableList<Category>? = mutableListOf()
    }

    class SeriesInfo {
        var seriesname: String? = ""
        var books: MutableList<Book> = mutableListOf()
    }
}
