/*
 * Backs an EPUB reading screen. At construction it builds the engine's global and per-book
 * configs, restores the synced reading position, starts the history load and starts initDrm. After
 * that it turns the engine's callbacks (ViewListener, smilListener) into LiveData and events for
 * the screen to observe. Notes are kept in three places at once: annotationItems for the engine,
 * the local store through AppGlobals.bdbListener, and the server through Rx calls that onCleared
 * disposes. Reading aloud works over ttsTexts, with ttsIndex pointing into it: applyTextList loads
 * a page's units and picks one from isAutoPlay, moveMode and currentIdx, and speakText converts
 * the chosen unit and queues it on the TTS engine. epubView is assigned from outside and must be
 * set before most calls do anything, and many properties are further names for the same LiveData,
 * list or map objects.
 */
package app.epub.viewer

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.epub.record.AnnotationRecord
import com.lanbevia.UnDrmHelper
import com.lanbevia.bdbpageflip.BDBPageFlipView
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.IBDBePubDrmHelper
import com.lanbevia.runaengine.IBDBePubSmilListener
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDB_EPUB_POS_TYPE
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection
import com.lanbevia.runaengine.data.BDBePubAnchorsItem
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubHistoryItem
import com.lanbevia.runaengine.data.BDBePubImgItem
import com.lanbevia.runaengine.data.BDBePubPosition
import com.lanbevia.runaengine.data.BDBePubSearchItem
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDBePubViewGlobalConfig
import com.lanbevia.runaengine.data.BDBePubViewTheme
import com.lanbevia.runaengine.data.PAGE_ANIMATION_EFFECT
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE
import com.alravik.nltextanalysis.NLTextAnalysis
import app.tts.TtsListener
import app.reader.ViewerRepository
import app.reader.DeviceInfo
import app.config.AppGlobals
import app.readingtime.BookInfo
import app.readingtime.ExportScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.BaseViewerViewModel
import app.listeners.PageTurnController as PageTouchHandler
import app.listeners.TableOfContents
import app.bdb.model.BdbNote
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.app.Activity
import kotlin.jvm.internal.Ref
import android.util.Log
import app.readingtime.ReaderAction
import app.tts.TtsCommand
import app.tts.TtsServiceController
import com.lanbevia.runaengine.data.BDBePubAnchor
import com.lanbevia.runaengine.data.BDBePubMenuType
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern
import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import android.text.TextUtils
import app.callback.DisplayUtils
import app.readingtime.LastReadBook
import com.lanbevia.runaengine.IBDBePubViewListener
import java.util.Date
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.lanbevia.runaengine.data.BDBePubMultimediaItem
import com.lanbevia.runaengine.epub.BDBePubPackage
import app.bdb.model.BdbNote as AnnotationResult
import io.realm.CurrentDate
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.Job
import app.listeners.PageTurnController
import app.util.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.addTo
import app.listeners.SingleLiveEvent
import java.util.ArrayList
import java.util.HashMap
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE

