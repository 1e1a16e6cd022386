package com.evdator.ebook.ui.home.api

import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report

// Nested response and data classes for book, category, series, read-book,
// note and discussion results.
class HomeAPI {

    /**
     * Every field allows null even though it starts as an empty string or zero, so readers must
     * handle both null and the default.
     */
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

        /**
         * Holds Book entries, not CateroryBook.
         */
        var book: MutableList<Book> = mutableListOf()
    }

    class SeriesInfo{
        var seriesname: String? = ""

        var books: MutableList<Book> = mutableListOf()
    }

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
        /**
         * Starts at -1 rather than 0, so it differs from the zero defaults of the count fields
         * until a value is assigned.
         */
        var result: Int? = -1

        var message: String? = ""

        var total: Int? = 0

        /**
         * Nullable unlike the list fields of the other response classes, so callers must check it
         * before iterating.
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

        /**
         * Never null by default; an unset series shows as an empty name and an empty book list.
         */
        var seriesinfo: SeriesInfo = SeriesInfo()

        /**
         * Stays null until detail data is assigned, so callers must check it before reading.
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

        /**
         * Non-null Int, unlike the nullable counts elsewhere, so it reads 0 when unset.
         */
        var totalnote: Int = 0

        /**
         * Read-only List, so notes are replaced as a whole rather than added in place.
         */
        var notes: List<Note> = ArrayList()

        var book: ReadBook = ReadBook()
    }

    class ReadBookSync {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var books: MutableList<ReadBook> = mutableListOf()

        /**
         * Null until assigned, unlike the always-present books list beside it.
         */
        var notes: Notes? = null
    }

    class Notes {
        var total: Int = 0

        var note: List<Note> = ArrayList()
    }

    class ReadingNoteBookList {
        var result: Int? = -1

        var message: String? = ""

        var imageBaseUrl: String? = ""

        var total: Int? = 0

        var books: MutableList<ReadBook> = mutableListOf()

        var reports: MutableList<Report> = mutableListOf()

        /**
         * Uses the same Report type as reports.
         */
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
         * Nested inside Discussion, so other code refers to it as Discussion.Comment.
         */
        class Comment {
            var code: String? = ""

            var userid: String? = ""

            var type: String? = ""

            var comment: String? = ""

            var regdate: String? = ""

        }
    }

}
