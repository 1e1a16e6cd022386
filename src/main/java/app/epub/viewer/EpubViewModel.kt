package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubSearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EpubViewModel {
    private suspend fun annotationDataCoroutine(data: BDBePubAnnotationItem) {
        var idx = 0
        for (item in annotationItems) {
            if (item.AnnotationId == data.AnnotationId) {
                annotationItems[idx] = data

                val oldAnnotationItem = withContext(Dispatchers.IO) {
                    annotationItemCoroutine(data)
                }

                // With no stored note for this id, the in-memory entry is still replaced but
                // nothing is written.
                if (oldAnnotationItem != null) {
                    var annotationItem = BdbNote()

                    annotationItem.id = oldAnnotationItem.id
                    // Types other than highlight and memo are stored as 0.
                    annotationItem.type = when (data.type) {
                        BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
                        BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
                        else -> 0
                    }
                    // Each field below keeps the stored value unless the incoming one is set (a
                    // non-blank string or a positive number) and differs. For example, SpineId 0
                    // keeps a stored fileno of 3, while SpineId 5 replaces it.
                    annotationItem.fileno =
                        if (data.SpineId <= 0 || oldAnnotationItem.fileno == data.SpineId) oldAnnotationItem.fileno else
                            data.SpineId
                    annotationItem.setChapterTitle(
                        if (data.strToc.isNullOrBlank() || oldAnnotationItem.chaptertitle == data.strToc
                        ) oldAnnotationItem.chaptertitle else data.strToc
                    )
                    annotationItem.start = if (data.StartPosition.isNullOrBlank() ||
                        oldAnnotationItem.start == data.StartPosition
                    ) oldAnnotationItem.start else data.StartPosition
                    annotationItem.end = if (data.EndPosition.isNullOrBlank() ||
                        oldAnnotationItem.end == data.EndPosition
                    ) oldAnnotationItem.end else data.EndPosition
                    annotationItem.memo = if (data.memo.isNullOrBlank() ||
                        oldAnnotationItem.memo == data.memo
                    ) oldAnnotationItem.memo else data.memo
                    annotationItem.color = if (data.color.isNullOrBlank() ||
                        oldAnnotationItem.color == data.color
                    ) oldAnnotationItem.color else data.color
                    annotationItem.page = if (data.PageNo <= 0 || oldAnnotationItem.page == data.PageNo) {
                        oldAnnotationItem.page
                    } else {
                        data.PageNo
                    }
                    annotationItem.setEpubJsCfi(
                        if (data.epubJsCfi.isNullOrBlank() ||
                            oldAnnotationItem.epubJsCfi == data.epubJsCfi
                        ) {
                            oldAnnotationItem.epubJsCfi
                        } else {
                            data.epubJsCfi
                        }
                    )
                    // Unlike the merged fields above, the sync flag is always overwritten with the
                    // incoming value.
                    annotationItem.isSynced = data.publishYN

                    withContext(Dispatchers.IO) {
                        addAnnotationCoroutine(annotationItem)
                    }
                }
                // the position count starts over after each replaced item
                idx = 0
            }
            idx++
        }
    }

    private suspend fun addAnnotationCoroutine(item: BdbNote) {
        AppGlobals.bdbListener.isBookDownloaded(item)
    }

    private suspend fun annotationItemCoroutine(item: BDBePubAnnotationItem): BdbNote? {
        return AppGlobals.bdbListener.findBookById(item.AnnotationId)
    }

    private fun searchEndCoroutine() {
        bookmarkedLive.value = false
    }

    private fun searchStartCoroutine() {
        bookmarkedLive.value = true
    }

    private fun searchStatusCoroutine(searchResultList: ArrayList<BDBePubSearchItem>) {
        if (searchResultList.isEmpty()) {
            // An empty result publishes a new empty list rather than the caller's list.
            searchResults.value = arrayListOf()
        } else {
            for (result in searchResultList) {
                // Negative page numbers are looked up as page 0.
                result.Toc = layoutHelper.tocFor(result.PageNo.coerceAtLeast(0))
            }
            searchResults.value = searchResultList
        }
    }

    private suspend fun readyCoroutine(status: Boolean) {
        if (status) {
            // Only a true status waits 500 ms. False is published at once.
            delay(500)
        }
        readyState.value = status
    }

    private suspend fun initDoneCoroutine() {
        epubView?.RemoveTTSSelection()

        val lastSpineItem = ttsTexts!![ttsTexts!!.size - 1]
        ttsIndex = 0
        ttsTexts = null

        // startPage.value must be non-null. An end page of 0 or less, or one equal to the start
        // page, falls through to a plain next-page move.
        if (lastSpineItem.getEndPage() > 0 && lastSpineItem.getEndPage() != startPage.value!!) {
            val rPage = epubView?.getRightPageTextList()
            if (rPage != null) {
                isRightPage = true
                applyTextList(rPage)
            } else {
                epubView?.MoveToPage(startPage.value!! + 1)// 마지막 페이지가 아닐때(양면보기의 오른쪽페이지)
            }
        } else {
            epubView?.MoveToNextPage()
        }
    }
}
