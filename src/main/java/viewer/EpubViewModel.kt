/*
 * Drives sentence-by-sentence text-to-speech reading over an EPUB view. A sentence move asks the
 * view for the next or previous sentence selection and passes it to onSelectionMoved. That method
 * highlights the sentence and, during auto play, speaks it; at a page edge it switches to the
 * neighbouring page's text list or turns the page. The companion's advanceSentence uses the
 * auto-play flag, moveMode, the loaded ttsTexts and the per-page text map to choose one of three
 * outcomes: speak a text directly, report the view's current selection, or reload the page texts.
 * The methods share mutable state, chiefly ttsTexts, ttsIndex, moveMode, accessibilitySelection
 * and the highlight flags, and annotation work runs as coroutines on the main dispatcher.
 */
package viewer

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDB_EPUB_PAGE_MODE
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection
import com.lanbevia.runaengine.data.BDBePubAnchorsItem
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubViewTheme
import app.config.AppGlobals
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listeners.BaseViewerViewModel
import app.listeners.PageTurnController
import app.listeners.TableOfContents
import model.AnnotationRecord
import app.tts.TtsListener

/**
 * Also acts as a TtsListener, so speech callbacks and the page navigation in this class act on the
 * same state.
 */
open class EpubViewModel : BaseViewerViewModel(), TtsListener {

    /**
     * advanceSentence does nothing while this is false.
     */
    private var busy = false
    /**
     * Nullable, but the sentence moves and advanceSentence dereference it with !!, so it must be
     * set before any of them runs.
     */
    @JvmField var epubView: BDBePubView? = null

    /**
     * Both sentence moves stop this engine if it is still speaking.
     */
    private var tts: TextToSpeech? = null

    /**
     * Read once from the app settings when the view model is created.
     */
    val brightness: Float = AppGlobals.getSettings().getBrightness()

    private lateinit var theme: BDBePubViewTheme

    /**
     * advanceSentence reads this on its auto-play path when highlighting is not suppressed, so it
     * must be initialised before then.
     */
    private lateinit var autoPlay: MutableLiveData<Boolean>
    /**
     * Set to true when setOrientationLocked finds an existing annotation and starts editing it.
     */
    private var bookmarkEdit: Boolean = false
    private lateinit var annotationStore: PageTurnController
    /**
     * Cleared before every sentence move and passed to MoveToSentence as its text argument.
     */
    private var lastSearchText: String = ""
    /**
     * Both sentence moves set this to true; onSelectionMoved clears it only when auto play is on.
     */
    private var isSearching: Boolean = false

    /**
     * Both sentence moves set this from currentIdx or firstPageIndex, and both of those are 0, so
     * it is 0 after any sentence move. When it is nonzero, the manual path of advanceSentence
     * continues only in Page mode.
     */
    private var defaultMoveStep = 0
    /**
     * Null until a move sets it. MOVE_SENTENCE has no branch of its own in advanceSentence. With
     * auto play on and no suppression, it reaches the final else and returns because it is not
     * MOVE_PLAYING. With auto play off, a non-empty list and a defaultMoveStep of 0, it reaches
     * the trailing else and returns.
     */
    private var moveMode: MoveMode? = null

    val currentIdx: Int = 0

    var loadingFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private lateinit var elapsedTime: MutableLiveData<Long>

    private val firstPageIndex: Int = 0
    private lateinit var bookId: String

    protected val positionLive = MutableLiveData<Long>()

    /**
     * Holds the last selection from onSelectionMoved. advanceSentence clears it in the object,
     * no-select and nonzero-step Page paths.
     */
    private var accessibilitySelection: BDBePubAccessbilitySelection? = null

    protected lateinit var anchorItems: List<BDBePubAnchorsItem>

    /**
     * Cleared by both sentence moves and set to true by advanceSentence in object mode.
     */
    private var highlightEnabled = false
    /**
     * When true, advanceSentence reloads the page's text list instead of speaking an entry. Auto
     * play takes the page from getPageIndex(), and manual reading takes it from currentPageLive.
     */
    private var isHighlightSuppressed = false


    // 텍스트 등록 컬렉션(@page index별).....
    lateinit var annotationsByPage: HashMap<Int, AVDTTSText>

    lateinit var hiddenPageList: ArrayList<Int>
    /**
     * Chooses between the two main branches of advanceSentence. onSelectionMoved speaks only when
     * this is true.
     */
    private var isAutoPlay = false
    // TTS컨트롤(Text리스트, index)
    private var ttsTexts: ArrayList<AVDTTSText>? = null
    /**
     * Position in ttsTexts. onSelectionMoved takes it from the selection, and it is reset to 0 on
     * a page turn. The MOVE_PLAYING path indexes the list with it directly, so it must be in range
     * there.
     */
    private var ttsIndex = 0
    /**
     * Set to 3 after a bookmark is created and to 1 after advanceSentence reports a selection
     * change.
     */
    var selectionState = 0
    private lateinit var layoutHelper: TableOfContents
    /**
     * Reset to 0 by both sentence moves.
     */
    private var moveCounter = 0
    private lateinit var pageLabel: MutableLiveData<String>

