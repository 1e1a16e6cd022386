/*
 * Builds a flat table of contents from two kinds of engine items and records each entry's
 * neighbour depths. It then maps page numbers to an entry, its title or its parent chapter's
 * title. The page lookups assume entries are in ascending pageNo order. Each load also publishes a
 * snapshot list for observers.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import com.lanbevia.runaengine.data.BDBePubNcxItem
import com.lanbevia.runaengine.data.BDBePubTocItem

class TableOfContents {

    /**
     * Cleared and refilled in place by loadToc; the lookups below scan it in order and rely on
     * ascending pageNo.
     */
    var entries: MutableList<TocEntry> = mutableListOf()

    /** A copy of the entries each time loadToc runs, for the table of contents screen. */
    val entriesLive = MutableLiveData<List<TocEntry>>()

    /**
     * One row of the table; prevDepth and nextDepth are filled by loadToc from the neighbouring
     * rows and stay 0 at the ends of the list.
     */
    class TocEntry {
        var text: String = ""
        var pageNo: Int = 0
        var filename: String? = ""
        var startPageName: String? = ""
        var depth = 0
        var prevDepth = 0
        var nextDepth = 0
        var href: String? = ""
        var spineIndex = 0

        override fun toString(): String {
            return ("TocObject(text='" + this.text + "', "
                    + "pageno=" + this.pageNo
                    + ", filename=" + this.filename
                    + ", startPage=" + this.startPageName
                    + ", depth=" + this.depth
                    + ", prevDepth=" + this.prevDepth
                    + ", nextDepth=" + this.nextDepth
                    + ", href=" + this.href
                    + ", spine=" + this.spineIndex
                    + ")")
        }
    }

    /**
     * findTocIndex gives 0 or -1 for the first entry and for pages before it, so those never get a
     * parent title. With depths [0,1,2] and the page inside entry 2, the walk stops at entry 1 and
     * returns its text.
     */
    fun getChapterTitle(page: Int): String {
        val currEntry = findTocIndex(page)
        if (currEntry <= 0) {
            return ""
        } else {
            val depth = entries[currEntry].depth
            if (depth == 0) return ""
            // walk back to the nearest entry of a shallower depth
            for (i in currEntry - 1 downTo 0 step 1) {
                if (entries[i].depth < depth) {
                    return entries[i].text
                }
            }
        }
        return ""
    }
    fun getTitleForPage(page: Int): String? {
        // A blank entry with pageNo 0 stands before the first real one. With pages [5,12,30], page
        // 3 returns that blank text, page 14 returns entry 12's title, page 40 falls through to
        // the last entry, and a negative page or an empty list gives null.
        var current = TocEntry()
        for (dest in entries) {
            if (current.pageNo <= page && page < dest.pageNo) {
                return current.text
            }
            current = dest
        }
        if (this.entries.size > 0) {
            current = entries[entries.size - 1]
            if (current.pageNo <= page) {
                return current.text
            }
        }
        return null
    }

    fun findTocIndex(page: Int): Int {
        var current = TocEntry()
        // Starts at -1 to pair with the blank entry. With pages [5,12,30], page 3 gives -1, page
        // 14 gives 1, and page 40 gives 2. A negative page or an empty list gives 0.
        var counter = -1
        for (dest in entries) {
            if (current.pageNo <= page && page < dest.pageNo) {
                return counter
            }
            counter += 1
            current = dest
        }
        if (entries.size  > 0) {
            current = entries[entries.size-1]
            if (current.pageNo <= page) {
                return counter
            }
        }
        return 0
    }

    fun loadToc(tocList: Any?) {
        entries.clear()
        if (tocList != null) {
            // A non-list argument throws ClassCastException here; items of any other type are
            // still added as blank entries.
            val list = tocList as List<*>
            if (!list.isEmpty()) {
                var count = 0
                for (item in list) {
                    val tocEntry = TocEntry()
                    if (item is BDBePubNcxItem) {
                        tocEntry.depth = item.depth
                        tocEntry.text = item.Text
                        val content = item.Content
                        // content is "file#anchor"
                        val tokens = content.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        tocEntry.pageNo = item.pageNo
                        tocEntry.filename = tokens[0]
                        tocEntry.spineIndex = item._spineIdx
                        if (tokens.size > 1) {
                            tocEntry.startPageName = tokens[1]
                        }
                    } else if (item is BDBePubTocItem) {
                        tocEntry.depth = item.depth
                        tocEntry.text = item.Text
                        tocEntry.filename = item.href
                        tocEntry.startPageName = null
                        tocEntry.href = item.href
                        tocEntry.spineIndex = item._spineIdx
                        tocEntry.pageNo = item.pageNo
                    }
                    entries.add(tocEntry)
                    // count equals the new entry's index, so entries[count - 1] is its
                    // predecessor. With depths 0 then 1, the first gets nextDepth 1 and the second
                    // prevDepth 1.
                    if (count > 0) {
                        val entry = entries[count - 1]
                        tocEntry.prevDepth = entry.depth
                        entry.nextDepth = tocEntry.depth
                    }
                    count++
                }
            }
        }
        // Posting a copy keeps later clear and add calls from changing the list observers hold.
        // postValue allows calls off the main thread, and a null or empty input posts an empty
        // list.
        entriesLive.postValue(ArrayList(entries))
    }
}
