package app.epub.viewer

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bdb.model.BdbNote
import app.callback.DisplayUtils
import app.config.AppGlobals
import app.epub.annotation.AnnotationRecord
import app.listeners.BaseViewerViewModel
import app.listeners.ViewerState
import app.readingtime.LastReadBook
import app.readingtime.ReaderAction
import app.tts.TtsCommand
import app.tts.TtsListener
import app.tts.TtsServiceController
import com.lanbevia.UnDrmHelper
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.IBDBePubSmilListener
import com.lanbevia.runaengine.IBDBePubViewListener
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection
import com.lanbevia.runaengine.data.BDBePubAnchor
import com.lanbevia.runaengine.data.BDBePubAnchorsItem
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubHistoryItem
import com.lanbevia.runaengine.data.BDBePubImgItem
import com.lanbevia.runaengine.data.BDBePubPosition
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDBePubViewGlobalConfig
import com.lanbevia.runaengine.data.BDBePubViewTheme
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// View model of the EPUB viewer: text-to-speech control, page and spine movement,
// selection handling, annotation and bookmark loading, and the listener that the
// EPUB view calls back into.
open class EpubViewModel : BaseViewerViewModel(), TtsListener {
    var isTtsPageReady = false
    var isTtsServiceActive = false
    var tts: TextToSpeech? = null
    var epubView: BDBePubView? = null
    var isOpened = false
    var isSearching = false
    var playable = false
    var isHighlightSuppressed = false
    lateinit var selectedEpubAnnotation: AnnotationRecord
    var isClosing = false
    var ttsTextList: ArrayList<AVDTTSText>? = null
    var ttsIndex = 0
    var ttsPosition = 0
    var isAutoPlay = false
    var extraStrings: HashMap<String, String> = HashMap()
    val defaultFontSize = AppGlobals.settings().getDefaultFontSize()
    val defaultScale = AppGlobals.settings().getDefaultScale()
    val contentPath: String
    val pageIndexList: ArrayList<Int>
    val viewTheme: BDBePubViewTheme
    var keyPagingEnabled: MutableLiveData<Boolean>
    var menuVisible: MutableLiveData<Boolean>
    val bookReady: MutableLiveData<Boolean>
    val pageChangedTime: MutableLiveData<Long>
    var isFullScreen: MutableLiveData<Boolean>
    val unDrmHelper: UnDrmHelper
    var currentCfi: String? = null
    var imageItems: List<BDBePubImgItem>? = null
    var anchorItems: MutableList<BDBePubAnchorsItem>
    var _anchorItemsEvent: MutableLiveData<List<BDBePubAnchorsItem>>
    var annotationItems: ArrayList<BDBePubAnnotationItem>? = null
    var annotationUpdatedTime: MutableLiveData<Long>
    val panelState: MutableLiveData<ViewerState.Panel>
    var _ttsStarted: MutableLiveData<Boolean>
    var scrollModeEnabled: MutableLiveData<Boolean>
    var pageMoveLocked: MutableLiveData<Boolean>
    var moveMode: MoveMode? = null
    var currentIdx = 0
    var accessibilitySelection: BDBePubAccessbilitySelection? = null
    val pageTtsTexts: HashMap<Int, AVDTTSText>
    var selectionState = 0
    var historyItems: MutableList<BDBePubHistoryItem>
    var globalConfig: BDBePubViewGlobalConfig? = null
    lateinit var mConfig: BDBePubViewConfig
    lateinit var mBdBePubPosition: BDBePubPosition

    val smilListener: IBDBePubSmilListener