    /**
     * Used by the res 0 highlight call, so it must be initialised before a selection with that
     * result arrives.
     */
    private lateinit var highlightColor: String
    private var currentAnnotationLive = MutableLiveData<AnnotationRecord?>()

    /**
     * Dereferenced with !! in the no-select check of advanceSentence, so it needs a value before
     * that check runs.
     */
    private lateinit var isReadingLive: MutableLiveData<Boolean>

    /**
     * If bookmarkLive holds an annotation item, enters edit mode and launches the annotation task
     * for its id with a retry count of 0. Otherwise it asks the view to create a bookmark and sets
     * selectionState to 3.
     */
    override fun setOrientationLocked(locked: Boolean) {
        val annotationItem = bookmarkLive.value as? BDBePubAnnotationItem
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
     * Acts only when PREF_KEY_MOVE_TYPE is 0, which is also its default. Any other value still
     * resets the counters and stops speech, but it moves nothing.
     */
    fun moveToNextSentence() {
        defaultMoveStep = currentIdx
        isSearching = true
        moveCounter = 0
        // Stopping first keeps the previous utterance from running on over the new selection.
        tts?.takeIf { it.isSpeaking }?.stop()
        when (AppGlobals.bdbListener.getInt("PREF_KEY_MOVE_TYPE", 0)) {
            0 -> {
                moveMode = MoveMode.MOVE_SENTENCE
                highlightEnabled = false
                lastSearchText = ""
                val view = epubView!!
                val nextMoveType = BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_NEXT
                val selection = view.MoveToSentence(nextMoveType, lastSearchText)
                // A null selection from the view ends the move, leaving the current selection and
                // ttsIndex unchanged.
                val searchInfo = selection ?: return
                onSelectionMoved(searchInfo, nextMoveType)
            }
        }
    }

    /**
     * Mirrors moveToNextSentence with the previous move type. The only other difference is that
     * defaultMoveStep comes from firstPageIndex.
     */
    fun moveToPrevSentence() {
        defaultMoveStep = firstPageIndex
        isSearching = true
        tts?.takeIf { it.isSpeaking }?.stop()
        moveCounter = 0
        when (AppGlobals.bdbListener.getInt("PREF_KEY_MOVE_TYPE", 0)) {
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
     * A result of 0 highlights the sentence range at its index and, during auto play, speaks it. A
     * result of -3 clears the TTS selection and continues on the neighbouring page in the
     * direction of the move. Any other result only records the selection and its index. Example: a
     * previous move returns -3 and leftPageTextList is null, so ttsIndex becomes 0, ttsTexts
     * becomes null and the view moves to the previous page.
     */
    open fun onSelectionMoved(selection: BDBePubAccessbilitySelection, moveType: BDB_SELECTION_MOVE_TYPE) {
        accessibilitySelection = selection
        if (isAutoPlay) {
            isSearching = false
        }
        // Taken before the result check, so a -3 result also updates it until the page-turn branch
        // resets it to 0.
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
                // Only the previous and next move types are handled here; any other type leaves
                // the state as it is after the selection is cleared.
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

    /**
     * advanceSentence gives separate handling to Page, TOC, OBJECT, NoSelect and PLAYING. The
     * remaining values fall through to its default branches.
     */
    enum class MoveMode {
        MOVE_NoSelect,
        MOVE_TOC,
        MOVE_Page,
        MOVE_Paragraph,
        MOVE_SENTENCE,
        MOVE_Char,
        MOVE_Word,
        MOVE_OBJECT,
        MOVE_PLAYING,
    }

    companion object {
        // 현재 이동 모드에 따라 다음 TTS 문장을 읽거나 페이지 텍스트 목록을 다시 불러옴
        @JvmStatic
        fun advanceSentence(viewModel: EpubViewModel) {
            // Needs a non-null view. It returns at once for a fixed-layout book or while busy is
            // false.
            val view = viewModel.epubView!!
            if (view.isFixed || !viewModel.busy) return

            // A mutable holder for the chosen text. The same holder is passed to the runnables
            // posted to the UI thread.
            val extraData = Ref.ObjectRef<AVDTTSText>()
            var pageTexts: ArrayList<AVDTTSText>? = null
            // true이면 페이지 텍스트 대신 현재 셀렉션 정보를 전달
            var selectionChanged = false
            val moveMode = viewModel.moveMode
            if (viewModel.isAutoPlay) {
                if (viewModel.isHighlightSuppressed) {
                    val pageIndex = viewModel.getPageIndex()
                    pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(pageIndex)
                } else {
                    Log.e("asdf", "같은 파일에서 페이지 이동할 때")
                    // Auto play with no loaded list turns to the next page instead of speaking.
                    if (viewModel.autoPlay.value == true && viewModel.ttsTexts == null) {
                        viewModel.moveToNextPage()
                        return
                    }
                    if (moveMode == MoveMode.MOVE_Page) {
                        Log.e("asdf", "MOVE_Page")
                        // When the current page has a registered text, that text is spoken
                        // directly and its index becomes ttsIndex. Only texts whose drawType
                        // equals "Y" also get a highlight runnable posted to the UI thread. Both
                        // cases return without reloading the page.
                        if (viewModel.annotationsByPage[viewModel.currentPageLive.value!!] != null) {
                            val text: AVDTTSText = viewModel.getTextForIndex(viewModel.currentPageLive.value!!)!!
                            extraData.element = text
                            viewModel.ttsIndex = text.index
                            viewModel.speakText(
                                viewModel.isAutoPlay,
                                extraData.element.sentence
                            )
                            if (extraData.element.drawType.equals("Y")) {
                                (viewModel.epubView?.context as Activity).runOnUiThread(
                                    TtsHighlightRunnable2(viewModel, extraData, 1)
                                )
                                return
                            }
                            return
                        }
                        pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                    } else if (moveMode == MoveMode.MOVE_TOC) {
                        viewModel.accessibilitySelection = null
                        viewModel.highlightEnabled = true
                        throw NullPointerException()
                    } else if (moveMode == MoveMode.MOVE_OBJECT) {
                        // Clears the selection and enables highlighting, then leaves reporting to
                        // the selection-change step at the end.
                        viewModel.accessibilitySelection = null
                        viewModel.highlightEnabled = true
                        selectionChanged = true
                    } else if (moveMode == MoveMode.MOVE_NoSelect && viewModel.defaultMoveStep == 0 && !viewModel.isReadingLive.value!!) {
                        if (viewModel.ttsTexts == null) {
                            if (viewModel.epubView?.pageMode == BDB_EPUB_PAGE_MODE.SINGLE_PAGE) {
                                pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                            } else {
                                pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                            }
                        } else {
                            viewModel.accessibilitySelection = null
                            selectionChanged = true
                        }
                    } else {
                        // Only MOVE_PLAYING continues here. With a list loaded, it speaks
                        // texts[ttsIndex] without advancing the index.
                        if (viewModel.moveMode != MoveMode.MOVE_PLAYING) return
                        val texts = viewModel.ttsTexts
                        if (texts == null) {
                            if (viewModel.epubView?.pageMode == BDB_EPUB_PAGE_MODE.SINGLE_PAGE) {
                                pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                            } else {
                                val pageIndex = viewModel.getPageIndex()
                                pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(pageIndex)
                            }
                        } else {
                            val text: AVDTTSText = texts[viewModel.ttsIndex]
                            extraData.element = text
                            viewModel.speakText(
                                viewModel.isAutoPlay,
                                text.sentence
                            )
                            if (extraData.element.drawType == "Y") {
                                (viewModel.epubView?.context as Activity).runOnUiThread(
                                    ViewBackgroundTask(viewModel, extraData, 0)
                                )
                                return
                            }
                            return
                        }
                    }
                }
            } else {
                // With auto play off, a null or empty list always triggers a reload of the current
                // page.
                val texts = viewModel.ttsTexts
                if (texts == null || texts.size <= 0) {
                    pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                } else if (viewModel.isHighlightSuppressed) {
                    pageTexts = viewModel.epubView?.getPageAVDTTSWithPage(viewModel.currentPageLive.value!!)
                } else if (viewModel.defaultMoveStep != 0) {
                    // With a nonzero step, only Page mode proceeds.
                    if (moveMode != MoveMode.MOVE_Page) return
                    viewModel.accessibilitySelection = null
                    if (viewModel.annotationsByPage[viewModel.currentPageLive.value!!] == null) return
                    val text: AVDTTSText = viewModel.getTextForIndex(viewModel.currentPageLive.value!!)!!
                    extraData.element = text
                    viewModel.ttsIndex = text.index
                    if (viewModel.ttsTexts == null) return
                    val size = viewModel.ttsTexts!!.size
                    // Scans forward from ttsIndex for the first entry whose drawType is "Y" and
                    // moves ttsIndex there. Example: ttsIndex 2, size 5, and only entry 4 is "Y",
                    // so ttsIndex becomes 4. If no entry matches, the holder ends on the last
                    // entry while ttsIndex stays 2. If ttsIndex is already at or past size, the
                    // holder keeps the page's registered text.
                    run {
                        var i = viewModel.ttsIndex
                        while (i < size) {
                            extraData.element = viewModel.ttsTexts!!.get(i)
                            if (extraData.element.drawType.equals("Y")) {
                                viewModel.ttsIndex = i
                                extraData.element = viewModel.ttsTexts!!.get(viewModel.ttsIndex)
                                break
                            }
                            i++
                        }
                    }
                    viewModel.speakText(
                        viewModel.isAutoPlay,
                        extraData.element.sentence
                    )
                    // A "Y" entry gets a highlight action posted to the UI thread; any other entry
                    // gets a UI refresh instead.
                    if (extraData.element.drawType.equals("Y")) {
                        (viewModel.epubView?.context as Activity).runOnUiThread(
                            TtsHighlightAction(viewModel, extraData, 1)
                        )
                        return
                    }
                    (viewModel.epubView?.context as Activity).runOnUiThread(
                        ReaderUiRefresher(viewModel, 0)
                    )
                    return
                } else if (moveMode == MoveMode.MOVE_TOC) {
                    viewModel.accessibilitySelection = null
                    viewModel.highlightEnabled = true
                    throw NullPointerException()
                } else if (moveMode == MoveMode.MOVE_Page) {
                    if (viewModel.annotationsByPage[viewModel.currentPageLive.value!!] == null) return
                    val text: AVDTTSText = viewModel.getTextForIndex(viewModel.currentPageLive.value!!)!!
                    extraData.element = text
                    viewModel.ttsIndex = text.index
                    if (viewModel.ttsTexts == null) return
                    val size = viewModel.ttsTexts!!.size
                    // Same forward scan as the nonzero-step path above.
                    run {
                        var i = viewModel.ttsIndex
                        while (i < size) {
                            extraData.element = viewModel.ttsTexts!!.get(i)
                            if (extraData.element.drawType.equals("Y")) {
                                viewModel.ttsIndex = i
                                extraData.element = viewModel.ttsTexts!!.get(viewModel.ttsIndex)
                                break
                            }
                            i++
                        }
                    }
                    viewModel.speakText(
                        viewModel.isAutoPlay,
                        extraData.element.sentence
                    )
                    // Here a non-"Y" entry sets the selection on the view directly, and only a "Y"
                    // entry posts a highlight runnable.
                    if (!extraData.element.drawType.equals("Y")) {
                        viewModel.epubView?.setSelectionInfo(
                            viewModel.ttsIndex,
                            extraData.element.startCfi,
                            extraData.element.endCfi
                        )
                        return
                    }
                    (viewModel.epubView?.context as Activity).runOnUiThread(
                        TtsHighlightRunnable(viewModel, extraData, 1)
                    )
                    return
                } else if (moveMode == MoveMode.MOVE_OBJECT) {
                    viewModel.highlightEnabled = true
                    viewModel.accessibilitySelection = null
                    selectionChanged = true
                } else {
                    // Any other mode with a loaded list does nothing.
                    return
                }
            }
            // Object mode and the no-select path with a loaded list report the view's current
            // accessibility selection instead of applying page texts.
            if (selectionChanged) {
                val selectionInfo = viewModel.epubView!!.accessbilitySelectionInfo
                viewModel.onSelectionChanged(selectionInfo)
                viewModel.selectionState = 1
                return
            }
            // pageTexts may still be null here, for example when the view is null.
            viewModel.applyTextList(pageTexts)
        }

        /**
         * Runs AnnotationTask as the coroutine body on the main dispatcher inside viewModelScope,
         * so the work is cancelled when the view model is cleared. The callback defaults to a
         * no-op.
         */
        @JvmStatic
        fun launchAnnotationTask(viewModel: EpubViewModel, annotationId: String, retry: Int, callback: () -> Unit = {}): Job {
            return viewModel.viewModelScope.launch(Dispatchers.Main, block = AnnotationTask(viewModel, annotationId, callback, retry, null))
        }

        /**
         * Launches CoverImageHost with the memo, color, origin flag and optional callback on the
         * main dispatcher in viewModelScope, and returns the Job so callers can wait for it or
         * cancel it.
         */
        @JvmStatic
        fun updateAnnotationMemo(viewModel: EpubViewModel, annotationId: String, memo: String, color: String, fromApi: Boolean, callback: (() -> Unit)? = null): Job {
            return viewModel.viewModelScope.launch(Dispatchers.Main, block = CoverImageHost(color, memo, fromApi, viewModel, annotationId, callback, null))
        }
    }
}
