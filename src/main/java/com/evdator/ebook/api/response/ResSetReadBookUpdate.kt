/*
 * Holds a read-book update response: an optional book record, a result code, a message and a list
 * of ReadBook rows.
 */
package com.evdator.ebook.api.response

import com.evdator.ebook.db.data.ReadBook

class ResSetReadBookUpdate : ResBaseObject() {
    var book  : ResBook? = null
    /**
     * Starts at -1 with an empty message, so an unfilled response keeps these defaults.
     */
    var result : Int? = -1
    var message : String? = ""
    /**
     * Defaults to an empty list rather than null.
     */
    var books : List<ReadBook> = ArrayList<ReadBook>()

    data class ResBook (
            val librarybookcode : String,
            val bookcode : String,
            val seq : Int,
            val readstatus : String,
            val lastreadpercent : Int,
            val lastreadfile : Int,
            val lastreadpos : String,
            val lastreaddate : String,
            val finishread : Int,
            val finishreaddate : String
    ) {
        // Quotes string fields in single quotes and leaves numbers bare.
        override fun toString(): String {
            return "ResBook(librarybookcode='$librarybookcode', bookcode='$bookcode', seq=$seq, readstatus='$readstatus', lastreadpercent=$lastreadpercent, lastreadfile=$lastreadfile, lastreadpos='$lastreadpos', lastreaddate='$lastreaddate', finishread=$finishread, finishreaddate='$finishreaddate')"
        }
    }
}
