package app.epub.viewer

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.t
import androidx.lifecycle.viewModelScope
import com.lanbevia.UnDrmHelper
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.IBDBePubViewListener
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubHistoryItem
import com.lanbevia.runaengine.data.BDBePubImgItem
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.lanbevia.runaengine.data.BDBePubMultimediaItem
import com.lanbevia.runaengine.data.BDBePubPosition
import com.lanbevia.runaengine.data.BDBePubSearchItem
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDBePubViewTheme
import com.lanbevia.runaengine.epub.BDBePubPackage
import app.config.AppGlobals
import event.EpubMenuState
import event.ViewerEvent
import highlight.AnnotationResult
import io.realm.r0_2
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.AnnotationRecord
import app.listeners.BaseViewerViewModel
import app.listeners.PageTurnController
import app.listeners.TableOfContents
import app.tts.TtsListener
import app.util.ViewUtils

open class EpubViewModel : BaseViewerViewModel(), TtsListener {
    enum class MoveMode {
        MOVE_NoSelect,
        MOVE_TOC,
        MOVE_Page,
        MOVE_Paragraph,
        MOVE_SENTENCE,
        MOVE_Char,
        MOVE_Word,
        MOVE_OBJECT,
        MOVE_PLAYING
    }

    /* ===== Members ===== */
    var epubView: BDBePubView? = null
    private var busy = false
    private var isContinuousScroll = false

    /** SpineChange 결과 보관 */
    private var isHighlightSuppressed = false
    internal var currentAnnotation: AnnotationRecord? = null

    internal var isAutoPlay = false
    private val scale = AppGlobals.loadSettings().wordSpacing
    private val defaultScale = AppGlobals.loadSettings().scale
    private val hiddenPageList = arrayListOf<Int>()
    val theme: BDBePubViewTheme = AppGlobals.loadSettings().theme
    val layoutHelper = TableOfContents()
    internal var pageLabel = t<String>()
    internal var fileOrderingDone = t<Boolean>()
    val isContentReady = t<Boolean>()

    lateinit var drmHelper: UnDrmHelper
    internal var currentAnnotationLive = t<AnnotationRecord>()
    var searchResults = t<ArrayList<BDBePubSearchItem>>()
    private var bookmarkedLive = t<Boolean>()
    internal var imageItems = listOf<BDBePubImgItem>()
    private var imageListLive = t<List<BDBePubImgItem>>()

    internal var menuState = t<EpubMenuState>()
    internal var annotationItems = arrayListOf<BDBePubAnnotationItem>()
    internal lateinit var annotationStore: PageTurnController
    var bookRoot: String? = null

    private var isFullScreenLive = t<Boolean>()
    private var moveMode = MoveMode.MOVE_NoSelect
    private val firstPageIndex = 0
    internal var currentIdx = 0
    private val pageLabelMap = hashMapOf<Int, String>()
    private var historyItems = listOf<BDBePubHistoryItem>()
    private var hasHistory = t<Boolean>()

