package app.epub.viewer

import android.app.Activity
import android.speech.tts.TextToSpeech
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.annotation.AnnotationRecord
import app.config.AppGlobals
import app.listeners.BaseViewerViewModel
import app.listeners.TableOfContents
import app.tts.TtsListener
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.IBDBePubSmilListener
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection
import com.lanbevia.runaengine.data.BDBePubViewTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model that turns the engine's per-page TTS text lists into lookup maps and picks the item
 * to select, speak or highlight for the current move mode.
 */
open class EpubViewModel : BaseViewerViewModel(), TtsListener {


    /**
     * Gates applyTextList: the lookup maps are always rebuilt, but selection and speech only run
     * while this is true.
     */
    var busy = false


    // TTS 관련 */
    var tts: TextToSpeech? = null


    // Epub 라이브러리 관련 */
    var epubView: BDBePubView? = null
    var isRightPage : Boolean = false
    var highlightEnabled = false
    var bookmarkEdit = false


    // TTS 관련 */
    var ttsTexts: ArrayList<AVDTTSText>? = null
    /**
     * Position in ttsTexts, not the AVDTTSText.index field, which can hold a chapter position for
     * HEADLINE_TEXT items.
     */
    var ttsIndex = 0
    var isAutoPlay = false


    val scale = AppGlobals.getInstance().getScale()


    // 현재 설정된 테마값 */
    val theme: BDBePubViewTheme? = null


    val layoutHelper = TableOfContents()


    var fileOrderingDone: MutableLiveData<Boolean>? = null


    val positionLive: MutableLiveData<Long>? = null


    // 현재 적용된 annotaion LiveData */
    var currentAnnotationLive: MutableLiveData<AnnotationRecord>? = null


    var elapsedTime: MutableLiveData<Long>? = null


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

    var moveMode: MoveMode = MoveMode.MOVE_NoSelect
    val firstPageIndex = 0
    val defaultMoveStep = 0
    var currentIdx = 0
    var accessibilitySelection: BDBePubAccessbilitySelection? = null
    /**
     * Page number to the first text item that starts on that page; later items on the same page
     * are not stored.
     */
    val annotationsByPage: HashMap<Int, AVDTTSText?> = HashMap()
    var headlineTextMap: HashMap<Int, AVDTTSText?> = HashMap()
    /**
     * Keyed by position in the list, not by page number.
     */
    val paperPageTexts = HashMap<Int, AVDTTSText>()
    var selectionState = 0
    val highlightColor = ""

    val smilListener: IBDBePubSmilListener? = null
    val drmHelper2 = SpeechCallback()


