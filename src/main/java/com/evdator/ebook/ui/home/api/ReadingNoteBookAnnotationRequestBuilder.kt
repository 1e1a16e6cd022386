/*
 * Builds a ReqGetReadingNoteBookAnnotationList from the captured book code and version each time
 * it is invoked; the argument is ignored.
 */
package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList

internal class ReadingNoteBookAnnotationRequestBuilder(
    private val bookcode: String,
    private val ver: Int
) : (Any?) -> ReqGetReadingNoteBookAnnotationList {

    override fun invoke(p1: Any?): ReqGetReadingNoteBookAnnotationList {
        val request = ReqGetReadingNoteBookAnnotationList()
        request.setData(bookcode, ver)
        return request
    }
}
