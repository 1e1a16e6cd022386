package app.epub.viewer

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import b2.AnnotationRecord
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
import app.config.AppGlobals
import app.readingtime.BookInfo
import app.readingtime.ExportScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.BaseViewerViewModel
import app.listeners.PageTouchHandler
import app.listeners.TableOfContents

open class EpubViewModel(bookInfo : BookInfo) : BaseViewerViewModel(bookInfo),
    TtsListener {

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

        public var isTtsPaused: Boolean = false
        public var isTtsStopped: Boolean = false
        public var textToSpeech: TextToSpeech? = null
        public var  epubView : BDBePubView? = null
        public var busy : Boolean = false
        public var isSearching: Boolean = false
        public var isSelecting: Boolean = false
        public var isAnnotationMenuShown: Boolean = false
        public var isPageMoving: Boolean = false
        public var currentAnnotation: AnnotationRecord? = null
        public var isTalkBackOn: Boolean = false
        public var isHistoryMove: Boolean = false
        public var ttsTexts: ArrayList<AVDTTSText>? = null
        public var ttsPosIndex : Int               = 0
        public var ttsIndex: Int = 0
        public var isInitialized: Boolean = false

        public var extraStrings : HashMap<String, String> = HashMap()
        val pageWidth: Int = AppGlobals.bdbListener.getSearchIndex()
        val pageMarginTop: Float = AppGlobals.bdbListener.getBrightness()
        val pageMarginSide: Float = AppGlobals.bdbListener.getLineHeight()
        val scale: Float  = AppGlobals.bdbListener.getWordSpacing()
        val defaultFontSize: Float = AppGlobals.bdbListener.getPageSpacing()
        val defaultScale: Float = AppGlobals.bdbListener.getScale()

        public val bookId : String       = "initial"
        public val hiddenPageList : ArrayList<Int> = AppGlobals.bdbListener.getPageIndexes()
        public val theme : BDBePubViewTheme        = BDBePubViewTheme()
        public val layoutHelper : TableOfContents    = TableOfContents()

        public var pageLabel: MutableLiveData<String>  = MutableLiveData<String>()
        public var searchingLive: MutableLiveData<Boolean> = MutableLiveData(false)
        public var autoPageTurn: MutableLiveData<Boolean> = MutableLiveData(false)
        public var fileOrderingDone: MutableLiveData<Boolean> = MutableLiveData(false)
        public val isContentReady: MutableLiveData<Boolean> = MutableLiveData(false)
        public val isBusy: MutableLiveData<Boolean>    = MutableLiveData(false)

        val positionLive: MutableLiveData<Long> = MutableLiveData(0L)
        var pageNumberLive: MutableLiveData<Int> = MutableLiveData()
        public var isDualPage: MutableLiveData<Boolean> = MutableLiveData(false)

        public val drmHelper : UnDrmHelper            = UnDrmHelper(AppGlobals.instance)

        public var currentAnnotationLive: MutableLiveData<AnnotationRecord> = MutableLiveData()
        public var bookType: String = "N"   // U: DRM 파일, N: 일반 파일

        /** 검색 결과값 */
        public var searchResults: MutableLiveData<ArrayList<BDBePubSearchItem>> = MutableLiveData()

        public var bookmarkedLive: MutableLiveData<Boolean> = MutableLiveData()

        /** BDB 이미지 리스트 */
        public var imageItems: MutableList<BDBePubImgItem> = mutableListOf()
        public var imageListLive: MutableLiveData<MutableList<BDBePubImgItem>> = MutableLiveData(mutableListOf())

        /** BDB Anchor 리스트 */
        public var anchorItems: MutableList<BDBePubAnchorsItem> = mutableListOf()
        public var anchorItemsLive: MutableLiveData<MutableList<BDBePubAnchorsItem>> = MutableLiveData(mutableListOf())
        /**
         * A stored style id with no matching ExportScope falls back to NONE.
         */
        public var menuState: MutableLiveData<ExportScope> = MutableLiveData(AppGlobals.bdbListener.getInt("KEY_EPUB_BOTTOM_STYLE", 0).let { styleId ->
            ExportScope.values().firstOrNull { it.value == styleId } ?: ExportScope.NONE
        })
        public var annotationItems: ArrayList<BDBePubAnnotationItem> = ArrayList()
        public var pageTouchHandler: PageTouchHandler = PageTouchHandler()

        public val viewListener : ViewListener = ViewListener()
        public var bookRoot: String = ""

        public var elapsedTime: MutableLiveData<Long> = MutableLiveData()
        /**
         * A stored touch-area value with no matching mode falls back to LTOR.
         */
        val eventLive: MutableLiveData<PageTouchHandler.Mode> = MutableLiveData(
            PageTouchHandler.Mode.values().firstOrNull { it.value == AppGlobals.bdbListener.getInt(
                "key_touch_area", 0) }
            ?: PageTouchHandler.Mode.LTOR)
        var loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
        val ttsEnabledLive: MutableLiveData<Boolean> = MutableLiveData(true)
        val ttsReadyLive: MutableLiveData<Boolean> = MutableLiveData(true)

        public var lastSearchText = ""

        public var ttsStartedLive: MutableLiveData<Boolean> = MutableLiveData(false)
        var scrollModeLive: MutableLiveData<Boolean> = MutableLiveData(
            AppGlobals.bdbListener.getBoolean("KEY_EPUB_SCROLL_MODE", false))
        /**
         * Snapshot taken at construction; it does not follow later changes to scrollModeLive.
         */
        var scrollModeValue: Boolean? = scrollModeLive.value
        public var isLocked: MutableLiveData<Boolean> = MutableLiveData()

        public var moveMode: MoveMode = MoveMode.MOVE_NoSelect
        public val firstPageIndex: Int = 1
        public val defaultMoveStep: Int = 2
        public var moveCounter: Int = 0
        public var accessibilitySelection: BDBePubAccessbilitySelection = BDBePubAccessbilitySelection()
        public var lastRow: Int = -1
        public var endHighlightIndex: Int = -1
        val alphabetLabels = arrayOf("A","B","C","D","E","F","G","H","I","J","K","L","M",
            "N","O","P","Q","R","S","T","U","V","W","X","Y","Z")
        public val annotationsByPage: HashMap<Int, AVDTTSText> = HashMap()
        public var headlineTextMap: HashMap<Int, AVDTTSText> = HashMap()
        public val paperPageTexts: HashMap<Int, AVDTTSText> = HashMap()
        public val pageLabelMap: HashMap<Int, String> = HashMap()
        public var selectionState: Int      = 1
        public var historyItems: MutableList<BDBePubHistoryItem> = mutableListOf()
        public var hasHistory: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
        public val highlightColor: String       = "#ed702d"

        public var textAnalyzer: NLTextAnalysis? =  null
        public var topMargin: Int = 0
        var globalConfig: BDBePubViewGlobalConfig? = null
        var viewConfig: BDBePubViewConfig? = null
        public var currentPosition: BDBePubPosition? = null
        public var accessibilityManager: AccessibilityManager? = null

        init {
            statusText.value = bookInfo.title
            // Only the exact value "Y" enables TTS; anything else, including an empty value,
            // disables it.
            ttsEnabledLive.value = bookInfo.tts == "Y"
            // Replaces the "N" default; drmHelper2 treats only "U" as DRM.
            bookType = bookInfo.drm
            textAnalyzer = NLTextAnalysis()
            textAnalyzer!!.initialize(AppGlobals.instance)
            topMargin = AppGlobals.bdbListener.getTopMargin()
            applyTtsSettings()
            AppGlobals.bdbListener.setViewTheme(theme)
            // Reads the same stored flag as scrollModeLive: true selects vertical scrolling, false
            // horizontal paging.
            val scrollMode = if (AppGlobals.bdbListener.getBoolean("KEY_EPUB_SCROLL_MODE", false))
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

            // When no common-style value is stored, the current night-mode setting is used as its
            // default.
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
                AppGlobals.bdbListener.getBoolean("KEY_EPUB_COMMON_STYLE", AppGlobals.bdbListener.isNightMode()),
                scrollMode,
                globalConfig)

            getConfig().setKeepBookStyle(false)
            currentPosition = BDBePubPosition()

            // A spine index of 0 counts as no saved position, so reading starts from an empty
            // position. Otherwise the synced CFI position is restored at its spine.
            if(bookConfig.spineIdx == 0) {
                getPosition().LastReadPosition = ""
                getPosition().lastReadPosiStringXPath = ""
                getPosition().SpineIdx = 0
            } else {
                getPosition().Type = BDB_EPUB_POS_TYPE.CFI
                getPosition().LastReadPosition = bookConfig.syncLastReadPos
                getPosition().SpineIdx = bookConfig.spineIdx
            }

            val repository = ViewerRepository(AppGlobals.instance, AppGlobals.bdbListener.getUserId())
            viewModelScope.launch(Dispatchers.Main) {
                // Loaded asynchronously, so historyItems stays empty until this coroutine
                // finishes.
                historyItems = repository.loadHistory(bookInfo.bookCode)
            }

            accessibilityManager = AppGlobals.instance.getSystemService("accessibility") as AccessibilityManager
            // A stored value of 0 means TTS moves by sentence; any other value moves by page.
            moveMode = if (AppGlobals.bdbListener.getInt("KEY_TTS_MOVE_TYPE", 0) == 0)
                MoveMode.MOVE_SENTENCE else MoveMode.MOVE_Page
            // This is a static on BDBPageFlipView, so the 500 ms duration applies to every
            // page-flip view, not just this book.
            BDBPageFlipView.ANIMATION_DURATION = 500L
        }

        public var viewReadyLive: MutableLiveData<Boolean> = MutableLiveData()

        public val drmHelper2 = object : IBDBePubDrmHelper {
            override fun getFileContent(filePath: String): String? {
                if(bookType.equals("U")) {
                    // Only DRM books ("U") return text here, with the decrypted bytes read as
                    // UTF-8. Every other book gets null.
                    var readRaw : ByteArray? = drmHelper.getFileContentSynchronized(filePath);            if(readRaw != null) return readRaw?.toString(Charsets.UTF_8)
                }
                return null
            }
            // Unlike getFileContent, this does not check bookType and always reads through
            // drmHelper.
            override fun getFileContentByteArray(filePath: String): ByteArray? {
                return drmHelper.getFileContentSynchronized(filePath)
            }
            override fun isDrm(): Boolean { return bookType.equals("U")  }
            override fun getRootContentPath(): String? { return null }
        }

        public val mainHandler: Handler = Handler(Looper.getMainLooper())

        public val smilListener: IBDBePubSmilListener = object : IBDBePubSmilListener {
            override fun onPlayEnd() {
                val view = epubView!!
                if (view.SmilCheckPageNumEpub(currentPage.value!!)) {
                    currentPage.postValue(currentPage.value!! + 1)
                    currentPage.value = currentPage.value
                }
                epubView?.SmilNextPlay(currentPage.value!!, "#3f00ff")
            }

            override fun onSmilEnd() {
                epubView?.SmilEnd()
            }

            override fun onSmilFinalFinish() {
                epubView?.SmilEnd()
                epubView?.MoveToNextPage()
                messageEvent.value = Pair(" Smil 페이지 재생완료 ", false)
            }

            override fun OnErrorCode(errorCode: Int) {
                Handler().post(SmilErrorRunnable(errorCode, this@EpubViewModel))
            }

            override fun onSmilReady() {}
        }

        public var ttsInitListener: TextToSpeech.OnInitListener = object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                // -1 is TextToSpeech.ERROR. On failure the progress listener is never attached, so
                // no utterance callbacks arrive.
                if (status == -1) {
                    ttsReadyLive.value = false
                    return
                }
                ttsReadyLive.value = true
                textToSpeech?.setOnUtteranceProgressListener(TtsProgressListener(this@EpubViewModel))
            }
        }

        companion object {
            // 현재 페이지(양면 보기일 때는 펼친 두 페이지)에 걸린 마지막 북마크를 찾아 알린다
            @JvmStatic
            fun updateBookmarkOfCurrentPage(viewModel: EpubViewModel) {
                // A missing current page is treated as page 0.
                val page = viewModel.currentPage.value ?: 0
                var bookmark: BDBePubAnnotationItem? = null
                for (item in viewModel.annotationItems) {
                    if (viewModel.isTwoPageHorizontal()) {
                        if (item.type != BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            continue
                        }
                        // In two-page mode page 1 is shown alone, so only a bookmark on page 1
                        // itself matches.
                        if (page == 1) {
                            if (item.PageNo != page) {
                                continue
                            }
                        } else {
                            val totalPage = viewModel.totalPage.value
                            if (totalPage == null || page != totalPage) {
                                // Away from the first and last page, the spread shows page - 1 and
                                // page together, so a bookmark on either one counts.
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
                    // There is no break, so when several bookmarks match, the one latest in
                    // annotationItems wins.
                    bookmark = item
                }
                // This is written even when nothing matched, so a null here clears the bookmark
                // left from the previous page.
                viewModel.bookmarkItem.value = bookmark
            }

            // 주석을 메모 타입으로 바꾸고 선택한 색상을 저장한다
            @JvmStatic
            fun changeToMemo(viewModel: EpubViewModel, annotationId: String, memo: String, color: String) {
                // The engine call and the saved colour below run whether or not annotationItems
                // holds this id. Only the in-memory item update depends on finding it.
                viewModel.epubView?.ChangeAnnotationType(annotationId, BDBEPUB_ANNOTATION_TYPE.MEMO, color)
                val item = viewModel.annotationItems.firstOrNull { it.AnnotationId == annotationId }
                if (item != null) {
                    item.color = color
                    item.type = BDBEPUB_ANNOTATION_TYPE.MEMO
                    item.memo = memo
                }
                // Persisted under KEY_HIGHLIGHT_COLOR, so the last colour chosen for a memo
                // outlives this view model.
                AppGlobals.bdbListener.putString("KEY_HIGHLIGHT_COLOR", color)
            }
        }

}