    /**
     * A null or empty list makes this ask the engine for the left or right page list instead. A
     * non-empty list rebuilds the lookup maps, then, when busy, chooses the item for the current
     * move mode.
     */
    fun applyTextList(textList: ArrayList<AVDTTSText>?) {

        if(textList != null && textList.size > 0) {
            ttsTexts = textList
            val chapters: List<TableOfContents.TableOfContentData> = layoutHelper.entries
            annotationsByPage.clear()
            paperPageTexts.clear()

            var index = 0
            var anchorId: String? = ""
            var headline = -1

            for (text in textList) {
                // Only the first item per startPage gets its list position written into index. For
                // example, items at positions 3 and 4 both on page 12 store position 3 under key
                // 12.
                if (!annotationsByPage.containsKey(text.startPage)) {
                    val pageIdx: Int = text.startPage
                    text.index = index
                    annotationsByPage.put(pageIdx, text)
                }
                // headlineTextMap is not cleared with the other two maps, so keys from an earlier
                // list stay until the same key is written again.
                if (text.type == "PAPER_PAGE") {
                    paperPageTexts.put(index, text)
                }


                /* +++++ HEADLINE 의 anchorId를 확보하여 HEADLINE_TEXT 을 만나면 찾아서 저장 +++++ */
                if (text.type == "HEADLINE" && text.anchorId.isNullOrEmpty() == false) {

                    // The anchor is held until the next HEADLINE_TEXT item. A later HEADLINE
                    // replaces it before that.
                    headline = index
                    anchorId = text.anchorId
                }
                // A HEADLINE_TEXT with no pending HEADLINE is not stored.
                if (text.type == "HEADLINE_TEXT" && headline >= 0) {

                    var toIndex = chapters.size - 1
                    if (toIndex >= 0) {
                        for (i in 0..toIndex) {
                            val chapter = chapters[i]
                            // Compares the fragment after "#". For example, href "ch1.xhtml#sec2"
                            // matches anchorId "sec2", and the item's index becomes that chapter's
                            // position. A chapter whose href is null throws here.
                            if (chapter.href!!.split("#").size > 1
                                && anchorId == chapter.href!!.split("#")[1]
                                ) {
                                text.index = i
                                break
                            }

                        }
                    }
                    // Keyed by the HEADLINE's list position, and the pending anchor is reset so
                    // one HEADLINE maps to at most one HEADLINE_TEXT.
                    headlineTextMap.put(headline, text)
                    headline = -1
                    anchorId = ""

                }
                /* --------------------------------------------------------------- */

                index++
            }

            // Maps stay rebuilt even when no playback follows.
            if (busy == false) return

            if(isAutoPlay == false){

                // The UI runnables get this holder rather than the item, and they read element
                // when they run on the UI thread.
                val tpt = Ref.ObjectRef<AVDTTSText?>()
                if (currentIdx != 0) {

                    if(currentIdx == firstPageIndex){
                        if(moveMode == MoveMode.MOVE_Page){

                            // currentPage must hold a value here, or the !! throws.
                            tpt.element = getTextForIndex(currentPage.value!!)
                            val ttsText = tpt.element
                            if (ttsText != null) {

                                ttsIndex = ttsText.index
                                // Forward scan for the first drawable ("Y") item from the page's
                                // first item. If none is found, element is left on the last item
                                // and ttsIndex keeps the page's first position.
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
                                // The page runnable is posted only when the scan actually reached
                                // a "Y" item.
                                if (tpt.element!!.drawType.equals("Y", true)) {

                                    (epubView!!.context as Activity).runOnUiThread(PrevPageUiRunnable(this@EpubViewModel, tpt, 0))
                                }
                            }
                            return

                        } else if(moveMode == MoveMode.MOVE_SENTENCE){



                            /* +++++ 역순으로 보여줄 Item 검색 => DrawType : Y 인 데이터 +++++ */
                            tpt.element = null
                            if (ttsTexts != null) {

                                // Reverse scan for the last "Y" item. Because every pass assigns
                                // element, it stays null only when ttsTexts is null or empty.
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

                                            (epubView!!.context as Activity).runOnUiThread(NextPageUiRunnable(this@EpubViewModel, tpt, 0))
                                        }
                                    }
                                }
                            }
                            return

                        } else if(moveMode == MoveMode.MOVE_SENTENCE){


                            /* +++++ 순방향으로 보여줄 Item 검색 => DrawType : Y 인 데이터 +++++ */
                            tpt.element = null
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

                    // ttsIndex is used as a list position from here, so it must be below
                    // texts.size.
                    val texts = ttsTexts ?: return
                    tpt.element = texts.get(ttsIndex)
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
                        // Every branch above assigns sentence, so it is not null here. Outside
                        // page mode it is spoken as "".
                        speakText(isAutoPlay, sentence!!)

                        val ttsText = tpt.element ?: return
                        val startCfi = ttsText.startCfi
                        // A start CFI containing ":" takes the CFI path. Outside page mode the
                        // engine highlights directly. In page mode the page is resolved on the UI
                        // thread. A CFI without ":" goes to TextUiRunnable with argument 1.
                        val cfiParts = startCfi.split(":").toTypedArray()
                        if (cfiParts.size > 1) {

                            if (moveMode != MoveMode.MOVE_Page) {

                                val view = epubView ?: return
                                view.AVDTTSHightlightWithCfiAndIndex(ttsIndex, tpt.element!!.startCfi, tpt.element!!.endCfi, highlightColor)
                                return
                            }
                            (epubView!!.context as Activity).runOnUiThread(CfiPageUiRunnable(this@EpubViewModel, tpt, 0))
                        } else {

                            (epubView!!.context as Activity).runOnUiThread(TextUiRunnable(this@EpubViewModel, tpt, 1))
                        }
                    } else {

                        if (moveMode == MoveMode.MOVE_TOC) {

                            highlightEnabled = true
                            // A TOC move starts playback from the next drawable item after the
                            // current one.
                            for (index in ttsIndex until ttsTexts!!.size) {

                                tpt.element = ttsTexts!!.get(index)
                                if (tpt.element!!.drawType.equals("Y", true)) {

                                    ttsIndex = index
                                    break
                                }
                            }
                        } else if (moveMode == MoveMode.MOVE_Page) {

                            // Nothing is selected in page mode when the current page has no first
                            // item.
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
                            // The backward walk is skipped when ttsIndex is 0. Otherwise it stops
                            // at the first "Y" item at or before ttsIndex.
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
                            // The forward walk runs only while start is a valid position.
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
                        // Non-drawable items get only a selection at ttsIndex. Drawable items go
                        // through the UI runnable.
                        if (!tpt.element!!.drawType.equals("Y", true)) {

                            val view = epubView ?: return
                            view.setSelectionInfo(ttsIndex, tpt.element!!.startCfi, tpt.element!!.endCfi)
                            return
                        }
                        (epubView!!.context as Activity).runOnUiThread(FoundTextUiRunnable(this@EpubViewModel, tpt, 0))
                    }
                    return
                }

                if (moveMode == MoveMode.MOVE_TOC) {

                    accessibilitySelection = null
                    highlightEnabled = true
                    return
                }
                if (moveMode == MoveMode.MOVE_Page) {

                    // A page without a first item leaves the selection unchanged.
                    if (annotationsByPage.get(currentPage.value!!) == null) return

                    tpt.element = getTextForIndex(currentPage.value!!)
                    val ttsText = tpt.element
                    // With no first item, the selection falls back to the item at the current
                    // ttsIndex.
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
                // Only an object move continues to the shared accessibility-selection step below.
                // Any other remaining mode stops here.
                if (moveMode != MoveMode.MOVE_OBJECT) return
            } else {

                val tpt = Ref.ObjectRef<AVDTTSText?>()
                if (moveMode == MoveMode.MOVE_PLAYING) {

                    tpt.element = getTextForIndex(getPageIndex())
                    val ttsText = tpt.element
                    if (ttsText != null) {

                        ttsIndex = ttsText.index
                        speakText(isAutoPlay, tpt.element!!.sentence)
                        if (!tpt.element!!.drawType.equals("Y", true)) return

                        (epubView!!.context as Activity).runOnUiThread(TextUiRunnable(this@EpubViewModel, tpt, 0))
                    } else {

                        (epubView!!.context as Activity).runOnUiThread(MissingTextUiRunnable(this@EpubViewModel, 0))
                    }
                    return
                }
                if (moveMode == MoveMode.MOVE_SENTENCE) {

                    if (currentIdx == firstPageIndex) {

                        // A sentence move in auto-play starts from the last item or from the
                        // first, depending on direction.
                        ttsIndex = ttsTexts!!.size - 1
                    } else if (currentIdx == defaultMoveStep) {

                        ttsIndex = 0
                    }
                    tpt.element = ttsTexts!!.get(ttsIndex)
                    if (tpt.element == null) return

                    // Only items marked "N" trigger the walk. The walk needs a "Y" item in its
                    // direction, or get() throws IndexOutOfBoundsException.
                    if (tpt.element!!.drawType.equals("N", true)) {

                        do {
                            ttsIndex = if (currentIdx == firstPageIndex) ttsIndex - 1 else ttsIndex + 1
                            tpt.element = ttsTexts!!.get(ttsIndex)
                        } while (!tpt.element!!.drawType.equals("Y", true))
                    }

                    val ttsText = tpt.element ?: return
                    speakText(isAutoPlay, ttsText.sentence)
                    // Drawable items are also highlighted on the UI thread after being spoken.
                    if (!tpt.element!!.drawType.equals("Y", true)) return

                    (epubView!!.context as Activity).runOnUiThread(SentenceUiRunnable(this@EpubViewModel, tpt, 0))
                    return
                }
                if (moveMode == MoveMode.MOVE_Page) {

                    tpt.element = getTextForIndex(getPageIndex())
                    // In auto-play page mode, a page without a first item neither speaks nor
                    // moves.
                    val ttsText = tpt.element ?: return

                    ttsIndex = ttsText.index
                    speakText(isAutoPlay, tpt.element!!.sentence)
                    if (!tpt.element!!.drawType.equals("Y", true)) return

                    (epubView!!.context as Activity).runOnUiThread(AutoPageUiRunnable(this@EpubViewModel, tpt, 0))
                    return
                }
                if (moveMode == MoveMode.MOVE_TOC) {

                    accessibilitySelection = null
                    highlightEnabled = true
                    throw NullPointerException()
                }
                if (moveMode != MoveMode.MOVE_OBJECT) return
            }

            // Reached only in object mode. It clears the old selection before applying the
            // engine's current one and marks the selection as active.
            highlightEnabled = true
            accessibilitySelection = null
            val accessbilitySelectionInfo = epubView!!.accessbilitySelectionInfo
            applyAccessibilitySelection(accessbilitySelectionInfo)
            selectionState = 1
        } else {


            // The engine's page text lists are read on the main thread.
            viewModelScope.launch(Dispatchers.Main) {


                if(currentIdx == firstPageIndex) {

                    // let returns applyTextList's Unit, so the page turn happens only when the
                    // engine returns no list. An empty list re-enters this branch.
                    if(epubView?.getLeftPageTextList()?.let{
                            applyTextList(it)
                        } == null) {

                        epubView?.MoveToPrevPage()
                    }
                } else {

                    if(epubView?.getRightPageTextList()?.let{
                            // Set before applyTextList so that call sees the right-page side. It
                            // is reset when there is no right page and the view moves on.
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
}