    /**
     * The annotation list is built first so that RecalAnnotation sees the new items. finishRecalc
     * runs even when there are no highlights.
     */
    override fun onHighlightsLoaded(highlights: List<BdbNote>?) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                MakeAnnotationListCoroutine(this@EpubViewModel, highlights)
            }
            if (!annotationItems.isNullOrEmpty()) {
                epubView?.RecalAnnotation(annotationItems)
            }
            finishRecalc(this@EpubViewModel)
        }
    }


    /**
     * This only runs in auto page turn mode and with a view present. Otherwise bookmarks are
     * neither resolved nor stored.
     */
    override fun onBookmarksLoaded(list: List<BdbNote>) {
        if (AppGlobals.bdbListener.getAutoPageTurn().not()) return
        val views = epubView
        if (views != null) {
            val bookmarklist = ArrayList<BdbNote>()
            for (m in list) {
                // A positive fileno means the spine index is already resolved. Such bookmarks are
                // skipped, and only the newly resolved ones are passed to setBooks.
                if (m.fileno > 0) continue
                var tempCfi = extractBracketed(m.epubJsCfi)
                if (tempCfi == null) {
                    continue
                }
                // The bracketed part of the epub.js CFI is treated as a file name and mapped to
                // its spine index. The entry is changed in place.
                m.fileno = views.getSpineFromFileName(tempCfi)
                bookmarklist.add(m)
            }
            AppGlobals.bdbListener.setBooks(bookConfig.bookCode, bookmarklist)
        }
    }

    override fun onPageLoaded(item: LastReadBook) {
        if (AppGlobals.bdbListener.getAutoPageTurn().not()) return
        val views = epubView
        if (views != null) {
            // The item is changed in place, and only when its file index has not been set yet.
            if (item.lastReadFile > 0) return
            var lastReadPage = extractBracketed(item.lastReadPos)
            if (lastReadPage == null) {
                return;
            }
            item.lastReadFile = views.getSpineFromFileName(lastReadPage)
        }
    }


    override fun onEvent(command: TtsCommand?) {
        if (command is TtsCommand.StopCommand) {
            toggleTts()
        } else if (command is TtsCommand.NextCommand) {
            moveToNextSentence()
        } else if (command is TtsCommand.PreviousCommand) {
            moveToPrevSentence()
        }
    }


    open fun onSelectionChanged(accessibilitySelection: BDBePubAccessbilitySelection) {
        // The first call after selectionState is reset only arms it. That selection is ignored,
        // and later calls are processed.
        if (selectionState == 1) {
            // While searching, only moves from the table of contents or an object go on
            if (isSearching) {
                val mode = moveMode
                if (mode != MoveMode.MOVE_TOC && mode != MoveMode.MOVE_OBJECT) return
            }

            // An incomplete selection clears the stored one, so later code never sees a partial
            // range.
            if (accessibilitySelection.startCfi.isEmpty() ||
                accessibilitySelection.endCfi.isEmpty() || accessibilitySelection.text == null ||
                accessibilitySelection.page <= 0
            ) {
                this.accessibilitySelection = null
            } else {
                if (this.accessibilitySelection == null) this.accessibilitySelection =
                    BDBePubAccessbilitySelection()
                this.accessibilitySelection = accessibilitySelection
            }

            // During auto play, the selection index picks the sentence to speak, and a highlight
            // with action 2 is drawn.
            if (isAutoPlay && ttsTextList != null) {
                val idx = accessibilitySelection.index
                if (ttsTextList!![idx] != null) {
                    playable = true
                    val tts = ttsTextList!![idx]
                    this.ttsIndex = idx
                    speakText(isAutoPlay, tts.sentence)
                    if (td.h_2.D(tts.drawType, "Y", true)) {
                        epubView.let {
                            (it as Activity).runOnUiThread(TtsHighlightTask(this, tts, 2))
                        }
                    }
                }
            }
        }

        selectionState = 1
    }

    class TtsHighlightTask(val vm: EpubViewModel, val tts: AVDTTSText, val action: Int) : Runnable {
        override fun run() {
            vm.epubView?.apply {
                // Draws the TTS range from the start page and path to the end page and path.
                drawTTS(
                    tts.startPageNumber,
                    tts.startPath,
                    tts.endPageNumber,
                    tts.endPath,
                    action
                )
            }
        }
    }

    class TtsHighlightAction(val vm: EpubViewModel, val tts: AVDTTSText, val action: Int) :
        Runnable {
        override fun run() {
            vm.epubView?.apply {
                // A sentence ending in "." is drawn with its own sentence path. Other text is
                // drawn with its start path.
                if (tts.sentence.endsWith(".")) {
                    drawTTSParagraph(
                        tts.sentencePath,
                        action
                    )
                } else {
                    drawTTSParagraph(
                        tts.startPath, action
                    )
                }
            }
        }
    }

    /**
     * Does nothing until the page's TTS data is ready. currentPage must hold a value, or the `!!`
     * throws.
     */
    fun moveTtsToPage(page: Int) {
        if (isTtsPageReady) {
            moveMode = MoveMode.MOVE_Page
            val spineChanged = epubView!!.SpineChange(currentPage.value!!, page)
            var list: ArrayList<AVDTTSText>? = null
            // Within the same spine, a stored sentence for the current page is spoken right away,
            // and the list is not reloaded.
            if (!spineChanged) {
                if (pageTtsTexts[currentPage.value!!] != null) {
                    val tts = getTtsText(currentPage.value!!)!!
                    ttsIndex = tts.index
                    speakText(isAutoPlay, tts.sentence)
                    if (tts.drawType.equals("Y")) {
                        (epubView as Activity).runOnUiThread(TtsHighlightAction(this, tts, 1))
                    }
                    return
                }
                list = epubView?.getPageAVDTTSWithPage(page)
            } else {
                // After a spine change, the list is loaded for the current page rather than the
                // requested one.
                list = epubView?.getPageAVDTTSWithPage(currentPage.value!!)
            }
            applyTextList(list)
        }
    }

    fun setTtsStarted(isStarted: Boolean) {
        this.isAutoPlay = isStarted
        _ttsStarted.l(isStarted)
        epubView?.setIsEpubTTSStarted(isStarted)
        val command = if (isStarted) TtsCommand.PauseCommand else TtsCommand.PlayCommand
        TtsServiceController.sendCommand(command)
    }

    // In scroll mode the view picks the sentence; otherwise the one stored for the page is used
    fun getTtsText(page: Int): AVDTTSText? {
        if (scrollModeEnabled.value == true) {
            val text = epubView?.GetAVDTTSTextForScroll(ttsTextList)
            if (text != null) return text
        }
        // Falls back to the stored page text when the scroll lookup returns null.
        return pageTtsTexts[page]
    }

    override fun movePrevious(): Boolean {
        // Returns false only when page moves are locked. It returns true even when key paging is
        // off and no move happens.
        if (pageMoveLocked.value == true) return false
        if (keyPagingEnabled.value == true) moveToPreviousPage()
        return true
    }

    override fun moveNext(): Boolean {
        if (pageMoveLocked.value == true) return false
        if (keyPagingEnabled.value == true) moveToNextPage()
        return true
    }

    /**
     * The same list instance is cleared and refilled, so existing holders see the new anchors. The
     * event fires only when the view returns a list.
     */
    fun refreshAnchors(): MutableList<BDBePubAnchorsItem> {
        anchorItems?.run { if (isNotEmpty()) clear() }
        var anchors = epubView?.GetAnchorList()
        if (anchors != null) {
            anchorItems.addAll(anchors)
            _anchorItemsEvent.l(anchors)
        }

        return anchorItems
    }

    fun recordHistoryItem() {
        val item = epubView?.GetHistoryItem()
        if (item == null) return
        // Runs when three or more items are held, before the new item is added.
        if (historyItems.size >= 3) dd.h_2.R(historyItems)
        historyItems.add(item)

    }

    override fun release() {
        cleanUp()
        // The service is turned off only if speech was playing. Shutdown always happens.
        if (isAutoPlay) setTtsServiceActive(false)
        TtsServiceController.shutdown()
    }

    /**
     * Returns true only when the mode actually changes. It returns false if dual pages are
     * unavailable or the mode is already set.
     */
    fun changeDualPageMode(isDual: Boolean): Boolean {
        if (!isDualPageAvailable()) return false
        if (epubView?.dualPageMode == isDual) return false
        epubView?.dualPageMode = isDual
        return true
    }

    fun stopTTS() {
        if (epubView == null) return
        Log.e("asdf", "## stopTTS! epubView != null")
        // Does nothing unless speech is playing. The service is turned off only if it is active.
        if (!isAutoPlay) return
        Log.e("asdf", "## stopTTS! isTTS true")
        isSearching = false
        playable = false
        accessibilitySelection = null
        tts?.stop()
        setTtsStarted(false)
        if (isTtsServiceActive) setTtsServiceActive(false)
        ttsPosition = 0
    }

    override fun getPageData(pageIndex: Int): LastReadBook? {
        val views = epubView
        var data: LastReadBook? = null
        if (views != null) {
            // Auto page turn mode stores the epub.js position, and other modes store the engine's
            // last read position.
            val lastCfi =
                if (AppGlobals.bdbListener.getAutoPageTurn()) views.lastReadEpubJs else views.lastReadPosition.LastReadPosition

            // Returns null when there is no view or no position to save.
            if (!lastCfi.isNullOrEmpty()) {
                val bookCode = bookConfig.bookCode
                // Falls back to the book's configured size when no current font size is set.
                val fontSize = currentFontSize ?: bookConfig.fontSize
                val index = views.lastReadPosition.SpineIdx

                val date = Date()
                TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                val formattedDate =
                    DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", date, "sdf.format(date)")
                val downloadDate = bookConfig.downloadDate
                data = LastReadBook(
                    bookCode,
                    fontSize,
                    pageIndex,
                    index,
                    lastCfi,
                    formattedDate,
                    downloadDate
                )
            }
        }
        return data
    }

    override fun onPageChanged(page: Int, startPath: String) {
        viewModelScope.launch {
            // The page number is passed as a string, next to the start path.
            if (epubView != null) epubView?.MoveToByCfi(page.toString(), startPath)
        }
    }

    inner class ViewListener : IBDBePubViewListener {
        override fun MakeToast(msg: String) {
            _eventEvent.l(Pair(msg, false))
        }

        override fun OnAnchorFired(anchor: BDBePubAnchor, isExternalUrl: Boolean) {
            // MOVE_OBJECT lets the selection callback pass while a search is active.
            moveMode = MoveMode.MOVE_OBJECT
            playable = true
            currentIdx = 0
            if (tts != null && tts!!.isSpeaking) tts!!.stop()
            // Only a remark that points to the same or an earlier spine is handled here. Other
            // anchors are sent as an AnchorJump event.
            if (anchor.SpineIdx >= anchor.TargetSpineIdx && anchor.isRemark) {
                moveToAnchor(anchor)
            } else {
                _highlightEvents.l(ReaderAction.AnchorJump(anchor))
            }
        }

        override fun HighlightOnResult(page: Int) {
            val message = "~~~~~~~> HighlightOnResult -> " + page
            // Suppressing highlights keeps the view on its current page.
            if (!isHighlightSuppressed) epubView?.MoveToPage(page)
        }
    }


    /**
     * MOVE_TOC and MOVE_OBJECT are the only modes that let selection changes through during a
     * search.
     */
    enum class MoveMode {
        MOVE_NoSelect, MOVE_TOC, MOVE_Page, MOVE_Paragraph, MOVE_SENTENCE, MOVE_Char, MOVE_Word, MOVE_OBJECT, MOVE_PLAYING
    }

}