open class EpubViewModel(bookInfo : BookInfo) : BaseViewerViewModel(bookInfo),
    TtsListener {

        /**
         * Decides how the next unit to read is found; applyTextList and toggleTts branch on it.
         * speakText passes 0 for MOVE_Char, 1 for MOVE_Word and 2 for every other value as the
         * analyzer's rewind argument, and toggleTts turns highlighting on only for the other
         * modes. Sentence moves set MOVE_SENTENCE, page-turn callbacks and moveTtsToPage set
         * MOVE_Page, and anchor taps set MOVE_OBJECT.
         */
        public enum class MoveMode {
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

        /**
         * Set through setTtsPaused; when reading starts, toggleTts keeps a paused state paused.
         */
        @JvmField
        public var isTtsPaused: Boolean = false
        public var isTtsStopped: Boolean = false
        public var textToSpeech: TextToSpeech? = null
        /**
         * The engine view, assigned from outside after construction. Most calls go through it with
         * ?. and do nothing while it is null, but several TTS and highlight paths use !! and need
         * it set.
         */
        @JvmField public var  epubView : BDBePubView? = null
        /**
         * When false, applyTextList stops right after rebuilding its page maps and picks no unit.
         * When true, OnPreviousPage and OnNextPage ignore the engine's page-turn requests.
         */
        @JvmField public var busy : Boolean = false
        /**
         * While true, onSelectionChanged drops new selections unless moveMode is MOVE_TOC or
         * MOVE_OBJECT. Sentence moves and anchor jumps set it, and stopTTS clears it, as does
         * onSelectionMoved during playback.
         */
        public var isSearching: Boolean = false
        public var isSelecting: Boolean = false
        public var isAnnotationMenuShown: Boolean = false
        public var isPageMoving: Boolean = false
        @JvmField public var currentAnnotation: AnnotationRecord? = null
        public var isTalkBackOn: Boolean = false
        public var isHistoryMove: Boolean = false
        /**
         * The reading units of the loaded page or pages, in order; ttsIndex points into it.
         * arrTTSList and ttsTextList read and write this same field. It becomes null after
         * resetTtsFlags, after initDoneCoroutine, and when onSelectionMoved turns the page.
         */
        public var ttsTexts: ArrayList<AVDTTSText>? = null
        public var ttsPosIndex : Int               = 0
        /**
         * Position in ttsTexts of the unit being read or selected; ttsIdx is another name for it.
         * Sentence moves, selections and applyTextList set it, and speakText may move it back to
         * an object's start marker.
         */
        @JvmField public var ttsIndex: Int = 0
        public var isInitialized: Boolean = false

        public var extraStrings : HashMap<String, String> = HashMap()
        /**
         * These six values are read once from AppGlobals.bdbListener when the object is built, and
         * init passes them in this order into both configs. Later changes to the stored settings
         * do not reach them.
         */
        @JvmField val pageWidth: Int = AppGlobals.bdbListener.getDefaultFontScale()
        val pageMarginTop: Float = AppGlobals.bdbListener.getMaxLineSpacing()
        val pageMarginSide: Float = AppGlobals.bdbListener.getMaxLetterSpacing()
        val scale: Float  = AppGlobals.bdbListener.getLineSpacingStep()
        val defaultFontSize: Float = AppGlobals.bdbListener.getMaxParagraphSpacing()
        val defaultScale: Float = AppGlobals.bdbListener.getParagraphSpacingStep()

        /**
         * Passed as the id argument of both configs.
         */
        public val bookId : String       = "initial"
        /**
         * The same list object is exposed again as pageIndexList and fontSizeList.
         */
        @JvmField public val hiddenPageList : ArrayList<Int> = AppGlobals.bdbListener.getPageIndexes()
        public val theme : BDBePubViewTheme        = BDBePubViewTheme()
        @JvmField public val layoutHelper : TableOfContents    = TableOfContents()

        /**
         * Chapter title of the start page, taken from layoutHelper.getTitleForPage, or empty when
         * there is none. OnAnnotationCreated and OnGetBookmarkInfo copy it into the new item's
         * strToc.
         */
        @JvmField public var pageLabel: MutableLiveData<String>  = MutableLiveData<String>()
        public var searchingLive: MutableLiveData<Boolean> = MutableLiveData(false)
        @JvmField public var autoPageTurn: MutableLiveData<Boolean> = MutableLiveData(false)
        @JvmField public var fileOrderingDone: MutableLiveData<Boolean> = MutableLiveData(false)
        @JvmField
        public val isContentReady: MutableLiveData<Boolean> = MutableLiveData(false)
        @JvmField
        public val isBusy: MutableLiveData<Boolean>    = MutableLiveData(false)

        @JvmField
        val positionLive: MutableLiveData<Long> = MutableLiveData(0L)
        @JvmField var pageNumberLive: MutableLiveData<Int> = MutableLiveData()
        @JvmField public var isDualPage: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * drmHelper2 reads file bytes through this instance. onCleared releases the book through
         * the separate unDrmHelper instead.
         */
        public val drmHelper : UnDrmHelper            = UnDrmHelper(AppGlobals.instance)

        @JvmField public var currentAnnotationLive: MutableLiveData<AnnotationRecord> = MutableLiveData()
        /**
         * Set from bookInfo.drm in init; drmHelper2 compares it with "U".
         */
        public var bookType: String = "N"   // U: DRM 파일, N: 일반 파일

        /** 검색 결과값 */
        public var searchResults: MutableLiveData<ArrayList<BDBePubSearchItem>> = MutableLiveData()

        @JvmField public var bookmarkedLive: MutableLiveData<Boolean> = MutableLiveData()

        /** BDB 이미지 리스트 */
        public var imageItems: MutableList<BDBePubImgItem> = mutableListOf()
        /**
         * Gets a copy of imageItems with repeated paths removed, so observers see each path once
         * while imageItems keeps every item read.
         */
        public var imageListLive: MutableLiveData<MutableList<BDBePubImgItem>> = MutableLiveData(mutableListOf())

        /** BDB Anchor 리스트 */
        public var anchorItems: MutableList<BDBePubAnchorsItem> = mutableListOf()
        public var anchorItemsLive: MutableLiveData<MutableList<BDBePubAnchorsItem>> = MutableLiveData(mutableListOf())
        /**
         * The stored KEY_EPUB_BOTTOM_STYLE number is mapped to the ExportScope whose value equals
         * it. A number with no matching entry gives ExportScope.NONE.
         */
        @JvmField public var menuState: MutableLiveData<ExportScope> = MutableLiveData(AppGlobals.bdbListener.getIntSetting("KEY_EPUB_BOTTOM_STYLE", 0).let { styleId ->
            ExportScope.values().firstOrNull { it.value == styleId } ?: ExportScope.NONE
        })
        /**
         * The engine's annotation items for this book. OnAnnotationData, onAnnotationAdded and the
         * note loading in onHighlightsLoaded fill it. It is scanned for bookmarks after page
         * changes and handed to RecalAnnotation so the engine can place the items again.
         */
        @JvmField public var annotationItems: ArrayList<BDBePubAnnotationItem> = ArrayList()
        public var pageTouchHandler: PageTouchHandler = PageTouchHandler()

        public val viewListener : ViewListener = ViewListener()
        @JvmField public var bookRoot: String = ""

        public var elapsedTime: MutableLiveData<Long> = MutableLiveData()
        /**
         * The stored key_touch_area code picks the ReadingDirection with the same code; an unknown
         * code falls back to LTOR.
         */
        val eventLive: MutableLiveData<PageTouchHandler.ReadingDirection> = MutableLiveData(
            PageTouchHandler.ReadingDirection.values().firstOrNull { it.code == AppGlobals.bdbListener.getIntSetting(
                "key_touch_area", 0) }
            ?: PageTouchHandler.ReadingDirection.LTOR)
        @JvmField var loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * ttsEnabledLive follows the book's tts flag, set in init. ttsReadyLive turns false only
         * when the TTS engine reports an init error.
         */
        val ttsEnabledLive: MutableLiveData<Boolean> = MutableLiveData(true)
        val ttsReadyLive: MutableLiveData<Boolean> = MutableLiveData(true)

        public var lastSearchText = ""

        public var ttsStartedLive: MutableLiveData<Boolean> = MutableLiveData(false)
        var scrollModeLive: MutableLiveData<Boolean> = MutableLiveData(
            AppGlobals.bdbListener.getBooleanSetting("KEY_EPUB_SCROLL_MODE", false))
        /**
         * A snapshot of the setting at construction; it does not follow later changes of
         * scrollModeLive.
         */
        var scrollModeValue: Boolean? = scrollModeLive.value
        /**
         * The same LiveData object as loadingFlag, so a value set through either name is seen
         * through both.
         */
        @JvmField public var isLocked: MutableLiveData<Boolean> = loadingFlag

        /**
         * Replaced in init from KEY_TTS_MOVE_TYPE.
         */
        public var moveMode: MoveMode = MoveMode.MOVE_NoSelect
        /**
         * currentIdx is compared with these two values. 1 marks a backward move and 2 a forward
         * one, as OnPreviousPage, moveToPrevSentence, OnNextPage and moveToNextSentence set them.
         * 0 means no direction, as after an anchor tap.
         */
        public val firstPageIndex: Int = 1
        public var defaultMoveStep: Int = 2
        @JvmField public var moveCounter: Int = 0
        /**
         * The last complete selection the engine reported; onSelectionChanged clears it when a CFI
         * or the text is missing or the page is not positive. toggleTts starts reading from its
         * index when it is present and its res is not negative.
         */
        public var accessibilitySelection: BDBePubAccessbilitySelection? = BDBePubAccessbilitySelection()
        public var lastRow: Int = -1
        public var endHighlightIndex: Int = -1
        /**
         * Column letters for table cells. speakText puts a cell's column letter, or two letters
         * past Z, and its row number in front of the cell text.
         */
        val alphabetLabels = arrayOf("A","B","C","D","E","F","G","H","I","J","K","L","M",
            "N","O","P","Q","R","S","T","U","V","W","X","Y","Z")
        /**
         * Maps a page number to the first reading unit whose startPage is that page. applyTextList
         * rebuilds it, and pageTtsTexts is the same map. getTtsText looks pages up here outside
         * scroll mode.
         */
        public val annotationsByPage: HashMap<Int, AVDTTSText> = HashMap()
        /**
         * Maps the list index of a HEADLINE unit to the HEADLINE_TEXT unit that follows it.
         * applyTextList does not clear this map, so entries from earlier lists stay until the same
         * index is written again.
         */
        public var headlineTextMap: HashMap<Int, AVDTTSText> = HashMap()
        /**
         * Maps list indexes of the current list to its PAPER_PAGE units; it is cleared together
         * with annotationsByPage.
         */
        public val paperPageTexts: HashMap<Int, AVDTTSText> = HashMap()
        /**
         * Maps a page number to the first table-of-contents title found for it. OnPageCalcEnd
         * clears and refills it, while OnPageChanged only adds pages that are missing.
         */
        public val pageLabelMap: HashMap<Int, String> = HashMap()
        /**
         * 1 is the idle value. onSelectionChanged acts only on 1 and always leaves it at 1.
         * OnAnnotationCreated makes the new item a memo for 4 and a highlight for 2, then resets
         * the value, and setOrientationLocked sets 3 when it asks for a bookmark.
         */
        public var selectionState: Int      = 1
        /**
         * Replaced by the repository's list when the load started in init finishes; until then it
         * is the empty list. recordHistoryItem keeps at most three entries.
         */
        @JvmField public var historyItems: MutableList<BDBePubHistoryItem> = mutableListOf()
        @JvmField public var hasHistory: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
        /**
         * Colour of the unit highlight drawn while reading aloud and on sentence moves.
         */
        @JvmField public val highlightColor: String       = "#ed702d"

        /**
         * Converts text before it is spoken. It is created in init, and textAnalysis refers to the
         * same object.
         */
        public var textAnalyzer: NLTextAnalysis? =  null
        public var topMargin: Int = 0
        /**
         * Both are built in init, the global one first because the per-book config takes it as its
         * last argument. getConfig and getPosition unwrap these with !!.
         */
        var globalConfig: BDBePubViewGlobalConfig? = null
        var viewConfig: BDBePubViewConfig? = null
        public var currentPosition: BDBePubPosition? = null
        public var accessibilityManager: AccessibilityManager? = null

        init {
            // statusText comes from the base class and starts as the book title.
            statusText.value = bookInfo.title
            // TTS is offered only when the book's tts flag is exactly "Y".
            ttsEnabledLive.value = bookInfo.tts == "Y"
            bookType = bookInfo.drm
            // The analyzer must exist and be initialised before applyTtsSettings, which
            // dereferences it with !!.
            textAnalyzer = NLTextAnalysis()
            textAnalyzer!!.initialize(AppGlobals.instance)
            topMargin = AppGlobals.bdbListener.getBottomInfoSize()
            applyTtsSettings()
            // Fills theme before it is handed to both configs.
            AppGlobals.bdbListener.setupThemes(theme)
            // The scroll mode is fixed here from the stored setting: vertical when the setting is
            // on, horizontal otherwise. changeScrollMode changes it later through ReConfig.
            val scrollMode = if (AppGlobals.bdbListener.getBooleanSetting("KEY_EPUB_SCROLL_MODE", false))
                BDB_SCROLL_MODE.VSCROLL else BDB_SCROLL_MODE.HSCROLL
            globalConfig = BDBePubViewGlobalConfig(
                AppGlobals.instance, "evdator", "", "",
                pageWidth,
                bookId,
                pageMarginTop,
                pageMarginSide,
                scale,
                defaultFontSize,
                PARAGRAPH_ALIGN_MODE.NONE_ALIGN,
                defaultScale,
                PAGE_ANIMATION_EFFECT.NONE,
                theme,
                "noTheme",
                scrollMode)
            globalConfig!!.setKeepBookStyle(false)

            viewConfig = BDBePubViewConfig(
                AppGlobals.instance, "evdator",
                bookInfo.bookCode, "", "",
                pageWidth,
                bookId,
                pageMarginTop,
                pageMarginSide,
                scale,
                defaultFontSize,
                PARAGRAPH_ALIGN_MODE.NONE_ALIGN,
                defaultScale,
                PAGE_ANIMATION_EFFECT.NONE,
                theme,
                "noTheme",
                AppGlobals.bdbListener.getBooleanSetting("KEY_EPUB_COMMON_STYLE", AppGlobals.bdbListener.isDarkModeDefault()),
                scrollMode,
                globalConfig)

            getConfig().setKeepBookStyle(false)
            currentPosition = BDBePubPosition()

            // A synced file number of 0 means there is no synced position, so reading starts at
            // spine 0 with empty positions. Otherwise the synced string is read as a CFI in that
            // spine; for example, file 3 gives SpineIdx 3 with Type CFI.
            if(bookConfig.syncLastReadFile == 0) {
                getPosition().LastReadPosition = ""
                getPosition().lastReadPosiStringXPath = ""
                getPosition().SpineIdx = 0
            } else {
                getPosition().Type = BDB_EPUB_POS_TYPE.CFI
                getPosition().LastReadPosition = bookConfig.syncLastReadPos
                getPosition().SpineIdx = bookConfig.syncLastReadFile
            }

            // History is read for the user code stored at login. The load runs in viewModelScope
            // and assigns historyItems when it returns.
            val repository = ViewerRepository(AppGlobals.instance, AppGlobals.bdbListener.getStringSetting("KEY_LAST_LOGIN_USER_CODE", ""))
            viewModelScope.launch(Dispatchers.Main) {
                historyItems = repository.loadHistory(bookInfo.bookCode)
            }

            // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE, so this is the system
            // AccessibilityManager.
            accessibilityManager = AppGlobals.instance.getSystemService("accessibility") as AccessibilityManager
            // A stored move type of 0 selects sentence moves; any other value selects page moves.
            moveMode = if (AppGlobals.bdbListener.getIntSetting("KEY_TTS_MOVE_TYPE", 0) == 0)
                MoveMode.MOVE_SENTENCE else MoveMode.MOVE_Page
            // Set on the class itself, so every page-flip view in the process uses this duration.
            BDBPageFlipView.ANIMATION_DURATION = 500L
            // The book's content is opened through the DRM client; autoPlay turns true when the
            // engine can be set up, elapsedTime carries the client's error code otherwise.
            viewModelScope.launch(Dispatchers.Main) {
                initDrm(DeviceInfo(AppGlobals.instance, AppGlobals.bdbListener.getDeviceId()), this@EpubViewModel)
            }
        }

        /**
         * Written by readyCoroutine.
         */
        public var viewReadyLive: MutableLiveData<Boolean> = MutableLiveData()

        /**
         * The engine's file-reading hook. Text comes back only for "U" books, decoded as UTF-8
         * from the helper's bytes; it is null for other books or when the read fails. Byte arrays
         * are read through drmHelper whatever the book type, and no root path is supplied.
         */
        @JvmField public val drmHelper2 = object : IBDBePubDrmHelper() {
            override fun getFileContent(filePath: String): String? {
                if(bookType.equals("U")) {
                    var readRaw : ByteArray? = drmHelper.getFileContentSynchronized(filePath);            if(readRaw != null) return readRaw?.toString(Charsets.UTF_8)
                }
                return null
            }
            override fun getFileContentByteArray(filePath: String): ByteArray? {
                return drmHelper.getFileContentSynchronized(filePath)
            }
            override fun isDrm(): Boolean { return bookType.equals("U")  }
            override fun getRootContentPath(): String? { return null }
        }

        @JvmField public val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Callbacks of SMIL media-overlay playback; each one acts on epubView and currentPage.
         */
        @JvmField public val smilListener: IBDBePubSmilListener = object : IBDBePubSmilListener {
            override fun onPlayEnd() {
                val view = epubView!!
                // When SmilCheckPageNumEpub returns true for the current page, currentPage goes up
                // by one before SmilNextPlay. The second assignment sets the same value again,
                // which sends it to observers a second time.
                if (view.SmilCheckPageNumEpub(currentPage.value!!)) {
                    currentPage.value = currentPage.value!! + 1
                    currentPage.value = currentPage.value
                }
                // currentPage must hold a value here, as it is read with !!. SmilNextPlay is given
                // the fixed colour shown.
                epubView?.SmilNextPlay(currentPage.value!!, "#3f00ff")
            }

            override fun onSmilEnd() {
                epubView?.SmilEnd()
            }

            override fun onSmilFinalFinish() {
                epubView?.SmilEnd()
                epubView?.MoveToNextPage()
                // false marks the message as not an error.
                messageEvent.value = Pair(" Smil 페이지 재생완료 ", false)
            }

            override fun OnErrorCode(errorCode: Int) {
                // A Handler built without a looper binds to the calling thread's looper; the error
                // code is handed to ScrollOrSmilRunnable there.
                Handler().post(ScrollOrSmilRunnable(errorCode, this@EpubViewModel))
            }

            override fun onSmilReady() {}
        }

        /**
         * Status -1 is TextToSpeech.ERROR: ttsReadyLive turns false and no progress listener is
         * attached. On success the listener is attached to tts, the field speakText uses, not to
         * textToSpeech.
         */
        @JvmField public var ttsInitListener: TextToSpeech.OnInitListener = object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status == -1) {
                    ttsReadyLive.value = false
                    return
                }
                ttsReadyLive.value = true
                tts?.setOnUtteranceProgressListener(TtsProgressListener(this@EpubViewModel))
            }
        }

        companion object {
            // 현재 페이지(양면 보기일 때는 펼친 두 페이지)에 걸린 마지막 북마크를 찾아 알린다
            @JvmStatic
            fun updateBookmarkOfCurrentPage(viewModel: EpubViewModel) {
                // A null current page counts as 0.
                val page = viewModel.currentPage.value ?: 0
                var bookmark: BDBePubAnnotationItem? = null
                for (item in viewModel.annotationItems) {
                    // In the two-page layout the whole spread is checked. Page 1 accepts only page
                    // 1, and page 5 of 10 accepts 4 or 5. The last page 10 of 10, which is even,
                    // accepts only 10, while the last page 9 of 9 accepts 8 or 9. Each accepted
                    // item overwrites the previous one, so the last match in list order wins.
                    if (viewModel.isTwoPageHorizontal()) {
                        if (item.type != BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            continue
                        }
                        if (page == 1) {
                            if (item.PageNo != page) {
                                continue
                            }
                        } else {
                            val totalPage = viewModel.totalPage.value
                            if (totalPage == null || page != totalPage) {
                                if (item.PageNo != page - 1 && item.PageNo != page) {
                                    continue
                                }
                            } else if (page % 2 == 0) {
                                if (item.PageNo != page) {
                                    continue
                                }
                            } else {
                                if (item.PageNo != page - 1 && item.PageNo != page) {
                                    continue
                                }
                            }
                        }
                    } else if (item.PageNo != page || item.type != BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                        continue
                    }
                    bookmark = item
                }
                // Published even when null, so observers learn that the page has no bookmark.
                viewModel.bookmarkItem.value = bookmark
            }

            // 주석을 메모 타입으로 바꾸고 선택한 색상을 저장한다
            @JvmStatic
            fun changeToMemo(viewModel: EpubViewModel, annotationId: String, memo: String, color: String) {
                // The engine is changed first. The local item is updated only when one with that
                // id exists, but the colour is stored as the next default highlight colour in
                // every case.
                viewModel.epubView?.ChangeAnnotationType(annotationId, BDBEPUB_ANNOTATION_TYPE.MEMO, color)
                val item = viewModel.annotationItems.firstOrNull { it.AnnotationId == annotationId }
                if (item != null) {
                    item.color = color
                    item.type = BDBEPUB_ANNOTATION_TYPE.MEMO
                    item.memo = memo
                }
                AppGlobals.bdbListener.saveStringSetting("KEY_HIGHLIGHT_COLOR", color)
            }

            @JvmStatic
            @JvmOverloads
            fun launchAnnotationTask(viewModel: EpubViewModel, annotationId: String, retry: Int, callback: () -> Unit = {}): Job {
                // Runs on the main dispatcher inside viewModelScope, so the task is cancelled when
                // the ViewModel is cleared.
                return viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // retry and callback are handed to RemoveBookmarkCoroutine unchanged; the
                    // returned Job lets the caller cancel or wait.
                    RemoveBookmarkCoroutine(viewModel, annotationId, callback, retry)
                }
            }

            @JvmStatic
            fun updateAnnotationMemo(viewModel: EpubViewModel, annotationId: String, memo: String, color: String, fromApi: Boolean, callback: (() -> Unit)? = null): Job {
                // Runs UpdateMemoCoroutine on the main dispatcher in viewModelScope, passing
                // fromApi and the optional callback through.
                return viewModel.viewModelScope.launch(Dispatchers.Main) {
                    UpdateMemoCoroutine(color, memo, fromApi, viewModel, annotationId, callback)
                }
            }
        }


    /**
     * Merges an engine update into the stored note. The item with the same id in annotationItems
     * is replaced, the stored note is read on the IO dispatcher, and a new note is built field by
     * field and written back on IO. When no note is stored, only the in-memory item changes.
     */
    private suspend fun annotationDataCoroutine(data: BDBePubAnnotationItem) {
        var idx = 0
        for (item in annotationItems) {
            if (item.AnnotationId == data.AnnotationId) {
                annotationItems[idx] = data

                val oldAnnotationItem = withContext(Dispatchers.IO) {
                    annotationItemCoroutine(data)
                }

                if (oldAnnotationItem != null) {
                    var annotationItem = BdbNote()

                    annotationItem.id = oldAnnotationItem.id
                    // Stored type codes: 1 for highlight, 2 for memo and 0 for any other type, the
                    // same mapping saveAnnotationNote uses.
                    annotationItem.type = when (data.type) {
                        BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
                        BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
                        else -> 0
                    }
                    // Each field below keeps the stored value unless the new one is present and
                    // different. A stored page 12 stays 12 when data.PageNo is 0 and becomes 14
                    // when it is 14, and a blank memo never wipes a stored one.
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
                    // Unlike the fields above, the sync flag is copied without comparing.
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


    /**
     * Called inside withContext(Dispatchers.IO), so the store call runs off the main thread.
     */
    private suspend fun addAnnotationCoroutine(item: BdbNote) {
        AppGlobals.bdbListener.addNote(item)
    }


    /**
     * Looks up the stored note by the engine's annotation id and gives null when none is stored.
     */
    private suspend fun annotationItemCoroutine(item: BDBePubAnnotationItem): BdbNote? {
        return AppGlobals.bdbListener.getNoteById(item.AnnotationId)
    }


    private fun searchEndCoroutine() {
        bookmarkedLive.value = false
    }


    private fun searchStartCoroutine() {
        bookmarkedLive.value = true
    }


    /**
     * An empty result publishes a fresh empty list. Otherwise each result gets the chapter title
     * of its page, with negative page numbers clamped to 0, before the same list is published.
     */
    private fun searchStatusCoroutine(searchResultList: ArrayList<BDBePubSearchItem>) {
        if (searchResultList.isEmpty()) {
            searchResults.value = arrayListOf()
        } else {
            for (result in searchResultList) {
                result.Toc = layoutHelper.getTitleForPage(result.PageNo.coerceAtLeast(0))
            }
            searchResults.value = searchResultList
        }
    }


    /**
     * Only true is delayed, by delay(500); false is published at once.
     */
    private suspend fun readyCoroutine(status: Boolean) {
        if (status) {
            delay(500)
        }
        viewReadyLive.value = status
    }


    /**
     * Moves reading past the loaded units. ttsTexts must be non-null and non-empty, as its last
     * item is read with !!. When that item ends on a positive page other than the start page, the
     * right page's list is loaded if the engine has one, else the view jumps to startPage + 1;
     * otherwise the view turns to the next page. For example, start page 6 with end page 7 leads
     * to the right page or to page 7.
     */
    suspend fun initDoneCoroutine() {
        epubView?.RemoveTTSSelection()

        // The last item is taken before the next lines clear ttsTexts.
        val lastSpineItem = ttsTexts!![ttsTexts!!.size - 1]
        ttsIndex = 0
        ttsTexts = null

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

    // TTS 관련 */
    @JvmField var tts: TextToSpeech? = null



    /**
     * Set when the right page's list was loaded; getPagePosition reads it and clears it during
     * continuous scroll.
     */
    var isRightPage : Boolean = false

    /**
     * Turned on by toggleTts and by anchor and object moves; sentence moves turn it off.
     */
    var highlightEnabled = false

    /**
     * Set by setOrientationLocked before an existing bookmark is removed; the next
     * OnAnnotationDeleted clears it.
     */
    var bookmarkEdit = false



    /**
     * True while reading aloud has been started through setTtsStarted. Callers pass this flag to
     * speakText, which speaks only when given true. The engine's page-turn callbacks are ignored
     * while it is true.
     */
    @JvmField var isAutoPlay = false



    /**
     * Direction of the move that led to the current list: firstPageIndex (1) means backward,
     * defaultMoveStep (2) forward, and 0 none.
     */
    var currentIdx = 0

    /**
     * With a non-empty list it stores the list and rebuilds the page maps. Then, only while busy,
     * it picks the unit to select or speak from isAutoPlay, currentIdx and moveMode. With a null
     * or empty list it asks the engine for the neighbouring page's list in the direction of
     * currentIdx, or turns the page, and comes back here with that list.
     */
    fun applyTextList(textList: ArrayList<AVDTTSText>?) {

        if(textList != null && textList.size > 0) {
            ttsTexts = textList
            val chapters: List<TableOfContents.TocEntry> = layoutHelper.entries
            annotationsByPage.clear()
            paperPageTexts.clear()

            var index = 0
            var anchorId: String? = ""
            var headline = -1

            for (text in textList) {
                // Each page keeps its first unit, and that unit's list position is written into
                // its index. For example, startPage values 3, 3, 4, 4, 4 map page 3 to unit 0 and
                // page 4 to unit 2.
                if (!annotationsByPage.containsKey(text.startPage)) {
                    val pageIdx: Int = text.startPage
                    text.index = index
                    annotationsByPage.put(pageIdx, text)
                }
                if (text.type == "PAPER_PAGE") {
                    paperPageTexts.put(index, text)
                }


                /* +++++ HEADLINE 의 anchorId를 확보하여 HEADLINE_TEXT 을 만나면 찾아서 저장 +++++ */
                if (text.type == "HEADLINE" && text.anchorId.isNullOrEmpty() == false) {

                    headline = index
                    anchorId = text.anchorId
                }
                if (text.type == "HEADLINE_TEXT" && headline >= 0) {

                    // The anchor kept from the HEADLINE is compared with the fragment after "#" in
                    // each table-of-contents href. On a match, the HEADLINE_TEXT unit's index
                    // becomes that table-of-contents position; for example, anchor sec2 with entry
                    // 4 of href ch1.xhtml#sec2 gives index 4. Each href is read with !!, and an
                    // empty table of contents skips the search.
                    var toIndex = chapters.size - 1
                    if (toIndex >= 0) {
                        for (i in 0..toIndex) {
                            val chapter = chapters[i]
                            if (chapter.href!!.split("#").size > 1
                                && anchorId == chapter.href!!.split("#")[1]
                                ) {
                                text.index = i
                                break
                            }

                        }
                    }
                    // Stored under the HEADLINE's list position. headline and anchorId are then
                    // reset, so each HEADLINE pairs with one HEADLINE_TEXT only.
                    headlineTextMap.put(headline, text)
                    headline = -1
                    anchorId = ""

                }
                /* --------------------------------------------------------------- */

                index++
            }

            // Outside a reading session only the maps are refreshed.
            if (busy == false) return

            // Not playing: a unit is selected and highlighted. speakText returns before speaking
            // when it is given false, so the speakText calls in this branch do not reach the TTS
            // engine.
            if(isAutoPlay == false){

                val tpt = Ref.ObjectRef<AVDTTSText?>()
                // A move with a direction: currentIdx 1 came from a backward move and 2 from a
                // forward one.
                if (currentIdx != 0) {

                    if(currentIdx == firstPageIndex){
                        // Backward page move: start at the page's first unit and walk forward to
                        // the first drawn unit (drawType "Y"), then select it and highlight it on
                        // the UI thread. If no drawn unit follows, the last unit examined is used.
                        if(moveMode == MoveMode.MOVE_Page){

                            tpt.element = getTextForIndex(currentPage.value!!)
                            val ttsText = tpt.element
                            if (ttsText != null) {

                                ttsIndex = ttsText.index
                                for (index in ttsIndex until ttsTexts!!.size) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        tpt.element = ttsTexts!!.get(ttsIndex)
                                        break
                                    }
                                }

                                epubView?.setSelectionInfo(tpt.element!!.index, tpt.element!!.startCfi, tpt.element!!.endCfi)
                                speakText(isAutoPlay, tpt.element!!.sentence)
                                if (tpt.element!!.drawType.equals("Y", true)) {

                                    (epubView!!.context as Activity).runOnUiThread(TtsSentenceHighlightRunnable(this@EpubViewModel, tpt, 0))
                                }
                            }
                            return

                        } else if(moveMode == MoveMode.MOVE_SENTENCE){



                            /* +++++ 역순으로 보여줄 Item 검색 => DrawType : Y 인 데이터 +++++ */
                            tpt.element = null
                            // Backward sentence move: the last drawn unit of the list becomes
                            // ttsIndex, so the page reached starts at its end. With no drawn unit,
                            // ttsIndex is left as it was, and the common part below handles the
                            // result.
                            if (ttsTexts != null) {

                                for (index in ttsTexts!!.size - 1 downTo 0) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        break
                                    }
                                }
                            }
                            if(tpt.element == null) {

                                tpt.element = ttsTexts!!.get(0)
                                ttsIndex = tpt.element!!.index
                            }
                            /* -------------------------------------------------------- */

                        }


                    } else if(currentIdx == defaultMoveStep) {

                        // Forward page move, handled like the backward one: the page's first drawn
                        // unit is selected. The speak-and-highlight step runs only while playing.
                        if(moveMode == MoveMode.MOVE_Page) {


                            tpt.element = getTextForIndex(currentPage.value!!)
                            val ttsText = tpt.element
                            if (ttsText != null) {

                                ttsIndex = ttsText.index
                                if (ttsTexts != null) {

                                    for (index in ttsIndex until ttsTexts!!.size) {

                                        tpt.element = ttsTexts!!.get(index)
                                        if (tpt.element!!.drawType.equals("Y", true)) {

                                            ttsIndex = index
                                            tpt.element = ttsTexts!!.get(ttsIndex)
                                            break
                                        }
                                    }

                                    epubView?.setSelectionInfo(tpt.element!!.index, tpt.element!!.startCfi, tpt.element!!.endCfi)
                                    val sentence = tpt.element!!.sentence
                                    if (isAutoPlay) {

                                        speakText(isAutoPlay, sentence)
                                        if (tpt.element!!.drawType.equals("Y", true)) {

                                            (epubView!!.context as Activity).runOnUiThread(TtsWordHighlightRunnable(this@EpubViewModel, tpt, 0))
                                        }
                                    }
                                }
                            }
                            return

                        } else if(moveMode == MoveMode.MOVE_SENTENCE){


                            /* +++++ 순방향으로 보여줄 Item 검색 => DrawType : Y 인 데이터 +++++ */
                            tpt.element = null
                            // Forward sentence move: the first drawn unit becomes ttsIndex. With
                            // no drawn unit, ttsIndex is left as it was.
                            if (ttsTexts != null) {

                                for (index in 0 until ttsTexts!!.size) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        break
                                    }
                                }
                            }
                            if(tpt.element == null) {

                                ttsIndex = 0
                            }
                            /* -------------------------------------------------------- */

                        }

                    }

                    // Common part for the cases that did not return above; ttsIndex must lie
                    // inside the list.
                    val texts = ttsTexts ?: return
                    tpt.element = texts.get(ttsIndex)
                    // For a drawn unit, sentence mode uses that unit's own sentence, page mode
                    // looks up the page's first drawn unit again, and other modes pass an empty
                    // string.
                    if (tpt.element!!.drawType == "Y") {

                        val sentence: String?
                        if (moveMode != MoveMode.MOVE_SENTENCE) {
                            if (moveMode != MoveMode.MOVE_TOC && moveMode == MoveMode.MOVE_Page
                                && annotationsByPage.get(tpt.element!!.startPage) != null) {

                                tpt.element = getTextForIndex(tpt.element!!.startPage)
                                if (ttsTexts != null) {

                                    for (index in ttsIndex until ttsTexts!!.size) {

                                        tpt.element = ttsTexts!!.get(index)
                                        if (tpt.element!!.drawType.equals("Y", true)) {

                                            ttsIndex = index
                                            tpt.element = ttsTexts!!.get(ttsIndex)
                                            break
                                        }
                                    }
                                    sentence = tpt.element!!.sentence
                                } else {
                                    sentence = ""
                                }
                            } else {
                                sentence = ""
                            }
                        } else {
                            sentence = tpt.element!!.sentence
                        }
                        speakText(isAutoPlay, sentence!!)

                        val ttsText = tpt.element ?: return
                        val startCfi = ttsText.startCfi
                        // Outside page mode, a start CFI containing ":" is highlighted directly
                        // with its range. Page mode, and CFIs without ":", go through runnables on
                        // the UI thread.
                        val cfiParts = startCfi.split(":").toTypedArray()
                        if (cfiParts.size > 1) {

                            if (moveMode != MoveMode.MOVE_Page) {

                                val view = epubView ?: return
                                view.AVDTTSHightlightWithCfiAndIndex(ttsIndex, tpt.element!!.startCfi, tpt.element!!.endCfi, highlightColor)
                                return
                            }
                            (epubView!!.context as Activity).runOnUiThread(TtsSentenceHighlightRunnable(this@EpubViewModel, tpt, 1))
                        } else {

                            (epubView!!.context as Activity).runOnUiThread(TtsHighlightRunnable2(this@EpubViewModel, tpt, 1))
                        }
                    } else {

                        // A unit that is not drawn: find a drawn one. MOVE_TOC walks forward, and
                        // MOVE_Page restarts at the page's first drawn unit. Otherwise a backward
                        // move walks down from ttsIndex and a forward move walks up.
                        if (moveMode == MoveMode.MOVE_TOC) {

                            highlightEnabled = true
                            for (index in ttsIndex until ttsTexts!!.size) {

                                tpt.element = ttsTexts!!.get(index)
                                if (tpt.element!!.drawType.equals("Y", true)) {

                                    ttsIndex = index
                                    break
                                }
                            }
                        } else if (moveMode == MoveMode.MOVE_Page) {

                            if (annotationsByPage.get(currentPage.value!!) != null) {

                                tpt.element = getTextForIndex(currentPage.value!!)
                                ttsIndex = tpt.element!!.index
                                for (index in ttsIndex until ttsTexts!!.size) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        tpt.element = ttsTexts!!.get(ttsIndex)
                                        break
                                    }
                                }

                                epubView?.setSelectionInfo(tpt.element!!.index, tpt.element!!.startCfi, tpt.element!!.endCfi)
                            }
                        } else if (currentIdx == firstPageIndex) {

                            var index = ttsIndex
                            // At position 0 there is no walk, and unit 0 is used as it is.
                            if (index >= 1) {

                                while (index >= 0) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        break
                                    }
                                    index--
                                }
                            }
                        } else if (currentIdx == defaultMoveStep) {

                            val start = ttsIndex
                            if (ttsTexts!!.size >= start + 1) {

                                for (index in start until ttsTexts!!.size) {

                                    tpt.element = ttsTexts!!.get(index)
                                    if (tpt.element!!.drawType.equals("Y", true)) {

                                        ttsIndex = index
                                        break
                                    }
                                }
                            }
                        }

                        val current = ttsTexts ?: return
                        tpt.element = current.get(ttsIndex)
                        val sentence = tpt.element!!.sentence
                        speakText(isAutoPlay, sentence)
                        // An undrawn result only sets the engine's selection; a drawn one is
                        // highlighted on the UI thread.
                        if (!tpt.element!!.drawType.equals("Y", true)) {

                            val view = epubView ?: return
                            view.setSelectionInfo(ttsIndex, tpt.element!!.startCfi, tpt.element!!.endCfi)
                            return
                        }
                        (epubView!!.context as Activity).runOnUiThread(TtsHighlightRunnable(this@EpubViewModel, tpt, 0))
                    }
                    return
                }

                // No direction (currentIdx 0).
                if (moveMode == MoveMode.MOVE_TOC) {

                    accessibilitySelection = null
                    highlightEnabled = true
                    return
                }
                if (moveMode == MoveMode.MOVE_Page) {

                    // Nothing is done when no unit starts on the current page.
                    if (annotationsByPage.get(currentPage.value!!) == null) return

                    tpt.element = getTextForIndex(currentPage.value!!)
                    val ttsText = tpt.element
                    if (ttsText == null) {

                        val current = ttsTexts!!.get(ttsIndex)
                        tpt.element = current
                        if (ttsTexts != null) {

                            val view = epubView ?: return
                            view.setSelectionInfo(current.index, tpt.element!!.startCfi, tpt.element!!.endCfi)
                        }
                        return
                    }

                    ttsIndex = ttsText.index
                    val texts = ttsTexts ?: return
                    for (index in ttsIndex until texts.size) {

                        tpt.element = ttsTexts!!.get(index)
                        if (tpt.element!!.drawType.equals("Y", true)) {

                            ttsIndex = index
                            tpt.element = ttsTexts!!.get(ttsIndex)
                            break
                        }
                    }

                    val view = epubView ?: return
                    view.setSelectionInfo(tpt.element!!.index, tpt.element!!.startCfi, tpt.element!!.endCfi)
                    return
                }
                // Other modes stop here; MOVE_OBJECT goes on to the selection step at the end.
                if (moveMode != MoveMode.MOVE_OBJECT) return
            } else {

                // Playing: the chosen unit is spoken and, when drawn, highlighted on the UI
                // thread.
                val tpt = Ref.ObjectRef<AVDTTSText?>()
                // MOVE_PLAYING reads the unit of getPageIndex(), which may clear isRightPage. With
                // no unit there, the reader UI is refreshed instead.
                if (moveMode == MoveMode.MOVE_PLAYING) {

                    tpt.element = getTextForIndex(getPageIndex())
                    val ttsText = tpt.element
                    if (ttsText != null) {

                        ttsIndex = ttsText.index
                        speakText(isAutoPlay, tpt.element!!.sentence)
                        if (!tpt.element!!.drawType.equals("Y", true)) return

                        (epubView!!.context as Activity).runOnUiThread(TtsHighlightRunnable2(this@EpubViewModel, tpt, 0))
                    } else {

                        (epubView!!.context as Activity).runOnUiThread(ReaderUiRefresher(this@EpubViewModel, 0))
                    }
                    return
                }
                if (moveMode == MoveMode.MOVE_SENTENCE) {

                    // A backward move starts at the last unit and a forward one at the first;
                    // undrawn units ("N") are then skipped in the move's direction. For example,
                    // with 20 units, a backward move and units 19 and 18 undrawn, ttsIndex ends at
                    // 17. The walk stops only at a drawn unit, so one must exist in that
                    // direction.
                    if (currentIdx == firstPageIndex) {

                        ttsIndex = ttsTexts!!.size - 1
                    } else if (currentIdx == defaultMoveStep) {

                        ttsIndex = 0
                    }
                    tpt.element = ttsTexts!!.get(ttsIndex)
                    if (tpt.element == null) return

                    if (tpt.element!!.drawType.equals("N", true)) {

                        do {
                            ttsIndex = if (currentIdx == firstPageIndex) ttsIndex - 1 else ttsIndex + 1
                            tpt.element = ttsTexts!!.get(ttsIndex)
                        } while (!tpt.element!!.drawType.equals("Y", true))
                    }

                    val ttsText = tpt.element ?: return
                    speakText(isAutoPlay, ttsText.sentence)
                    if (!tpt.element!!.drawType.equals("Y", true)) return

                    (epubView!!.context as Activity).runOnUiThread(TtsHighlightRunnable2(this@EpubViewModel, tpt, 0))
                    return
                }
                // Page mode speaks the unit of getPageIndex() and stops when there is none.
                if (moveMode == MoveMode.MOVE_Page) {

                    tpt.element = getTextForIndex(getPageIndex())
                    val ttsText = tpt.element ?: return

                    ttsIndex = ttsText.index
                    speakText(isAutoPlay, tpt.element!!.sentence)
                    if (!tpt.element!!.drawType.equals("Y", true)) return

                    (epubView!!.context as Activity).runOnUiThread(TtsWordHighlightRunnable(this@EpubViewModel, tpt, 1))
                    return
                }
                if (moveMode == MoveMode.MOVE_TOC) {

                    accessibilitySelection = null
                    highlightEnabled = true
                    throw NullPointerException()
                }
                if (moveMode != MoveMode.MOVE_OBJECT) return
            }

            // MOVE_OBJECT: the engine's current accessibility selection goes through
            // onSelectionChanged, which acts only when selectionState is 1, and the state is then
            // set back to 1.
            highlightEnabled = true
            accessibilitySelection = null
            val accessbilitySelectionInfo = epubView!!.accessbilitySelectionInfo
            onSelectionChanged(accessbilitySelectionInfo)
            selectionState = 1
        } else {


            // No units on this page: the neighbour's list in the direction of currentIdx is
            // fetched on the main dispatcher.
            viewModelScope.launch(Dispatchers.Main) {


                if(currentIdx == firstPageIndex) {

                    // let returns Unit, not null, when the list exists. The comparison is
                    // therefore true only when the engine has no left-page list, and then the view
                    // turns back.
                    if(epubView?.getLeftPageTextList()?.let{
                            applyTextList(it)
                        } == null) {

                        epubView?.MoveToPrevPage()
                    }
                } else {

                    // isRightPage is set before the recursive call so getPagePosition can use it.
                    // With no right-page list it is cleared and the view turns forward.
                    if(epubView?.getRightPageTextList()?.let{
                            isRightPage = true
                            applyTextList(it)
                        } == null) {

                        isRightPage = false
                        epubView?.MoveToNextPage()
                    }
                }
            }

        }
    }

    @JvmField var autoPlay = MutableLiveData<Boolean>()


    /**
     * On connecting, the TTS service gets a load command carrying the book config and whether
     * reading is on.
     */
    override fun onConnectionChanged(connected: Boolean) {
        if (connected) {
            TtsServiceController.send(TtsCommand.LoadCommand(bookConfig, isAutoPlay))
        }
    }


    /**
     * Resets the analyzer's speech and mark options before setting them, so repeated calls end in
     * the same state. The Chinese-character option and the extra mark options follow two stored
     * settings. Runs from init before any text is converted.
     */
    fun applyTtsSettings() {
        textAnalyzer!!.apply {
            ResetSpeechFlag()
            ResetSpeechMarkRead()
            SetSpeechDigitFlag(2)
            SetSpeechRepeatFlag(false)
            SetSpeechNatual(true)
            SetSpeechApostropy(true)
            SetSpeechCapital(true)
            if (AppGlobals.bdbListener.getBooleanSetting("KEY_CHINESE_CHARACTER_EXCLUDE", false)) {
                SetSpeechChinessRead(2)
            } else {
                SetSpeechChinessRead(0)
            }
            if (AppGlobals.bdbListener.getBooleanSetting("PREF_KEY_UNICODE", false)) {
                SetSpeechMarkRead(0)
                SetSpeechMarkRead(1)
                SetSpeechMarkRead(2)
                SetSpeechMarkRead(3)
                SetSpeechMarkRead(4)
            }
        }
    }


    /**
     * Stops reading when playing; otherwise, with a view, starts it. setTtsStarted(true) runs
     * first, so isAutoPlay is already true in the speakText calls below. The start point is the
     * accessibility selection when its res is not negative, and the loaded units otherwise. When
     * no units are loaded yet, the page's units are fetched and applyTextList takes over.
     */
    fun toggleTts() {
        Log.e("asdf", "## TTSStartNStop!")
        if (isAutoPlay) {
            stopTTS()
        } else if (epubView != null) {
            Log.e("asdf", "## startTTS! epubView != null")
            if (!isAutoPlay) {
                Log.e("asdf", "## startTTS! isTTS false")
                isSearching = false
                setTtsStarted(true)
                if (isTtsPaused) {
                    setTtsPaused(true)
                }
                isSearching = false
                moveCounter = 0
                if (moveMode != MoveMode.MOVE_Char && moveMode != MoveMode.MOVE_Word) {
                    highlightEnabled = true
                }
                // A selection whose res is negative is discarded before use.
                if (accessibilitySelection != null) {
                    if (accessibilitySelection!!.getRes() < 0) {
                        accessibilitySelection = null
                    }
                    Log.e("asdf", "## startTTSWithAccessibility")
                    moveCounter = 0
                    if (moveMode != MoveMode.MOVE_Char && moveMode != MoveMode.MOVE_Word) {
                        highlightEnabled = true
                    }
                    if (accessibilitySelection != null) {
                        if (accessibilitySelection!!.getRes() < 0) {
                            accessibilitySelection = null
                        }
                        val localEpubView = epubView ?: return
                        // The TTS menu is requested and the engine is told TTS is in use before
                        // anything is spoken.
                        highlightEvents.value = ReaderAction.MenuToggle(BDBePubMenuType.TTS_MENU)
                        epubView?.setUseTTS(isAutoPlay)
                        accessibilitySelection?.let {
                            // Reading starts at the selection's own unit index.
                            ttsIndex = it.getIndex()
                        }
                        var localTPT: AVDTTSText?
                        if (ttsTexts != null && ttsTexts!!.size > 0) {
                            if (ttsTexts!!.size > ttsIndex) {
                                localTPT =
                                    ttsTexts!![ttsIndex]

                                val AnnotationSelection = accessibilitySelection
                                if (AnnotationSelection != null) {
                                    // Outside page mode, the selected text itself is spoken and
                                    // its CFI range highlighted. An exception from the highlight
                                    // call is caught, so the speech already started is not
                                    // affected.
                                    if (moveMode != MoveMode.MOVE_Page) {
                                        isSearching = true
                                        speakText(isAutoPlay, AnnotationSelection.getText())
                                        try {
                                            localEpubView.AVDTTSHightlightWithCfiAndIndex(
                                                ttsIndex, accessibilitySelection!!.getStartCfi(),
                                                accessibilitySelection!!.getEndCfi(),
                                                highlightColor
                                            )
                                        } catch (e: Exception) {
                                        }

                                        return
                                    }
                                    // Page mode reads the current page's first unit instead; that
                                    // unit must exist, as the lookup uses !!. An undrawn unit only
                                    // gets the engine's selection.
                                    localTPT =
                                        getTextForIndex(currentPage.value!!)!!
                                    ttsIndex = localTPT.getIndex()
                                    speakText(isAutoPlay, localTPT.getSentence())
                                    if (!localTPT.getDrawType().equals("Y")) {
                                        localEpubView.setSelectionInfo(
                                            ttsIndex, localTPT.getStartCfi(), localTPT.getEndCfi()
                                        )
                                        return
                                    }
                                } else {
                                    // With no selection, sentence mode selects and reads the unit
                                    // at ttsIndex when a drawn unit exists at or after it. When
                                    // nothing matches, sentence stays empty and a blank is spoken.
                                    var sentence: String? = ""
                                    if (ttsTexts != null) {
                                        val size = ttsTexts!!.size
                                        for (i in ttsIndex until size) {
                                            localTPT =
                                                ttsTexts!!.get(i)
                                            if (localTPT.getDrawType() == "Y") {
                                                if (moveMode == MoveMode.MOVE_SENTENCE) {
                                                    localTPT =
                                                        ttsTexts!!.get(ttsIndex)
                                                    localEpubView.setSelectionInfo(
                                                        localTPT.getIndex(),
                                                        localTPT.getStartCfi(),
                                                        localTPT.getEndCfi()
                                                    )
                                                    sentence = localTPT.getSentence()
                                                }
                                                break
                                            }
                                        }

                                    }
                                    // In page mode, a unit stored for the current page replaces
                                    // what the loop found; drawn units are highlighted at once,
                                    // others only selected.
                                    if (moveMode == MoveMode.MOVE_Page && annotationsByPage.get(currentPage.value!!) != null) {
                                        localTPT =
                                            getTextForIndex(currentPage.value!!)
                                        if (localTPT != null) {
                                            ttsIndex = localTPT.getIndex()
                                            sentence = localTPT.getSentence()
                                            if (localTPT.getDrawType().equals("Y")) {
                                                localEpubView.AVDTTSHightlightWithIndex(
                                                    localTPT.getStartCfi(), ttsIndex,
                                                    highlightColor,
                                                    true
                                                )
                                            } else {
                                                localEpubView.setSelectionInfo(
                                                    localTPT.getIndex(),
                                                    localTPT.getStartCfi(),
                                                    localTPT.getEndCfi()
                                                )
                                            }
                                        }
                                    }
                                    speakText(isAutoPlay, sentence!!)
                                    if (!localTPT!!.getDrawType().equals("Y")) {
                                        return
                                    }
                                }
                                // A drawn unit is highlighted through AVDTTSHightlightWithIndex
                                // from its start CFI.
                                localEpubView.AVDTTSHightlightWithIndex(
                                    localTPT.getStartCfi(),
                                    ttsIndex,
                                    highlightColor,
                                    true
                                )
                                return
                            }
                        }
                        // Reached when no unit could be read at ttsIndex. With no list, the page's
                        // units are fetched; otherwise the selection is dropped and the engine's
                        // current selection is used.
                        if (ttsTexts == null) {
                            localEpubView.getPageMode()
                            applyTextList(localEpubView.getPageAVDTTSWithPage(currentPage.value!!))
                            return
                        }
                        accessibilitySelection = null
                    } else {
                        isSearching = false
                        accessibilitySelection = null
                    }
                    onSelectionChanged(epubView!!.getAccessbilitySelectionInfo())
                    selectionState = 1
                } else {
                    // With no selection: when no units are loaded, the units of getPagePosition()
                    // are fetched; otherwise reading starts from the engine's current selection.
                    val list = ttsTexts
                    if (list == null || list.size <= 0) {
                        epubView?.let {
                            applyTextList(it.getPageAVDTTSWithPage(getPagePosition()))
                        }
                    } else {
                        accessibilitySelection = null
                        onSelectionChanged(epubView!!.getAccessbilitySelectionInfo())
                        selectionState = 1
                    }
                }
            }
        }
    }


    /**
     * scrollModeEnabled is the same LiveData as scrollModeLive, so the choice is published at
     * once. The engine is reconfigured only when its scroll mode differs, with every other value
     * taken from the current config.
     */
    fun changeScrollMode(vertical: Boolean) {
        scrollModeEnabled.value = vertical
        val desired = if (vertical) BDB_SCROLL_MODE.VSCROLL else BDB_SCROLL_MODE.HSCROLL
        val current = epubView?.getmConfig()?.scrollMode
        if (current == desired) return

        viewModelScope.launch(Dispatchers.Main) {
            epubView?.ReConfig(
                false, getConfig().getFont(), getConfig().getFontPath(), getConfig().getFontsize(),
                getConfig().getFontWeight(), getConfig().getLineHeight(),
                getConfig().getLeftRightMargin(), getConfig().getTopBottomMargin(),
                getConfig().getParagraphMargin(), getConfig().getAlignMode(), getConfig().getIndent(),
                getConfig().getPageEffect(), getConfig().getTheme(), getConfig().getUseGlobalConfig(), desired
            )
        }
    }


    /**
     * Only highlights and memos reach the engine; other types are ignored. The colour is saved as
     * KEY_HIGHLIGHT_COLOR, which OnSelectionData reads as the default for the next highlight.
     */
    fun createAnnotation(
        id: String?, type: BDBEPUB_ANNOTATION_TYPE,
        pageIndex: Int, start: String, end: String,
        startXPath: String, startOffset: Int,
        endXPath: String, endOffset: Int,
        color: String, text: String, memo: String, lineMemo: Boolean
    ) {
        when (type) {
            BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT, BDBEPUB_ANNOTATION_TYPE.MEMO -> {
                epubView?.CreateAnnotation(
                    id, type, pageIndex, start, end,
                    startXPath, startOffset, endXPath, endOffset, color, text, memo, lineMemo
                )
                AppGlobals.bdbListener.saveStringSetting("KEY_HIGHLIGHT_COLOR", color)
            }

            else -> return
        }

    }


    /**
     * Returns the text inside the first square brackets that hold at least one character.
     * "a[]b[c]" gives "c", "x[ch02.xhtml]/4" gives "ch02.xhtml", and text without brackets gives
     * null.
     */
    fun extractBracketed(input: String): String? {
        val pattern = "\\[([^\\]]+)\\]"
        return Regex(pattern).find(input)?.groupValues?.get(1)
    }


    /**
     * Reads a bundled asset whole as UTF-8, 8192 characters at a time, and use closes the reader
     * on both paths. Any IOException, including a missing asset, prints the trace and gives null.
     */
    fun readAssetText(fileName: String): String? {
        try {
            BufferedReader(
                InputStreamReader(
                    AppGlobals.instance.assets.open(
                        fileName
                    ), Charsets.UTF_8
                )
            ).use { reader ->
                val buffer = CharArray(8 * 1024)
                val out = StringWriter()
                var read: Int
                while (reader.read(buffer).also { read = it } >= 0) {
                    out.write(buffer, 0, read)
                }
                return out.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Page number used when fetching reading units. Outside continuous scroll it is the current
     * page, or 0 when unset. In continuous scroll, page 1 stays 1, and any other page gives page -
     * 1 unless isRightPage is set, which this call clears. For example, page 8 gives 8 once after
     * a right-page load and 7 on later calls.
     */
    fun getPagePosition(): Int {
        return if (!isContinuousScroll) {
            currentPage.value ?: 0
        } else {
            val page = currentPage.value ?: 1
            if (page == 1) 1
            else {
                var rightPage = false
                if (isRightPage) {
                    isRightPage = false
                    rightPage = true
                }
                if (!rightPage) page - 1 else page
            }
        }
    }


    /**
     * Jumps to an anchor. An href made of exactly a file and a fragment is URL-decoded and used by
     * path; any other shape is passed to the engine as the anchor object. The TTS position is
     * reset first, and isSearching is set so selections during the jump are ignored.
     */
    fun moveToAnchor(anchor: BDBePubAnchor) {
        val href = anchor.Href
        val regex = Pattern.compile("#")
        val input = href
        // Split the href at "#" into file path and fragment
        val matcher = regex.matcher(input)
        val parts: List<String> = if (!matcher.find()) {
            listOf(
                input.toString()
            )
        } else {
            val list = ArrayList<String>(10)
            var currentIndex = 0
            do {
                list.add(input.subSequence(currentIndex, matcher.start()).toString())
                currentIndex = matcher.end()
            } while (matcher.find())
            list.add(input.subSequence(currentIndex, input.length).toString())
            list
        }
        // Empty trailing parts are dropped, so "ch1.xhtml#" counts as one part and "a#b#c" as
        // three; both take the else branch.
        val aFilePath = parts.dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        resetTtsFlags()
        if (aFilePath.size == 2) {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, the values decoded so far would stay empty. A literal "+" is escaped
            // first, as URLDecoder would turn it into a space.
            var decodedFirst = ""
            var decodedSecond = ""
            try {
                decodedFirst = URLDecoder.decode(aFilePath[0].replace("+", "%2B"), "UTF-8")
                decodedSecond = URLDecoder.decode(aFilePath[1].replace("+", "%2B"), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // For example, "Text//ch%201.xhtml#note3" decodes to "Text/ch 1.xhtml" and "note3".
            // The replace makes one pass, so "a///b" becomes "a//b".
            val resolvedPath = decodedFirst.replace("//", "/")
            isSearching = true
            epubView?.MoveToByAnchor(resolvedPath, decodedSecond)
        } else {
            isSearching = true
            epubView?.MoveToByAnchor(anchor)
        }
    }


    /**
     * An empty colour falls back to white.
     */
    fun applyBackgroundColor(color: String) {
        val resolved = color.ifEmpty { "#ffffff" }
        backgroundColor.value = resolved
    }


    /**
     * Reads both settings on every call. A spread needs landscape, the two-page setting on and the
     * stored scroll-mode setting off.
     */
    fun isTwoPageHorizontal(): Boolean =
        isLandscape() && AppGlobals.bdbListener
            .getBooleanSetting("KEY_EPUB_HORIZONTAL_2PAGE", false)
            && !AppGlobals.bdbListener
            .getBooleanSetting("KEY_EPUB_SCROLL_MODE", false)

    /**
     * A separate UnDrmHelper from drmHelper; onCleared releases the book through this one.
     */
    val unDrmHelper: UnDrmHelper = UnDrmHelper(AppGlobals.instance)


    // "U" 이면 종료 시 unInitBook 을 호출한다.
    var drmType: String? = bookType


    /** opf 루트 경로. 이미지 path 계산에 사용 (`{rootPath}/OEBPS/{href}` 또는 `{rootPath}/{dirType}/{href}`). */
    var rootPath: String? = null


    /**
     * refreshAnchors posts the engine's anchor list here through _anchorItemsEvent, which is the
     * same object.
     */
    var anchorListLive = MutableLiveData<List<BDBePubAnchorsItem>>()


    /**
     * Holds the start page; updatePageState writes it after each page change.
     */
    var pageStateLive = MutableLiveData<Int>()


    var annotations: ArrayList<BDBePubAnnotationItem>? = null


    /**
     * Time in milliseconds of the last progress update; pageChangedTime is the same object.
     */
    var timestampLive = MutableLiveData<Long>()


    // 엔진이 페이지를 넘기지 못했을 때 페이지 번호로 이동할지 여부
    var moveByPageNumber = MutableLiveData<Boolean>()


    /**
     * speakText compares it with noSelectMode to allow its step back to an earlier readable unit.
     */
    var selectMode = 0

    // 표 읽기 중 마지막으로 읽은 행(1부터) / 열
    var tableRow = 0

    var tableCell = 0

    // TTS 하이라이트에 넘기는 값
    val ttsHighlightColor = ""


    /**
     * The order matters. Note-sync subscriptions are disposed first, and the engine saves its
     * state before UnInitView. The book is released only for "U". Then the analyzer is shut, and
     * the TTS engine is stopped, detached and shut down.
     */
    override fun onCleared() {
        disposables.clear()
        epubView?.saveState()
        epubView?.UnInitView()
        if (drmType == "U") unDrmHelper.unInitBook(bookConfig.savePath, "EPUB", false)
        textAnalysis?.UnInit()

        // for TTS
        tts?.stop()
        tts?.setOnUtteranceProgressListener(null)
        tts?.shutdown()
        tts = null
    }


    fun postCommand(command: ReaderAction) {
        highlightEvents.value = command
    }


    /**
     * The two coordinate pairs are passed on unchanged in a MenuShown action.
     */
    fun postMenu(x: Int, y: Int, mapX: Int, mapY: Int, type: BDBePubMenuType) {
        highlightEvents.value = ReaderAction.MenuShown(x, y, mapX, mapY, type)
    }



    /**
     * Runs in a new main-thread scope, not viewModelScope, so it is not cancelled with the
     * ViewModel. When the engine reports no turn (any result other than true, including no view)
     * and moveByPageNumber is true, it jumps by number; for example, start page 12 gives
     * MoveToPage(13).
     */
    fun moveToNextPage() {
        CoroutineScope(Dispatchers.Main).launch {
            if (epubView?.MoveToNextPage() != true) {
                if (moveByPageNumber.value == true) {
                    val page = startPage.value!! + 1
                    epubView?.MoveToPage(page)
                }
            }
        }
    }


    /**
     * Mirror of moveToNextPage: a failed turn falls back to startPage - 1 when moveByPageNumber is
     * true, and startPage must then be set.
     */
    fun moveToPreviousPage() {
        CoroutineScope(Dispatchers.Main).launch {
            if (epubView?.MoveToPrevPage() != true) {
                if (moveByPageNumber.value == true) {
                    val page = startPage.value!! - 1
                    epubView?.MoveToPage(page)
                }
            }
        }
    }


    /**
     * The bar's progress is used directly as a page number. It is read before TTS stops, and the
     * move runs on the main dispatcher.
     */
    fun seekToProgress(seekBar: SeekBar) {
        val progress = seekBar.progress
        stopTTS()
        viewModelScope.launch(Dispatchers.Main) { applyProgress(progress) }
    }


    // 현재 페이지 / 전체 페이지 비율(%). 값이 없으면 저장된 진행률을 돌려준다.
    fun getProgressPercent(): Int {
        val total = totalPage.value ?: return bookConfig.syncLastReadPercent
        if (total <= 0) return bookConfig.syncLastReadPercent
        val current = startPage.value ?: return bookConfig.syncLastReadPercent
        // Rounded up: page 3 of 7 gives ceil(42.86) = 43 and page 7 of 7 gives 100. A total of 0,
        // or a missing page, gives the stored percent.
        return Math.ceil(current.toDouble() * 100 / total).toInt()
    }



    // true 이면 다음 한 번은 stop 없이 바로 speak 한다.
    var speakWithoutStop = false



    /**
     * speakText stores the latest utterance id here under "utteranceId".
     */
    var ttsParams = HashMap<String, String>()


    // 사용자가 TTS 재생중인지 pause 인지 구분
    @JvmField
    var ttsPaused = false



    /**
     * The value of selectMode that lets speakText step back to an earlier readable unit.
     */
    val noSelectMode = 10000


    // 이미지·수식·표·앵커 안의 텍스트는 시작 항목으로 되돌리고 읽지 않는다.
    var skipObjectText = false


    /**
     * arrTTSList and ttsIdx are other names for ttsTexts and ttsIndex, used by speakText; reading
     * or writing them acts on those fields.
     */
    var arrTTSList: ArrayList<AVDTTSText>?
        get() = ttsTexts
        set(value) { ttsTexts = value }



    var ttsIdx: Int
        get() = ttsIndex
        set(value) { ttsIndex = value }


    /**
     * Added to ttsIdx in speakText to choose the unit whose type and table cell decide what is
     * spoken.
     */
    var ttsOffset = 0



    // 표의 열 이름
    val columnLabels: Array<String> = alphabetLabels



    /**
     * Initialised after init, so it holds the analyzer created there. speakText converts text with
     * it, and onCleared shuts it.
     */
    var textAnalysis: NLTextAnalysis? = textAnalyzer



    /**
     * Speaks one reading unit. The text is cleaned, replaced for markers and table cells,
     * converted by the analyzer and queued on the TTS engine. Nothing is spoken unless queueMode
     * is true and a list is loaded, and the unit at ttsIdx + ttsOffset must lie in that list.
     */
    open fun speakText(queueMode: Boolean, utterance: String) {

        var adjustedUtterance = utterance

        // With the unicode setting off, every "." without a digit on either side is removed. For
        // example, "It costs 2.5 dollars. Really." becomes "It costs 2.5 dollars Really".
        if (!AppGlobals.bdbListener.getBooleanSetting("PREF_KEY_UNICODE", false)) {
            adjustedUtterance = Pattern.compile("(?<!\\d)\\.(?!\\d)").matcher(utterance).replaceAll("")
        } //문장의 마지막 . 을 없애준다. 소수점은 없애지 않는다.

        if (!queueMode) return

        if (arrTTSList == null) return

        var item = arrTTSList!![ttsIdx + ttsOffset]

        // Marker and structure units, and blank text, are read as a single space, so a TABLE_START
        // unit says nothing whatever utterance is passed.
        var textToSpeaking = if (item.type == "HEADLINE" || item.type == "IMG_START" || item.type == "MATH_START"
                || item.type == "TABLE_START" || item.type == "ANCHOR_START" || item.type == "ANCHOR_DESC_START"
                || item.type == "TABLE_ANCHOR_START" || item.type == "TABLE_ANCHOR_END"
                || item.type == "TABLE_ANCHOR_DESC_START" || item.type == "TABLE_ANCHOR_DESC_END"
                || item.type == "TABLE_IMG_START" || item.type == "TABLE_IMG_END"
                || item.type == "TABLE_IMG_DESC_START" || item.type == "TABLE_IMG_DESC_END"
                || item.type == "TABLE_ASIDE_START" || item.type == "TABLE_ASIDE_END"
                || item.type == "TABLE_MATH_START" || item.type == "TABLE_MATH_END"
                || item.type == "TABLE_CAPTION_START" || item.type == "RETURN" || item.type == "PARAGRAPH" || item.type == "IMG" || adjustedUtterance.isBlank()) " " else adjustedUtterance

        val textTrim = textToSpeaking.trim()

        textToSpeaking = if (textTrim.isNullOrBlank()) " " else textToSpeaking

        // With skipObjectText on, text inside an anchor, a formula, a table caption or an image
        // walks back to the object's start marker, moves ttsIdx there and speaks a space.
        // HEADLINE_TEXT finds its HEADLINE but leaves ttsIdx as it was. From then on item is the
        // marker, and the marker decides the table-cell step below.
        if (skipObjectText) {
            when (item.type) {
                "ANCHOR_TEXT" -> {
                    var i = ttsIdx
                    while (i >= 0) {
                        item = arrTTSList!![i]
                        if (item.type == "ANCHOR_START") {
                            ttsIdx = i
                            textToSpeaking = " "
                            break
                        }
                        i--
                    }
                }

                "HEADLINE_TEXT" -> {
                    var i = ttsIdx
                    while (i >= 0) {
                        item = arrTTSList!![i]
                        if (item.type == "HEADLINE") {
                            textToSpeaking = " "
                            break
                        }
                        i--
                    }
                }

                "MATH_TEXT" -> {
                    var i = ttsIdx
                    while (i >= 0) {
                        item = arrTTSList!![i]
                        if (item.type == "MATH_START") {
                            ttsIdx = i
                            textToSpeaking = " "
                            break
                        }
                        i-- //text 반대로 앞으로 돌아가야하므로 '--' 사용
                    }
                }

                "TABLE_CAPTION" -> {
                    var i = ttsIdx
                    while (i >= 0) {
                        item = arrTTSList!![i]
                        if (item.type == "TABLE_START") {
                            ttsIdx = i
                            textToSpeaking = " "
                            break
                        }
                        i--
                    }
                }

                "IMG" -> {
                    var i = ttsIdx
                    while (i >= 0) {
                        item = arrTTSList!![i]
                        if (item.type == "IMG_START") {
                            ttsIdx = i
                            textToSpeaking = " "
                            break
                        }
                        i--
                    }
                }
            }
        }

        // Passed to Convert as its rewind argument.
        val rewind: Int = when (moveMode) {
            MoveMode.MOVE_Char -> 0
            MoveMode.MOVE_Word -> 1
            else -> 2
        }

        // A table cell is spoken as column letter, row number starting at 1, a space and the
        // unit's own sentence, so the period removal above does not apply to it. Cell 2 of row 0
        // with "Price" gives "C1 Price". Cell 27 gives the letters "AB" (27 / 26 - 1 = 0, 27 % 26
        // = 1), and cell 26 gives "AA".
        if ((item.type == "TABLE_HEAD_DATA" || item.type == "TABLE_DATA" || item.type == "TABLE_NO_DATA") && (tableRow != item.row || tableCell != item.cell)) {
            tableRow = item.row + 1
            tableCell = item.cell
            textToSpeaking = StringBuilder().let { builder ->
                if (columnLabels.size > item.cell) builder.append(columnLabels[item.cell]) else builder.append(columnLabels[item.cell / columnLabels.size - 1]).append(columnLabels[item.cell % columnLabels.size])
            }.let { builder ->
                builder.append(tableRow).append(' ')
            }.let { builder ->
                builder.append(item.sentence.toString())
            }.toString()
        }


        // With the bracket setting off, the text between the first "(" and the first ")" is
        // dropped and the brackets are kept: "Seoul (capital) city" becomes "Seoul () city". When
        // only one bracket is present, the missing side becomes a space: "a (b" gives "a ( ".
        if (!AppGlobals.bdbListener.getBooleanSetting("KEY_TTS_BRACKET", false)) {
            if (textToSpeaking.contains("(") || textToSpeaking.contains(")")) {
                val index1 = textToSpeaking.indexOf("(")
                val index2 = textToSpeaking.indexOf(")")
                val newString1 = if (index1 >= 0) {
                    textToSpeaking.substring(0, index1 + 1)
                } else { " " }  //글자에 ( 가 없으면 공백

                val newString2 = if (index2 >= 0) {
                    textToSpeaking.substring(index2)
                } else { " " }  //글자에 ) 가 없으면 공백

                textToSpeaking = newString1 + newString2
            }
        }

        // queueMode and rewind are the only arguments that change between calls; the others are
        // fixed.
        val strConverted = textAnalysis!!.Convert(textToSpeaking, queueMode, rewind, -1, false, 1, 'k', 1.toShort())

        // Strips characters up to ' ' from both ends, as String.trim does: "  hi \n" gives "hi".
        // The result is used only to clear ttsPaused.
        var start = 0
        var end = strConverted.length - 1
        var startFound = false
        while (start <= end) {
            val index = if (!startFound) start else end
            val matched = strConverted[index] <= ' '

            if (!startFound) {
                if (!matched) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (matched) {
                    end--
                } else {
                    break
                }
            }
        }

        val speakTextTrim = strConverted.subSequence(start, end + 1).toString()
        if (speakTextTrim.isEmpty() && ttsPaused) { //이미지나 테이블 정보처리를 하는 도중에 Pause를 하면 ttsPaused 가 true 된 시점에서 아래에서 false처리가 안되므로
            ttsPaused = false
        }

        // An empty conversion is replaced by a space, so the engine always gets text.
        val str4 = if (strConverted == "") " " else strConverted

        // Applies only in sentence mode with selectMode at noSelectMode, when the analyzer turned
        // non-blank text into blank.
        if (selectMode == noSelectMode && moveMode == MoveMode.MOVE_SENTENCE && str4.isBlank() && !adjustedUtterance.isBlank()) {
            // 변환 결과가 비어 있으면 앞쪽의 읽을 수 있는 문장으로 돌아가 다시 읽는다.
            tts?.stop()

            var tpt: AVDTTSText? = null

            // Walks back from ttsIdx to the nearest drawn unit with text, highlights it and speaks
            // it through a recursive call. tpt stays null only when ttsIdx was already 0, and then
            // the view turns back a page.
            while (ttsIdx > 0) {
                ttsIdx--
                tpt = arrTTSList!![ttsIdx]
                if (tpt.drawType == "Y" && !tpt.sentence.isNullOrBlank()) {
                    epubView?.AVDTTSHightlightWithIndex(tpt.startCfi, ttsIdx, ttsHighlightColor, true)
                    speakText(queueMode, tpt.sentence)
                    break
                }
            }
            if (tpt == null) {
                epubView?.MoveToPrevPage()
            }

        } else {
            // The id is kept in ttsParams. speak itself is given this ViewModel's hash code as the
            // id, the same on every call.
            val utteranceId = "ID" + System.currentTimeMillis()

            ttsParams["utteranceId"] = utteranceId
            // speakWithoutStop queues after the current utterance once and is then cleared;
            // otherwise current speech is stopped first. Each utterance is followed by a queued
            // 100 ms silence.
            if (speakWithoutStop) {
                tts?.speak(str4, TextToSpeech.QUEUE_ADD, null, "" + this.hashCode())
                speakWithoutStop = false
            } else {
                tts?.stop()
                tts?.speak(str4, TextToSpeech.QUEUE_ADD, null, "" + this.hashCode())
            }
            tts?.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null)
        }
    }


    //=========================================================================================== For updating image list.

    fun loadImageItems() {
        // BDBePubView.GetImgList() 의 항목에 path 가 없으면 경로를 만든다:
        //   `{rootPath}/OEBPS/{href}`  또는  `{rootPath}/{dirType}/{href}`  (href 에 `..` 가 있으면 `..` 를 치환).
        if (!imageItems.isNullOrEmpty()) imageItems.clear()

        // With rootPath "/data/book", dirType "OPS" and href "images/a.png", the path is
        // "/data/book/OPS/images/a.png". Href "../images/a.png" gives the same path, because ".."
        // is replaced by "/OPS". Every image's bytes are read through drmHelper2.
        val dirType = epubView?.getDirType()
        epubView?.GetImgList()?.forEach { item ->
            if (item.path.isNullOrBlank()) {
                item.path = item.href.run {
                    if (this.contains(".."))
                        rootPath + this.replace("..",
                            if (dirType.isNullOrEmpty()) "/OEBPS" else "/$dirType")
                    else
                        if (dirType.isNullOrEmpty()) "$rootPath/OEBPS/$this" else "$rootPath/$dirType/$this"
                }
            }
            item.imgByteArray = drmHelper2.getFileContentByteArray(item.path)
            imageItems.add(item)
        }

        // 중복 제거(같은 path 는 한 번만)
        val seen = HashSet<String>()
        // seen.add returns false for a path already met, so the first item for each path is kept,
        // in order.
        imageListLive.value = imageItems.filter { seen.add(it.path) }.toMutableList()
    }

    /**
     * moveTtsToPage does nothing until this is true.
     */
    var isTtsPageReady = false

    @JvmField
    var isTtsServiceActive = false

    var isOpened = false

    /**
     * Set when a selection is spoken or an anchor fires; cleared by stopTTS.
     */
    var playable = false

    /**
     * The last SpineChange result from OnPageChanged; HighlightOnResult skips its page move while
     * it is true.
     */
    var isHighlightSuppressed = false

    lateinit var selectedEpubAnnotation: AnnotationRecord

    var isClosing = false

    var ttsTextList: ArrayList<AVDTTSText>?
        get() = ttsTexts
        set(value) { ttsTexts = value }

    /**
     * stopTTS sets it back to 0.
     */
    var ttsPosition = 0

    val contentPath: String get() = bookRoot

    /**
     * From here on, several properties are further names for objects declared above. This one is
     * hiddenPageList, viewTheme is theme, menuVisible is the base class's nightModeFlag,
     * pageChangedTime is timestampLive, scrollModeEnabled is scrollModeLive, and pageTtsTexts is
     * annotationsByPage. Writing through either name changes the same object.
     */
    val pageIndexList: ArrayList<Int> = hiddenPageList

    val viewTheme: BDBePubViewTheme = theme

    /**
     * Read from KEY_USE_VOLUME_KEY once; movePrevious and moveNext turn pages only while it is
     * true.
     */
    var keyPagingEnabled: MutableLiveData<Boolean> = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_USE_VOLUME_KEY", false))

    /**
     * OnShowMenu flips nightModeFlag, so this value changes with it.
     */
    var menuVisible: MutableLiveData<Boolean> = nightModeFlag

    /**
     * Content readiness reported by the engine, posted by updateContentReady.
     */
    val bookReady: MutableLiveData<Boolean> = MutableLiveData(false)

    val pageChangedTime: MutableLiveData<Long> = timestampLive

    /**
     * Read from KEY_FULL_SCREEN at construction; isFullScreenLive carries media full-screen
     * changes instead.
     */
    var isFullScreen: MutableLiveData<Boolean> = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_FULL_SCREEN", false))

    var currentCfi: String? = null

    var _anchorItemsEvent: MutableLiveData<List<BDBePubAnchorsItem>> = anchorListLive

    var annotationUpdatedTime: MutableLiveData<Long> = MutableLiveData()

    val panelState: MutableLiveData<Boolean> = MutableLiveData(false)

    var _ttsStarted: MutableLiveData<Boolean> = ttsStartedLive

    var scrollModeEnabled: MutableLiveData<Boolean> = scrollModeLive

    /**
     * While true, movePrevious and moveNext return false without moving.
     */
    var pageMoveLocked: MutableLiveData<Boolean> = MutableLiveData(false)

    val pageTtsTexts: HashMap<Int, AVDTTSText> = annotationsByPage

    val mConfig: BDBePubViewConfig get() = getConfig()

    val mBdBePubPosition: BDBePubPosition get() = getPosition()


    /**
     * Builds annotationItems from the stored notes first. Then the engine places them again, and
     * the bookmark of the current page is looked up. The steps depend on this order, and all run
     * on the main dispatcher.
     */
    override fun onHighlightsLoaded(highlights: List<BdbNote>) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                MakeAnnotationListCoroutine(this@EpubViewModel, highlights).invoke()
            }
            if (!annotationItems.isNullOrEmpty()) {
                epubView?.RecalAnnotation(annotationItems)
            }
            updateBookmarkOfCurrentPage(this@EpubViewModel)
        }
    }



    /**
     * In scroll mode only: stored bookmarks without a file number get one from the bracketed file
     * name in their epubJsCfi, through getSpineFromFileName, and those bookmarks are uploaded.
     * Notes with a positive file number or without brackets are left out. For example,
     * "...[chapter3.xhtml]..." looks up chapter3.xhtml.
     */
    override fun onBookmarksLoaded(list: List<BdbNote>) {
        if (AppGlobals.bdbListener.isScrollMode().not()) return
        val views = epubView
        if (views != null) {
            val bookmarklist = ArrayList<BdbNote>()
            for (m in list) {
                if (m.fileno > 0) continue
                var tempCfi = extractBracketed(m.epubJsCfi)
                if (tempCfi == null) {
                    continue
                }
                m.fileno = views.getSpineFromFileName(tempCfi)
                bookmarklist.add(m)
            }
            AppGlobals.bdbListener.uploadNotes(bookConfig.bookCode, bookmarklist)
        }
    }


    /**
     * The same repair for the last-read record: in scroll mode, a record without a file number
     * gets one from the bracketed name in lastReadPos, and the record is changed in place.
     */
    override fun onPageLoaded(item: LastReadBook) {
        if (AppGlobals.bdbListener.isScrollMode().not()) return
        val views = epubView
        if (views != null) {
            if (item.lastReadFile > 0) return
            var lastReadPage = extractBracketed(item.lastReadPos)
            if (lastReadPage == null) {
                return;
            }
            item.lastReadFile = views.getSpineFromFileName(lastReadPage)
        }
    }



    /**
     * Stop goes through toggleTts, which stops while playing and starts otherwise; a null or any
     * other command is ignored.
     */
    override fun onEvent(command: TtsCommand?) {
        if (command is TtsCommand.StopCommand) {
            toggleTts()
        } else if (command is TtsCommand.NextCommand) {
            moveToNextSentence()
        } else if (command is TtsCommand.PreviousCommand) {
            moveToPrevSentence()
        }
    }



    /**
     * Handles a selection only while selectionState is 1, and always leaves it at 1. A selection
     * missing a CFI or text, or whose page is not positive, clears the stored one. During
     * playback, the unit at the selection's index is spoken and, when drawn, highlighted; that
     * index must lie in the loaded list.
     */
    open fun onSelectionChanged(accessibilitySelection: BDBePubAccessbilitySelection) {
        if (selectionState == 1) {
            // While searching, only moves from the table of contents or an object go on
            if (isSearching) {
                val mode = moveMode
                if (mode != MoveMode.MOVE_TOC && mode != MoveMode.MOVE_OBJECT) return
            }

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

            if (isAutoPlay && ttsTextList != null) {
                val idx = accessibilitySelection.index
                if (ttsTextList!![idx] != null) {
                    playable = true
                    val tts = ttsTextList!![idx]
                    this.ttsIndex = idx
                    speakText(isAutoPlay, tts.sentence)
                    if (tts.drawType.equals("Y", true)) {
                        epubView.let {
                            (it!!.context as Activity).runOnUiThread(TtsHighlightTask(this, tts, 2))
                        }
                    }
                }
            }
        }

        selectionState = 1
    }


    /**
     * Highlights the unit's CFI range using vm.ttsIndex as it is when the runnable runs, not when
     * it was posted.
     */
    class TtsHighlightTask(val vm: EpubViewModel, val tts: AVDTTSText, val action: Int) : Runnable {
        override fun run() {
            vm.epubView?.apply {
                AVDTTSHightlightWithCfiAndIndex(
                    vm.ttsIndex,
                    tts.startCfi,
                    tts.endCfi,
                    vm.highlightColor
                )
            }
        }
    }


    /**
     * A sentence ending in "." passes action != 0 as the last argument; any other sentence passes
     * true. For example, action 0 with "End." gives false.
     */
    class TtsHighlightAction(val vm: EpubViewModel, val tts: AVDTTSText, val action: Int) :
        Runnable {
        override fun run() {
            vm.epubView?.apply {
                if (tts.sentence.endsWith(".")) {
                    AVDTTSHightlightWithIndex(
                        tts.startCfi, vm.ttsIndex, vm.highlightColor, action != 0
                    )
                } else {
                    AVDTTSHightlightWithIndex(
                        tts.startCfi, vm.ttsIndex, vm.highlightColor, true
                    )
                }
            }
        }
    }


    /**
     * Runs only when isTtsPageReady is true. Within the same spine, a unit stored for the current
     * page is spoken and highlighted at once; otherwise the target page's units are fetched. After
     * a spine change, the current page's units are fetched. Either list goes through
     * applyTextList.
     */
    fun moveTtsToPage(page: Int) {
        if (isTtsPageReady) {
            moveMode = MoveMode.MOVE_Page
            val spineChanged = epubView!!.SpineChange(currentPage.value!!, page)
            var list: ArrayList<AVDTTSText>? = null
            if (!spineChanged) {
                if (pageTtsTexts[currentPage.value!!] != null) {
                    val tts = getTtsText(currentPage.value!!)!!
                    ttsIndex = tts.index
                    speakText(isAutoPlay, tts.sentence)
                    if (tts.drawType.equals("Y")) {
                        (epubView!!.context as Activity).runOnUiThread(TtsHighlightAction(this, tts, 1))
                    }
                    return
                }
                list = epubView?.getPageAVDTTSWithPage(page)
            } else {
                list = epubView?.getPageAVDTTSWithPage(currentPage.value!!)
            }
            applyTextList(list)
        }
    }


    /**
     * Sets isAutoPlay at once and posts the started state, which observers see later. Then it
     * tells the engine and sends the service a command chosen by the new state.
     */
    fun setTtsStarted(isStarted: Boolean) {
        this.isAutoPlay = isStarted
        _ttsStarted.postValue(isStarted)
        epubView?.setIsEpubTTSStarted(isStarted)
        val command = if (isStarted) TtsCommand.PauseCommand.INSTANCE else TtsCommand.PlayCommand.INSTANCE
        TtsServiceController.send(command)
    }


    // In scroll mode the view picks the sentence; otherwise the one stored for the page is used
    fun getTtsText(page: Int): AVDTTSText? {
        if (scrollModeEnabled.value == true) {
            val text = epubView?.GetAVDTTSTextForScroll(ttsTextList)
            if (text != null) return text
        }
        return pageTtsTexts[page]
    }


    /**
     * Returns false only while page moves are locked. Otherwise it returns true, turning the page
     * only when key paging is on, so the key counts as handled either way.
     */
    fun movePrevious(): Boolean {
        if (pageMoveLocked.value == true) return false
        if (keyPagingEnabled.value == true) moveToPreviousPage()
        return true
    }


    fun moveNext(): Boolean {
        if (pageMoveLocked.value == true) return false
        if (keyPagingEnabled.value == true) moveToNextPage()
        return true
    }


    /**
     * Clears the list and refills it from the engine. With no list from the engine, nothing is
     * posted and an empty list is returned.
     */
    fun refreshAnchors(): MutableList<BDBePubAnchorsItem> {
        anchorItems?.run { if (isNotEmpty()) clear() }
        var anchors = epubView?.GetAnchorList()
        if (anchors != null) {
            anchorItems.addAll(anchors)
            _anchorItemsEvent.postValue(anchors)
        }

        return anchorItems
    }


    /**
     * Keeps the three most recent entries: with three stored, the oldest is removed before the new
     * one is added. When the engine gives no item, nothing changes.
     */
    fun recordHistoryItem() {
        val item = epubView?.GetHistoryItem()
        if (item == null) return
        if (historyItems.size >= 3) historyItems.removeAt(0)
        historyItems.add(item)

    }


    /**
     * stopTTS leaves isAutoPlay true only when there is no view, and only then is the service
     * switched off here before it is released.
     */
    fun release() {
        stopTTS()
        if (isAutoPlay) setTtsServiceActive(false)
        TtsServiceController.release()
    }


    /**
     * Returns false when a spread is not allowed or is already in the requested state. With no
     * view the comparison is false, so it returns true without applying anything.
     */
    fun changeDualPageMode(isDual: Boolean): Boolean {
        if (!isTwoPageHorizontal()) return false
        if (epubView?.dualPageMode == isDual) return false
        epubView?.dualPageMode = isDual
        return true
    }


    /**
     * Does nothing without a view or when not playing. Otherwise it clears the search and
     * selection state, stops speech, marks TTS as stopped and switches the service off if it was
     * active.
     */
    fun stopTTS() {
        if (epubView == null) return
        Log.e("asdf", "## stopTTS! epubView != null")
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


    /**
     * Builds the last-read record. The position is lastReadEpubJs in scroll mode and the engine's
     * last read position otherwise; with no view or an empty position the result is null. The font
     * size falls back to bookConfig.seq, and the percent comes from getProgressPercent.
     */
    override fun getPageData(pageIndex: Int): LastReadBook? {
        val views = epubView
        var data: LastReadBook? = null
        if (views != null) {
            val lastCfi =
                if (AppGlobals.bdbListener.isScrollMode()) views.lastReadEpubJs else views.lastReadPosition.LastReadPosition

            if (!lastCfi.isNullOrEmpty()) {
                val bookCode = bookConfig.bookCode
                val fontSize = currentFontSize ?: bookConfig.seq
                val index = views.lastReadPosition.SpineIdx

                val date = Date()
                TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                val formattedDate =
                    DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", date, "sdf.format(date)")
                val downloadDate = bookConfig.downloadDate
                data = LastReadBook(
                    bookCode,
                    fontSize,
                    getProgressPercent(),
                    index,
                    lastCfi,
                    formattedDate,
                    downloadDate
                )
            }
        }
        return data
    }


    /**
     * Jumps by CFI on viewModelScope, passing the page number as text in the first argument.
     */
    override fun onPageChanged(page: Int, startPath: String) {
        viewModelScope.launch {
            if (epubView != null) epubView?.MoveToByCfi(page.toString(), startPath)
        }
    }


    /**
     * OnPageChanged sets it to false; getPagePosition reads it.
     */
    @JvmField var isContinuousScroll = false


    /**
     * The same object as pageTouchHandler; OnPreviousPage and OnNextPage hand taps to it.
     */
    @JvmField var annotationStore: PageTurnController = pageTouchHandler

    @JvmField var isFullScreenLive = MutableLiveData<Boolean>()

    /* ===== View listener ===== */
    inner class ViewListener : IBDBePubViewListener {
        // Engine page change: refreshes the history flag, anchors, table of contents and labels.
        // When iPage is within iPageCount, the time delta and SpineChange are computed from the
        // old start page before startPage is updated, so this order must stay. A negative iPage is
        // stored as 1.
        override fun OnPageChanged(iPage: Int, iPageCount: Int, iEndPage: Int) {
            if (epubView != null) {
                this@EpubViewModel.hasHistory.postValue(this@EpubViewModel.historyItems.size > 0)
                isContinuousScroll = false

                this@EpubViewModel.refreshAnchors()
                layoutHelper.loadToc(epubView?.GetToc())

                for (tocItem in layoutHelper.entries) {
                    // Labels already present are kept; only pages without one are added.
                    if (pageLabelMap.containsKey(tocItem.pageNo)) continue
                    pageLabelMap[tocItem.pageNo] = tocItem.text
                }

                if (iPage <= iPageCount) {
                    applyTimeDelta(startPage.value, iPage)
                    isHighlightSuppressed =
                        epubView!!.SpineChange(this@EpubViewModel.startPage.value!!, iPage)
                    this@EpubViewModel.endPage.setValue(iPageCount)
                    startPage.setValue(if (iPage < 0) 1 else iPage)
                }

                // These helpers write LiveData with setValue, as does the block above, so this
                // callback has to arrive on the main thread.
                this@EpubViewModel.updatePageState()
                updateProgress()
            }

            // Posted even without a view, from the start page or 0.
            pageLabel.postValue(layoutHelper.getTitleForPage(startPage.value ?: 0) ?: "")
            layoutHelper.findTocIndex(startPage.value ?: 0)
            updateBookmarkOfCurrentPage(this@EpubViewModel)
        }

        // Marks the content as not ready. It then picks white text for the three dark background
        // colours listed and black for any other colour, and applies the background.
        override fun OnPrepareContent() {
            updateContentReady(false)

            val backColor = mConfig.backColor
            this@EpubViewModel.textColor.postValue(
                when (backColor) {
                    "#000000" -> "#ffffff"
                    "#477256" -> "#ffffff"
                    "#555555" -> "#ffffff"
                    else -> "#000000"
                }
            )

            applyBackgroundColor(mConfig.backColor)
        }

        // Ignored while busy or playing. It records a backward page move before the
        // vertical-scroll case returns, so the next list applyTextList receives is treated as
        // reached backwards.
        override fun OnPreviousPage(isCfiParagraph: Boolean) {
            if (this@EpubViewModel.busy) return
            if (isAutoPlay) return
            this@EpubViewModel.moveMode = MoveMode.MOVE_Page
            this@EpubViewModel.currentIdx = this@EpubViewModel.firstPageIndex

            if (isCfiParagraph && this@EpubViewModel.mConfig.scrollMode === BDB_SCROLL_MODE.VSCROLL)
                return

            annotationStore.handleRightArea(isCfiParagraph)
        }

        // Only readiness is forwarded; OnPrepareContent has already published false.
        override fun OnReadyContent(isCfiParagraph: Boolean, mediaOption: String) {
            if (isCfiParagraph) {
                updateContentReady(isCfiParagraph)
            }
        }

        // The engine's result object is cast without a check, so the engine must pass a list of
        // search items.
        override fun OnSearchStatus(iPageCount: Int, iSearchPage: Int, arrResult: Any) {
            viewModelScope.launch(Dispatchers.Main) {
                @Suppress("UNCHECKED_CAST")
                searchStatusCoroutine(arrResult as ArrayList<BDBePubSearchItem>)
            }
        }

        // Builds currentAnnotation from the selection with a new UUID, the start page, today's
        // date as yyyy.MM.dd and the stored default colour, then acts on the menu type. Only a
        // memo without a colour and a highlight with an empty colour fall through to postMenu;
        // every other case returns.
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
            // The default highlight colour is "#FBEDB8" until createAnnotation or changeToMemo
            // stores another.
            val def = AppGlobals.bdbListener.getStringSetting("KEY_HIGHLIGHT_COLOR", "#FBEDB8")
            val id = UUID.randomUUID().toString()
            val indexValue = startPage.value!!
            val date = CurrentDate.now("yyyy-MM-dd HH:mm:ss")
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // A null from reformatDate is stored as an empty string.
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
                regDate ?: "",
                "",
                false
            )
            when (menuType) {
                BDBePubMenuType.ADD_HIGHLIGHT_MENU -> {
                    // Only an empty stored colour asks the user first. With a colour, the
                    // highlight is created straight away under the id "1".
                    if (def.isEmpty()) {
                        selectedAnnotation.type = BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT
                        currentAnnotationLive.postValue(selectedAnnotation)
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
                    selectedAnnotation.type = BDBEPUB_ANNOTATION_TYPE.MEMO
                    currentAnnotationLive.postValue(selectedAnnotation)
                    if (def.isNotEmpty()) {
                        // 색상이 이미 있으면 바로 메모 시트 표시
                        highlightEvents.postValue(ReaderAction.SubMenuAction.TypeAction(menuType))
                        return
                    }
                }

                // Share posts a SearchQuery with the selected text, and search posts a NoteAction;
                // both return without showing the menu.
                BDBePubMenuType.SHARE_MENU -> {
                    highlightEvents.postValue(ReaderAction.SearchQuery(text))
                    return
                }

                BDBePubMenuType.SEARCH_MENU -> {
                    highlightEvents.postValue(ReaderAction.SubMenuAction.NoteAction(text))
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
            // startActivity throws ActivityNotFoundException when no app handles the link.
            application.startActivity(webIntent)
        }

        /** Publishes on the main thread whether the content is ready. */
        fun updateContentReady(ready: Boolean): Job =
            viewModelScope.launch(Dispatchers.Main) {
                bookReady.postValue(ready)
            }

        // Adds the item and posts a message built from the type's title and a fixed Korean suffix.
        // Type 1 is a highlight, 2 a memo and any other a bookmark, and the message is flagged as
        // not an error.
        fun onAnnotationAdded(result: AnnotationResult, item: BDBePubAnnotationItem) {
            annotationItems.add(item)
            val label = when (result.type) {
                1 -> AppGlobals.bdbListener.getHighlightTitle()
                2 -> AppGlobals.bdbListener.getMemoTitle()
                else -> AppGlobals.bdbListener.getBookmarkTitle()
            }
            val message = StringBuffer().apply {
                append(label)
                append("가 등록되었습니다.")
            }.toString()
            pairEvents.postValue(Pair(message, false))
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

        // Setting the results to their own value delivers the finished list to observers again.
        override fun OnSearchEnd() {
            viewModelScope.launch {
                searchingLive.value = false
                searchResults.value = searchResults.value
            }
        }

        // The empty list is posted with postValue, so observers get it after the flag set directly
        // above.
        override fun OnSearchStart() {
            viewModelScope.launch {
                searchingLive.value = true
                searchResults.postValue(arrayListOf())
            }
        }

        override fun OnSelectImage(path: String) {
            val imagePath = if (path.startsWith("runa://")) path.replace("runa://", "") else path
            this@EpubViewModel.highlightEvents.postValue(ReaderAction.SubMenuAction.TextAction(imagePath))
        }

        override fun OnSelectionStart() {
        }

        // Flips the flag: false becomes true, true becomes false, and an unset value becomes
        // false.
        override fun OnShowMenu() {
            nightModeFlag.postValue(nightModeFlag.value == false)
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
            fileOrderingDone.postValue(true)
        }

        // Information messages, not errors.
        override fun isFirst() {
            pairEvents.postValue(
                (Pair(
                    "첫 페이지입니다.",
                    false
                ))
            )
        }

        override fun isLast() {
            pairEvents.postValue(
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

        // Scaled down by 100, so 80 becomes 0.8.
        override fun onChangedBrightness(value: Float) {
            brightness.postValue(value / 100)
        }

        // Rebuilds layout-dependent state after a configuration change. The bookmark scan accepts
        // the start page, and in a spread also the page before it, with the last match winning;
        // for example, start page 7 in a spread finds bookmarks on 6 or 7. With no annotations,
        // the bookmark is left as it was.
        override fun onConfigurationChanged(orientation: BDBePubPackage.CONTENT_ORIENTATION?) {
            isDualPage.value = isTwoPageHorizontal()
            this@EpubViewModel.refreshAnchors()
            layoutHelper.loadToc(epubView?.GetToc())

            if (annotationItems.isNullOrEmpty().not()) {

                epubView?.RecalAnnotation(annotationItems)

                var bmItem: BDBePubAnnotationItem? = null
                for (item in annotationItems) {
                    if (this@EpubViewModel.isDualPage.value == true) {
                        if (startPage.value!! - 1 == item.PageNo && item.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            bmItem = item
                        }
                    }

                    if (item.PageNo == startPage.value!! && item.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                        bmItem = item
                    }
                }

                bookmarkItem.postValue(bmItem)
            }
            pageLabel.postValue(layoutHelper.getTitleForPage(startPage.value ?: 0) ?: "")
            layoutHelper.findTocIndex(startPage.value ?: 0)
        }

        override fun onMediaFullScreen(isFullScreen: Boolean) {
            isFullScreenLive.postValue(isFullScreen)
        }

        override fun onVideoShowLnk(videoUrl: String?) {
        }

        override fun setFixed(fixed: Boolean) {
        }

        override fun FindSentenceByIdNSelectionResult(matchSentence: Int) {
        }

        override fun HighlightOffResult(highlightId: Int) {
        }

        override fun MakeToast(msg: String) {
            pairEvents.postValue(Pair(msg, false))
        }

        // An anchor tap sets object mode and no direction, and stops speech. A remark whose target
        // spine is not after the source spine is followed here; any other anchor is sent to the UI
        // as AnchorJump.
        override fun OnAnchorFired(anchor: BDBePubAnchor, isExternalUrl: Boolean) {
            moveMode = MoveMode.MOVE_OBJECT
            playable = true
            currentIdx = 0
            if (tts != null && tts!!.isSpeaking) tts!!.stop()
            if (anchor.SpineIdx >= anchor.TargetSpineIdx && anchor.isRemark) {
                moveToAnchor(anchor)
            } else {
                highlightEvents.postValue(ReaderAction.AnchorJump(anchor))
            }
        }

        // The move is skipped while the last SpineChange in OnPageChanged returned true.
        override fun HighlightOnResult(page: Int) {
            val message = "~~~~~~~> HighlightOnResult -> " + page
            if (!isHighlightSuppressed) epubView?.MoveToPage(page)
        }

        // Ignored while busy or playing; a forward page move is recorded first.
        override fun OnNextPage(isNext: Boolean) {
            if (this@EpubViewModel.busy) return
            if (isAutoPlay) return
            moveMode = MoveMode.MOVE_Page
            currentIdx = defaultMoveStep
            // 세로 스크롤에서는 엔진이 직접 넘김을 처리
            if (isNext && getConfig().scrollMode == BDB_SCROLL_MODE.VSCROLL) return
            annotationStore.handleLeftArea(isNext)
        }

        // Rotation is locked while pages are counted; OnPageCalcEnd sets it back from the user's
        // setting.
        override fun OnPageCalcStart() {
            pageCalculated.value = false
            lockRotation.value = true
        }

        override fun OnPageCalcStatus(currentStatus: Int, endStatus: Int) {
            pageCalculated.value = false
        }

        // A negative start page is stored as 1, and endPage gets the total.
        override fun OnPageCalcEnd(startPageNo: Int, totalPage: Int) {
            layoutHelper.loadToc(epubView?.GetToc())
            // The first title seen for a page number is kept.
            // The map is cleared first, so titles from an earlier calculation do not stay.
            pageLabelMap.clear()
            for (e in layoutHelper.entries) {
                if (!pageLabelMap.containsKey(e.pageNo)) {
                    pageLabelMap[e.pageNo] = e.text
                }
            }
            endPage.value = totalPage
            startPage.value = if (startPageNo < 0) 1 else startPageNo
            pageLabel.value = layoutHelper.getTitleForPage(startPage.value ?: 0) ?: ""
            pageCalculated.value = true
            lockRotation.value = AppGlobals.bdbListener.getBooleanSetting("KEY_USE_LOCK_ROATE", false)
            // The stored notes are drawn once the pages are known.
            syncAnnotation { onPageLoaded(it) }
        }

        // Flagged as an error message.
        override fun OnFileError() {
            pairEvents.postValue(Pair("파일 오류", true))
        }

        override fun OnGotoPage(spineFile: String, anchor: String) {
            epubView?.MoveToByAnchor(spineFile, anchor)
        }

        override fun OnDualPageChanged(
            currentDualPageIndex: Int,
            currentLeftPageNo: Int,
            currentRightPageNo: Int,
            endDualPageIndex: Int,
            endPageNo: Int
        ) {
            // A spread reports its left page as the current page.
            OnPageChanged(if (currentLeftPageNo < 0) 1 else currentLeftPageNo, endPageNo, currentRightPageNo)
        }

        // Ends TTS in the engine whatever the two flags say.
        override fun OnEndPageForTTS(isNext: Boolean, isPlaying: Boolean) {
            epubView?.EndTTS()
        }

        // Appended on the main dispatcher, so items that arrive from other threads are added there
        // one at a time.
        override fun OnAnnotationData(annotationItem: BDBePubAnnotationItem) {
            viewModelScope.launch(Dispatchers.Main) {
                annotationItems.add(annotationItem)
            }
        }

        // Only a successful creation is saved. selectionState 4 makes the item a memo and 2 a
        // highlight; other values keep the engine's type. The page label, the current time and
        // ttsIndex as sentence id are stored before saveAnnotationNote, and selectionState returns
        // to 1 even after an error.
        override fun OnAnnotationCreated(errCode: Int, item: BDBePubAnnotationItem?) {
            if (errCode == 0 && item != null) {
                // 선택 상태에 따라 주석 유형 지정
                if (selectionState == 4) {
                    item.type = BDBEPUB_ANNOTATION_TYPE.MEMO
                } else if (selectionState == 2) {
                    item.type = BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT
                }
                item.strToc = pageLabel.value
                item.strDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"))
                item.m_strSentence_ID = ttsIndex.toString()
                saveAnnotationNote(item, item.color)
            }
            selectionState = 1
        }

        override fun OnAnnotationDeleted(errCode: Int, annotationId: String) {
            // The flag consumes exactly one delete callback and is then cleared.
            if (bookmarkEdit) {
                bookmarkEdit = false
            }
        }

        // Uses the last item with that id. A new currentAnnotation is built with the start page
        // and today's date and published before the menu type is handled.
        override fun OnAnnotationSelected(
            type: BDBePubMenuType?,
            annotationId: String?,
            x: Int,
            y: Int,
            text: String?
        ) {
            // A missing id, or an id not in annotationItems, does nothing.
            if (annotationId.isNullOrEmpty()) return
            val item = annotationItems.lastOrNull { it.AnnotationId == annotationId } ?: return
            // Only the first rectangle is used; an empty list gives 0.
            val left = item.Left.firstOrNull() ?: 0
            val top = item.Top.firstOrNull() ?: 0
            val width = item.Width.firstOrNull() ?: 0
            val height = item.Height.firstOrNull() ?: 0
            currentAnnotation = AnnotationRecord(
                item.type, item.AnnotationId, item.SpineId, item.StartPosition ?: "", item.EndPosition ?: "",
                item.StartXPath ?: "", item.StartXPathOffset, item.EndXPath ?: "", item.EndXPathOffset,
                item.SelectedText ?: "", left, top, width, height, item.color ?: "",
                (startPage.value ?: 0).toString(),
                ViewUtils.reformatDate(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss")), "yyyy.MM.dd") ?: "",
                item.memo ?: "", item.publishYN
            )
            currentAnnotationLive.postValue(selectedAnnotation)
            // Delete menus pass the stored type code, and a colour change shows the menu at the
            // item's first rectangle. Share uses the text from the callback, or else the item's
            // selected text.
            when (type) {
                BDBePubMenuType.CHANGE_COLOR_MENU -> postMenu(x, y, width, height, type)
                // The codes are 1 for highlight and 2 for memo, as the notes store them.
                BDBePubMenuType.DELETE_HIGHLIGHT_MENU -> deleteAnnotation(annotationId, 1)
                BDBePubMenuType.DELETE_MEMO_MENU -> deleteAnnotation(annotationId, 2)
                BDBePubMenuType.HIGHLIGHT_TO_MEMO_MENU, BDBePubMenuType.VIEW_MEMO_MENU ->
                    highlightEvents.postValue(ReaderAction.SubMenuAction.TypeAction(type))
                BDBePubMenuType.HIGHLIGHT_SHARE_MENU, BDBePubMenuType.MEMO_SHARE_MENU ->
                    highlightEvents.postValue(ReaderAction.SearchQuery(text ?: item.SelectedText ?: ""))
                else -> {}
            }
        }

        // Saved with the stored highlight colour, or "#FBEDB8" when none is stored.
        override fun OnGetBookmarkInfo(bookmarkItem: BDBePubAnnotationItem) {
            bookmarkItem.strToc = pageLabel.value ?: ""
            saveAnnotationNote(bookmarkItem, AppGlobals.bdbListener.getStringSetting("KEY_HIGHLIGHT_COLOR", "#FBEDB8"))
        }
    }

    @JvmField var isMoved: Boolean = false


    /** 마지막 SpineChange 호출 결과 */
    @JvmField var isSpineChanged: Boolean = false




    private lateinit var isReadingLive: MutableLiveData<Boolean>


    /**
     * Toggles the bookmark of the current page. An existing one is removed through
     * launchAnnotationTask with bookmarkEdit set; otherwise the engine is asked to create one and
     * selectionState becomes 3.
     */
    override fun setOrientationLocked(locked: Boolean) {
        val annotationItem = bookmarkItem.value as? BDBePubAnnotationItem
        if (annotationItem != null) {
            bookmarkEdit = true
            val annotationId: String = annotationItem.AnnotationId
            launchAnnotationTask(this, annotationId, 0)
        } else {
            val view = epubView
            view?.CreateBookmark()
            selectionState = 3
        }
    }


    /**
     * Forward sentence move. Speech is stopped and the state reset whatever the setting, but only
     * move type 0 asks the engine for the next sentence, and a null answer ends the call.
     */
    fun moveToNextSentence() {
        currentIdx = defaultMoveStep
        isSearching = true
        moveCounter = 0
        tts?.takeIf { it.isSpeaking }?.stop()
        when (AppGlobals.bdbListener.getIntSetting("PREF_KEY_MOVE_TYPE", 0)) {
            0 -> {
                moveMode = MoveMode.MOVE_SENTENCE
                highlightEnabled = false
                lastSearchText = ""
                val view = epubView!!
                val nextMoveType = BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_NEXT
                val selection = view.MoveToSentence(nextMoveType, lastSearchText)
                val searchInfo = selection ?: return
                onSelectionMoved(searchInfo, nextMoveType)
            }
        }
    }


    /**
     * Backward counterpart of moveToNextSentence.
     */
    fun moveToPrevSentence() {
        currentIdx = firstPageIndex
        isSearching = true
        tts?.takeIf { it.isSpeaking }?.stop()
        moveCounter = 0
        when (AppGlobals.bdbListener.getIntSetting("PREF_KEY_MOVE_TYPE", 0)) {
            0 -> {
                moveMode = MoveMode.MOVE_SENTENCE
                highlightEnabled = false
                lastSearchText = ""
                val view = epubView!!
                val prevMoveType = BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_PREV
                val selection = view.MoveToSentence(prevMoveType, lastSearchText)
                val searchInfo = selection ?: return
                onSelectionMoved(searchInfo, prevMoveType)
            }
        }
    }


    /**
     * Stores the selection and its index. res 0 highlights the range and speaks it while playing.
     * res -3 removes the TTS selection and loads the neighbouring page's list in the move's
     * direction, or clears the list and turns the page when the engine has none. Other res values
     * change nothing more.
     */
    open fun onSelectionMoved(selection: BDBePubAccessbilitySelection, moveType: BDB_SELECTION_MOVE_TYPE) {
        accessibilitySelection = selection
        if (isAutoPlay) {
            isSearching = false
        }
        ttsIndex = selection.index
        val utterance = selection.text
        when (selection.res) {
            0 -> {
                epubView?.AVDTTSHightlightWithCfiAndIndex(
                    ttsIndex,
                    selection.startCfi,
                    selection.endCfi,
                    highlightColor
                )
                if (isAutoPlay) speakText(isAutoPlay, utterance)
            }

            -3 -> {
                epubView?.RemoveTTSSelection()
                if (moveType == BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_PREV) {
                    val prevTexts = epubView?.leftPageTextList
                    if (prevTexts != null) {
                        applyTextList(prevTexts)
                    } else {
                        ttsIndex = 0
                        ttsTexts = null
                        epubView?.MoveToPrevPage()
                    }
                } else if (moveType == BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_NEXT) {
                    val nextTexts = epubView?.rightPageTextList
                    if (nextTexts != null) {
                        applyTextList(nextTexts)
                    } else {
                        ttsIndex = 0
                        ttsTexts = null
                        epubView?.MoveToNextPage()
                    }
                }
            }
        }
    }


    /* ===== State the viewer's screens and helpers read, and the steps they call ===== */

    /** The page shown (the left page of a spread) and the book's page count. */
    @JvmField val currentPage: MutableLiveData<Int> = startPage
    @JvmField val totalPage: MutableLiveData<Int> = endPage
    /** Messages for the reader: text, and whether it is an error. */
    @JvmField val messageEvent: MutableLiveData<Pair<String, Boolean>> = pairEvents
    /**
     * deleteLive and messageEvent are both pairEvents, selectionLive is bookmarkItem, and
     * menuEvents is highlightEvents.
     */
    @JvmField val deleteLive: MutableLiveData<Pair<String, Boolean>> = pairEvents
    /** The bookmark on the page shown, or null. */
    @JvmField val bookmarkItem: MutableLiveData<BDBePubAnnotationItem?> = MutableLiveData()
    @JvmField val selectionLive: MutableLiveData<BDBePubAnnotationItem?> = bookmarkItem
    /** Menus, memo and search screens, share and anchor dialogs asked for by the engine. */
    @JvmField val highlightEvents: MutableLiveData<ReaderAction> = SingleLiveEvent()
    @JvmField val menuEvents: MutableLiveData<ReaderAction> = highlightEvents
    /** False while the engine counts the book's pages; taps wait for true. */
    @JvmField val pageCalculated: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The keep-screen-on choice last applied to the window (null before the first). */
    @JvmField var keepScreenOnApplied: Boolean? = null
    /** True while an utterance of the TTS engine is playing. */
    @JvmField var isSpeaking: Boolean = false
    /** Height of the page-number strip under the text when the bottom style shows one. */
    @JvmField val bottomInfoHeight: Int = AppGlobals.bdbListener.getBottomInfoSize()
    /** The font sizes the style sheet steps through (percent). */
    @JvmField val fontSizeList: ArrayList<Int> = hiddenPageList
    /** The TTS panel is shown, and TTS playback (its service) is on. */
    @JvmField val ttsPanelVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField val ttsActive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Throws while currentAnnotation is null; OnSelectionData and OnAnnotationSelected set it
     * before reading it.
     */
    val selectedAnnotation: AnnotationRecord get() = currentAnnotation!!

    /**
     * Valid once init has run, since init builds both objects.
     */
    fun getConfig(): BDBePubViewConfig = viewConfig!!

    fun getPosition(): BDBePubPosition = currentPosition!!

    /**
     * getTextForIndex and getPageIndex are other names for getTtsText and getPagePosition;
     * getPageIndex can clear isRightPage.
     */
    fun getTextForIndex(page: Int): AVDTTSText? = getTtsText(page)

    fun getPageIndex(): Int = getPagePosition()

    fun setTtsPaused(paused: Boolean) {
        isTtsPaused = paused
    }

    /** A jump leaves the page whose sentences were being read. */
    fun resetTtsFlags() {
        ttsIndex = 0
        ttsTexts = null
        moveCounter = 0
    }

    /**
     * The value is a page number.
     */
    fun applyProgress(page: Int) {
        epubView?.MoveToPage(page)
    }

    /**
     * Sets the field and the LiveData together; the LiveData is set directly, so call this on the
     * main thread.
     */
    fun setTtsServiceActive(active: Boolean) {
        isTtsServiceActive = active
        ttsActive.value = active
    }

    fun updatePageState() {
        pageStateLive.value = startPage.value
    }

    /**
     * Sets the current time in milliseconds; observers read it as pageChangedTime, the same
     * object.
     */
    fun updateProgress() {
        timestampLive.value = System.currentTimeMillis()
    }

    override fun getCurrentPage(): Int = startPage.value ?: 0

    /** Volume up and page-up keys: the previous page. */
    override fun isFontReady(): Boolean = movePrevious()

    /** Volume down and page-down keys: the next page. */
    override fun isShowingChallenge(): Boolean = moveNext()

    /**
     * A reset stops reading.
     */
    override fun onReset() {
        stopTTS()
    }

    /** Stores a new highlight, memo or bookmark and sends it to the server's reading notes. */
    fun saveAnnotationNote(item: BDBePubAnnotationItem, color: String?) {
        val note = BdbNote()
        note.code = "updateNote"
        note.id = item.AnnotationId
        note.bookcode = bookConfig.bookCode
        note.status = "I"
        note.fileno = item.SpineId
        // Chapter index and title come from the table of contents by page; the engine's own
        // chapter label becomes the subtitle.
        note.chapter = layoutHelper.findTocIndex(item.PageNo)
        note.chaptertitle = layoutHelper.getChapterTitle(item.PageNo)
        note.chapterSubTitle = item.strToc
        note.page = item.PageNo
        // The codes are 1 for highlight, 2 for memo and 0 for a bookmark.
        note.type = when (item.type) {
            BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
            BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
            else -> 0
        }
        note.start = item.StartPosition
        note.end = item.EndPosition
        note.text = item.SelectedText
        note.color = color
        note.memo = item.memo
        note.date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"))
        note.epubJsCfi = item.epubJsCfi
        note.isSynced = item.publishYN
        note.percent = getProgressPercent()
        AppGlobals.bdbListener.addNote(note)
        viewListener.onAnnotationAdded(note, item)
        // Only a bookmark (type 0) is published as the page's bookmark.
        if (note.type == 0) bookmarkItem.value = item
        AppGlobals.bdbListener.updateNotes(bookConfig.bookCode, listOf(note))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Log.e("EpubViewModel", "note sync failed: ${note.id}", it) })
            .addTo(disposables)
    }

    /** Deletes a note (type 0 bookmark, 1 highlight, 2 memo) here and on the server. */
    @JvmOverloads
    fun deleteAnnotation(annotationId: String, type: Int, callback: () -> Unit = {}) {
        val note = AppGlobals.bdbListener.getNoteById(annotationId) ?: BdbNote().also {
            it.id = annotationId
            it.bookcode = bookConfig.bookCode
            it.type = type
        }
        // A soft delete: the note stays stored with status "D" until the server has it.
        note.status = "D"
        AppGlobals.bdbListener.saveNote(note)
        AppGlobals.bdbListener.syncNotes(bookConfig.bookCode, listOf(note))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AnnotationDeleteConsumer(this, annotationId, callback, type, note),
                AnnotationDeleteErrorHandler(this, annotationId, callback, type, note)
            )
            .addTo(disposables)
    }

    /** Stores a memo's text and colour and sends the change to the server. */
    fun updateMemo(annotationId: String, memo: String, color: String, syncMemo: Boolean) {
        // Starts the update in viewModelScope and returns without waiting; no callback is passed.
        updateAnnotationMemo(this, annotationId, memo, color, syncMemo)
    }

    /**
     * A file number that is not numeric becomes 0.
     */
    fun jumpTo(fileNo: String, cfi: String) {
        onPageChanged(fileNo.toIntOrNull() ?: 0, cfi)
    }

}
