package app.epub.record

import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE

/**
 * The annotation the reader has selected (new selection or stored item): its range in the engine's
 * terms, the on-screen box of its first line, colour, page, date and memo.
 */
class AnnotationRecord(
    var type: BDBEPUB_ANNOTATION_TYPE,
    var id: String,
    var spineId: Int,
    var startPosition: String,
    var endPosition: String,
    var startXPath: String,
    var startXPathOffset: Int,
    var endXPath: String,
    var endXPathOffset: Int,
    var selectedText: String,
    var left: Int,
    var top: Int,
    var width: Int,
    var height: Int,
    var color: String,
    var pageNo: String,
    var date: String,
    var memo: String,
    var publishYN: Boolean
) {
    /** The memo screen's line over the memo: when the note was made. */
    val label: String get() = date
    /** The marked text the memo is about, shown underlined on the memo screen. */
    val title: String get() = selectedText
    /** The page the note stands on. */
    val page: String get() = pageNo
}