    /* ===== View listener ===== */
    inner class ViewListener : IBDBePubViewListener {
        override fun OnPageChanged(iPage: Int, iPageCount: Int, iEndPage: Int) {
            if (epubView != null) {
                this@EpubViewModel.hasHistory.l(this@EpubViewModel.historyItems.size > 0)
                // Each page change ends continuous scrolling.
                isContinuousScroll = false

                this@EpubViewModel.loadAnchors()
                layoutHelper.setToc(epubView?.GetToc())

                // The first TOC entry seen for a page number wins: if two entries share page 12,
                // page 12 keeps the first entry's text.
                for (tocItem in layoutHelper.entries) {
                    if (pageLabelMap.containsKey(tocItem.pageNo)) continue
                    pageLabelMap[tocItem.pageNo] = tocItem.text
                }

                // A page beyond the reported count leaves startPage and endPage as they were,
                // though the page state and progress are still refreshed.
                if (iPage <= iPageCount) {
                    trackPageMove(startPage.d(), iPage)
                    // Runs before startPage is overwritten below, so trackPageMove and SpineChange
                    // both receive the previous page and the new one; its result is kept in
                    // isHighlightSuppressed.
                    isHighlightSuppressed =
                        epubView!!.SpineChange(this@EpubViewModel.startPage.d()!!, iPage)
                    this@EpubViewModel.endPage.k(iPageCount)
                    // A negative page is stored as 1, so -1 becomes 1.
                    startPage.k(if (iPage < 0) 1 else iPage)
                }

                this@EpubViewModel.updatePageState()
                updateProgress()
            }

            // Runs even when epubView is null, falling back to page 0 and an empty title.
            pageLabel.l(layoutHelper.getTitle(startPage.d() ?: 0) ?: "")
            layoutHelper.markCurrent(startPage.d() ?: 0)
            this@EpubViewModel.notifyPageChanged()
        }

        override fun OnPrepareContent() {
            updateContentReady(false)

            val backColor = mConfig.backColor
            // Only these three backgrounds get white text; any other value, including unknown
            // colors, gets black.
            this@EpubViewModel.textColor.l(
                when (backColor) {
                    "#000000" -> "#ffffff"
                    "#477256" -> "#ffffff"
                    "#555555" -> "#ffffff"
                    else -> "#000000"
                }
            )

            applyBackgroundColor(mConfig.backColor)
        }

        override fun OnPreviousPage(isCfiParagraph: Boolean) {
            // Previous-page requests are dropped while busy or during autoplay.
            if (this@EpubViewModel.busy) return
            if (isAutoPlay) return
            this@EpubViewModel.moveMode = MoveMode.MOVE_Page
            // A page move resets the index to the first position (0).
            this@EpubViewModel.currentIdx = this@EpubViewModel.firstPageIndex

            // In vertical scroll mode a paragraph-level previous move stops here, after moveMode
            // and currentIdx have already been reset.
            if (isCfiParagraph && this@EpubViewModel.mConfig.scrollMode === BDB_SCROLL_MODE.VSCROLL)
                return

            annotationStore.movePrevious(isCfiParagraph)
        }

        override fun OnReadyContent(isCfiParagraph: Boolean, mediaOption: String) {
            // Only a true flag publishes readiness; OnPrepareContent has already published false,
            // and mediaOption is not used.
            if (isCfiParagraph) {
                updateContentReady(isCfiParagraph)
            }
        }

        override fun OnSearchStatus(iPageCount: Int, iSearchPage: Int, arrResult: Any) {
            viewModelScope.launch(Dispatchers.IO) {
                // Only the ArrayList type is checked at runtime; the element type is not.
                @Suppress("UNCHECKED_CAST")
                searchResults.k(arrResult as ArrayList<BDBePubSearchItem>)
            }
        }

        override fun OnSelectionData(
            menuType: BDBePubMenuType,
            anchor: Int,
            start: String,
            end: String,
            startXPath: String,
            headOffset: Int,
            endXPath: String,
            tailOffset: Int,
            text: String,
            startX: Int,
            startY: Int,
            endX: Int,
            endY: Int
        ) {
            val def = AppGlobals.bdbListener.getString("KEY_HIGHLIGHT_COLOR", "#FBEDB8")
            val id = UUID.randomUUID().toString()
            // startPage must already hold a value when a selection arrives, or this throws.
            val indexValue = startPage.d()!!
            val date = r0_2.b("yyyy-MM-dd HH:mm:ss")
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The stored date keeps only the day, in dotted form; the time of day is dropped.
            val regDate = ViewUtils.reformatDate(sdf.format(date), "yyyy.MM.dd")
            this@EpubViewModel.currentAnnotation = AnnotationRecord(
                BDBEPUB_ANNOTATION_TYPE.NONE,
                id,
                anchor,
                start,
                end,
                startXPath,
                headOffset,
                endXPath,
                tailOffset,
                text,
                startX,
                startY,
                endX,
                endY,
                def,
                indexValue.toString(),
                regDate,
                "",
                false
            )
            // Only a highlight or memo with an empty color reaches postMenu; every other path
            // returns first.
            when (menuType) {
                BDBePubMenuType.ADD_HIGHLIGHT_MENU -> {
                    if (def.isEmpty()) {
                        // With no stored color, the pending annotation is published as a highlight
                        // so a color can still be chosen from the menu.
                        getSelectedAnnotation().type = BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT
                        currentAnnotationLive.l(getSelectedAnnotation())
                    } else {
                        // 하이라이트 색상이 이미 존재 → Annotation 바로 생성
                        createAnnotation(
                            "1",
                            BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT,
                            anchor,
                            start,
                            end,
                            startXPath,
                            headOffset,
                            endXPath,
                            tailOffset,
                            def,
                            text,
                            "",
                            false
                        )
                        return
                    }
                }

                BDBePubMenuType.ADD_MEMO_MENU -> {
                    getSelectedAnnotation().type = BDBEPUB_ANNOTATION_TYPE.MEMO
                    currentAnnotationLive.l(getSelectedAnnotation())
                    // The memo is always published first; with a stored color the memo sheet opens
                    // at once instead of the menu.
                    if (def.isNotEmpty()) {
                        // 색상이 이미 있으면 바로 메모 시트 표시
                        eventLive.l(ViewerEvent.ActivityAction.ViewMemo(menuType))
                        return
                    }
                }

                BDBePubMenuType.SHARE_MENU -> {
                    eventLive.l(ViewerEvent.Share(text))
                    return
                }

                BDBePubMenuType.SEARCH_MENU -> {
                    eventLive.l(ViewerEvent.ActivityAction.Search(text))
                    return
                }

                else -> return
            }
            postMenu(startX, startY, endX, endY, menuType)
        }

        override fun OnStartBrowseWithLink(links: String) {
            val webPage = Uri.parse(links)
            val webIntent = Intent(Intent.ACTION_VIEW, webPage)
            // started from the application context, so it needs its own task
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val application: Application = AppGlobals.instance
            application.startActivity(webIntent)
        }

        /** Publishes on the main thread whether the content is ready. */
        fun updateContentReady(ready: Boolean): Job =
            viewModelScope.launch(Dispatchers.Main) {
                isContentReady.l(ready)
            }

        fun onAnnotationAdded(result: AnnotationResult, item: BDBePubAnnotationItem) {
            annotationItems.add(item)
            // 1 maps to highlight, 2 to memo, and any other type to bookmark.
            val label = when (result.type) {
                1 -> AppGlobals.bdbListener.highlightLabel()
                2 -> AppGlobals.bdbListener.memoLabel()
                else -> AppGlobals.bdbListener.bookmarkLabel()
            }
            val message = StringBuffer().apply {
                append(label)
                append("가 등록되었습니다.")
            }.toString()
            pairEvents.l(Pair(message, false))
        }

        override fun OnAnnotatioColorChange(oldColor: String?, newColor: String?) {
        }

        override fun OnAnnotationUpdated(
            memoId: Int,
            annotation: BDBePubAnnotationItem?
        ) {
        }

        override fun OnBookmarkExist(present: Boolean) {
        }

        override fun OnCurrentEpubPosition(bdBePubPosition: BDBePubPosition) {
        }

        override fun OnDragSelecttion(
            iStatus: BDBePubAnnotationItem?,
            top: Int,
            left: Int,
            width: Int,
            height: Int
        ) {
        }

        override fun OnEndedMultiMedia(bdBePubMultimediaItem: BDBePubMultimediaItem) {
        }

        override fun OnGetLastCfi(lastCfi: String) {
        }

        override fun OnGetSentenceForTTS(items: String?) {
        }

        override fun OnMultimediaTimeUpdate(bdBePubMultimediaItem: BDBePubMultimediaItem) {
        }

        override fun OnPausedMultiMedia(bdBePubMultimediaItem: BDBePubMultimediaItem) {
        }

        override fun OnReadConfigFinished(config: BDBePubViewConfig?) {
        }

        override fun OnSearchEnd() {
            viewModelScope.launch {
                searchResults.l(searchResults.d())
            }
        }

        override fun OnSearchStart() {
            viewModelScope.launch {
                // Clears earlier results when a new search begins, so old matches don't remain
                // alongside new ones.
                searchResults.l(arrayListOf())
            }
        }

        override fun OnSelectImage(path: String) {
            val imagePath = if (path.startsWith("runa://")) path.replace("runa://", "") else path
            this@EpubViewModel.postAction(ViewerEvent.ActivityAction.Image(imagePath))
        }

        override fun OnSelectionStart() {
        }

        override fun OnShowMenu() {
            // Flips the flag; an unset value is treated like true and becomes false.
            nightModeFlag.l(nightModeFlag.d() == false)
        }

        override fun OnStartMultiMedia(bdBePubMultimediaItem: BDBePubMultimediaItem) {
        }

        override fun OnTypingErrorReportMenuSelected(
            text: String,
            paragraph: String,
            fileName: String
        ) {
        }

        override fun OnXPathToCfiError(errorItem: String) {
        }

        override fun fileOrderingFinished() {
            fileOrderingDone.l(true)
        }

        override fun isFirst() {
            pairEvents.l(
                (Pair(
                    "첫 페이지입니다.",
                    false
                ))
            )
        }

        override fun isLast() {
            pairEvents.l(
                (Pair(
                    "마지막 페이지입니다.",
                    false
                ))
            )
        }

        override fun onBookEnd() {
        }

        override fun onCheckPlayStateMedia(isPlaying: MutableList<BDBePubMultimediaItem>?) {
        }

        override fun onChangedBrightness(value: Float) {
            // Scaled by 1/100, so 75 becomes 0.75.
            brightness.l(value / 100)
        }

        override fun onConfigurationChanged(orientation: BDBePubPackage.CONTENT_ORIENTATION?) {
            // The layout is refreshed before anchors and TOC are reloaded, so they reflect the new
            // orientation.
            refreshLayout()
            this@EpubViewModel.loadAnchors()
            layoutHelper.setToc(epubView?.GetToc())

            // With no annotations, bookmarkItem keeps its previous value.
            if (annotationItems.isNullOrEmpty().not()) {

                // Called before the loop, so the page comparison reads PageNo after the
                // recalculation.
                epubView?.RecalAnnotation(annotationItems)

                var bmItem: BDBePubAnnotationItem? = null
                for (item in annotationItems) {
                    // In dual-page mode a bookmark on the facing page (startPage - 1) also counts;
                    // when several bookmarks match, the last one in list order wins.
                    if (this@EpubViewModel.isDualPage()) {
                        if (startPage.d()!! - 1 == item.PageNo && item.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            bmItem = item
                        }
                    }

                    if (item.PageNo == startPage.d()!! && item.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                        bmItem = item
                    }
                }

                bookmarkItem.l(bmItem)
            }
            pageLabel.l(layoutHelper.getTitle(startPage.d() ?: 0) ?: "")
            layoutHelper.markCurrent(startPage.d() ?: 0)
        }

        override fun onMediaFullScreen(isFullScreen: Boolean) {
            isFullScreenLive.l(isFullScreen)
        }

        override fun onVideoShowLnk(videoUrl: String?) {
        }

        override fun setFixed(fixed: Boolean) {
        }

        override fun FindSentenceByIdNSelectionResult(matchSentence: Int) {
        }

        override fun HighlightOffResult(highlightId: Int) {
        }
    }
}
