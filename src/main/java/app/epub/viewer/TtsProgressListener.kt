/*
 * Drives read-aloud playback from text-to-speech utterance events, keeping all of its state in the
 * shared EpubViewModel. onDone either advances ttsIndex through ttsTexts in auto-play mode or, in
 * manual mode, uses moveCounter to look ahead past entries that are not spoken. Highlights are
 * posted to the UI thread through the epub view's Activity, because these callbacks come from the
 * speech engine rather than the UI thread. onStart finds the headline, title and paper page that
 * apply at ttsIndex, and onStop resets the accessibility selection after an interrupted utterance.
 */
package app.epub.viewer

import android.app.Activity
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.viewModelScope
import app.epub.viewer.EpubViewModel.MoveMode
import com.lanbevia.runaengine.data.AVDTTSText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.TreeMap

/**
 * Keeps no fields besides viewModel, so every decision reads and writes view-model state.
 */
class TtsProgressListener (private val viewModel: EpubViewModel) : UtteranceProgressListener() {
    override fun onDone(utteranceId: String) {
        val mode = viewModel.moveMode
        val useAutoPlay = viewModel.isAutoPlay
        val index = viewModel.ttsIndex
        val textSize = viewModel.ttsTexts?.size

        // This flag is cleared before any early return, so every path out of onDone leaves
        // isSpeaking false.
        viewModel.isSpeaking = false

        // If the utterance ended while a search was flagged, onDone only clears that flag and does
        // not move playback forward.
        if (viewModel.isSearching) {
            viewModel.isSearching = false
            return
        }

        if (useAutoPlay) {
            viewModel.currentIdx = viewModel.defaultMoveStep
            viewModel.moveMode = MoveMode.MOVE_PLAYING
            // The index is advanced before the bounds check, so if ttsTexts is null the method
            // returns with ttsIndex already incremented.
            viewModel.ttsIndex++

            if (viewModel.ttsIndex >= (viewModel.ttsTexts?.size ?: return)) {
                // At the end of the list, for example with 5 texts and ttsIndex going from 4 to 5,
                // playback continues through initDoneCoroutine while startPage is before endPage.
                // Otherwise speech stops and the started state is cleared.
                if (viewModel.startPage.value!! < viewModel.endPage.value!!) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.initDoneCoroutine() }
                } else {
                    viewModel.tts?.stop()
                    viewModel.setTtsStarted(false)
                }
            } else {
                viewModel.ttsTexts?.let {
                    // The next entry is spoken and its ReaderTask is posted to the UI thread.
                    // epubView must be non-null and hosted in an Activity for the cast to succeed.
                    val text = it[viewModel.ttsIndex]
                    viewModel.speakText(true, text.sentence)
                    (viewModel.epubView!!.context as Activity).runOnUiThread(ReaderTask(text, viewModel, 0))
                }
            }
        } else {
            // Manual stepping does nothing in MOVE_Char mode, and the next check also excludes
            // MOVE_Word and MOVE_Page.
            if (mode != MoveMode.MOVE_Char) {
                // The entry moveCounter places past ttsIndex is read by plain indexing, unlike the
                // getOrNull lookups below, so ttsIndex + moveCounter must be a valid index.
                if (viewModel.moveMode != MoveMode.MOVE_Word && viewModel.moveMode != MoveMode.MOVE_Page && viewModel.ttsTexts != null && viewModel.ttsTexts!![viewModel.ttsIndex + viewModel.moveCounter] != null) {
                    // The entry is wrapped in a Ref.ObjectRef holder because the highlight
                    // runnables below receive that holder.
                    val aviewDoc = Ref.ObjectRef<AVDTTSText>()
                    aviewDoc.element = viewModel.ttsTexts!![viewModel.ttsIndex + viewModel.moveCounter]
                    val type = aviewDoc.element.type

                    // 읽지 않는 타입이면 다음 항목으로 건너뜀
                    if (type == "IMG_START"
                        || type == "IMG"
                        || type == "PARAGRAPH"
                        || type == "MATH_START"
                        || type == "TABLE_START"
                        || type == "ANCHOR_START"
                        || type == "ANCHOR_TEXT"
                        || type == "MATH"
                        || type == "MATH_TEXT"
                        || type == "RETURN"
                        || type == "BLANK_LINE"
                        || type == "ANCHOR_DESC_START"
                        || type == "ANCHOR_DESC_TEXT"
                        || type == "TABLE_ANCHOR_START"
                        || type == "TABLE_ANCHOR_END"
                        || type == "TABLE_ANCHOR_TEXT"
                        || type == "TABLE_ANCHOR_DESC_START"
                        || type == "TABLE_ANCHOR_DESC_TEXT"
                        || type == "TABLE_ANCHOR_DESC_END"
                        || type == "TABLE_IMG_START"
                        || type == "TABLE_IMG"
                        || type == "TABLE_IMG_END"
                        || type == "TABLE_IMG_DESC_START"
                        || type == "TABLE_IMG_DESC_TEXT_LINE"
                        || type == "TABLE_IMG_DESC_END"
                        || type == "TABLE_ASIDE_START"
                        || type == "TABLE_ASIDE_TEXT_LINE"
                        || type == "TABLE_ASIDE_END"
                        || type == "TABLE_MATH_START"
                        || type == "TABLE_MATH_TEXT"
                        || type == "TABLE_MATH_END"
                        || type == "TABLE_PAPER_PAGE"
                        || type == "TABLE_HEADLINE_TEXT"
                        || type == "TABLE_CAPTION_START"
                        || type == "TABLE_TEXT_LINE"
                    ) {
                        // Each skip extends the look-ahead by one: moveCounter 0 becomes 1, 1
                        // becomes 2 and 3 becomes 4. The entry at the new offset is then spoken,
                        // and the method returns if that offset is past the end.
                        viewModel.moveCounter =
                            if (viewModel.moveCounter >= 1) viewModel.moveCounter + 1 else 1
                        aviewDoc.element =
                            viewModel.ttsTexts!!.getOrNull(viewModel.ttsIndex + viewModel.moveCounter) ?: return

                        viewModel.speakText(useAutoPlay, aviewDoc.element.sentence)
                        // A highlight is posted only for entries whose drawType is "Y", using
                        // TtsHighlightTask with 2.
                        if (aviewDoc.element.drawType != "Y") {
                            return
                        }
                        (viewModel.epubView!!.context as Activity).runOnUiThread(
                            TtsHighlightTask(viewModel, aviewDoc, 2)
                        )
                    } else if (type == "HEADLINE") {
                        // After a HEADLINE the look-ahead resets to exactly one entry past
                        // ttsIndex, whatever moveCounter was before. Its highlight uses
                        // TtsWordHighlightRunnable with 1.
                        viewModel.moveCounter = 1
                        aviewDoc.element =
                            viewModel.ttsTexts!!.getOrNull(viewModel.ttsIndex + viewModel.moveCounter) ?: return

                        viewModel.speakText(
                            useAutoPlay,
                            aviewDoc.element.sentence
                        )
                        if (aviewDoc.element.drawType == "Y") {
                            (viewModel.epubView!!.context as Activity).runOnUiThread(
                                TtsWordHighlightRunnable(viewModel, aviewDoc, 1)
                            )
                        }
                        return
                    } else {
                        // Any other type ends a run of skips by resetting moveCounter to 0 without
                        // speaking.
                        viewModel.moveCounter = 0
                        return
                    }
                }
            }
        }
    }

    override fun onError(utteranceId: String) {
    }

    override fun onStart(utteranceId: String) {
        val startPage = viewModel.currentIdx
        // A search flag survives only while currentIdx sits at firstPageIndex or defaultMoveStep.
        if (startPage != viewModel.firstPageIndex && startPage != viewModel.defaultMoveStep)
            viewModel.isSearching = false

        // The scans below copy their maps into a TreeMap so the keys come in ascending order,
        // which their early breaks rely on.
        var pageNo = -1
        var paperPageNo: String? = null
        var titleText: String? = null

        //큰제목
        for (key in TreeMap(viewModel.headlineTextMap).keys) {
            // The loop keeps the latest headline at or before ttsIndex, and an exact match stops
            // it. A headline with a negative index updates the title but not pageNo. For example,
            // keys 2, 7 and 12 with ttsIndex 9 give the headline at key 7.
            if (viewModel.ttsIndex == key) {
                titleText = viewModel.headlineTextMap[key]!!.sentence
                pageNo = viewModel.headlineTextMap[key]!!.index
                break
            } else if (viewModel.ttsIndex < key) {
                break
            } else {
                titleText = viewModel.headlineTextMap[key]!!.sentence
                if (viewModel.headlineTextMap[key]!!.index < 0) continue
                pageNo = viewModel.headlineTextMap[key]!!.index
            }
        }

        // If no headline key is at or before ttsIndex, the title falls back to the last
        // layoutHelper entry whose pageNo is not after startPage. An exact page match stops the
        // scan only when headlineTextMap is non-empty.
        if (titleText == null) {
            for (key in viewModel.layoutHelper.entries.indices) {
                if (viewModel.startPage.value!! == viewModel.layoutHelper.entries[key].pageNo && viewModel.headlineTextMap.size > 0) {
                    titleText = viewModel.layoutHelper.entries[key].text
                    break
                } else if (viewModel.startPage.value!! < viewModel.layoutHelper.entries[key].pageNo) {
                    break
                } else {
                    titleText = viewModel.layoutHelper.entries[key].text
                }
            }
        }

        // paperPageNo ends as the sentence of the last key not greater than ttsIndex, or stays
        // null when every key is larger.
        for (key in TreeMap(viewModel.paperPageTexts).keys) {
            if (viewModel.ttsIndex < key) {
                break
            }
            paperPageNo = viewModel.paperPageTexts[key]!!.sentence
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        super.onStop(utteranceId, interrupted)

        // accessibilityManager is dereferenced on every stop, so it must be non-null. When
        // accessibility is on and the stop was an interruption, the selection state is set to 1,
        // the accessibility selection is cleared, and the view's selection info is reported again.
        if(viewModel.accessibilityManager!!.isEnabled && interrupted) {
            viewModel.selectionState = 1
            viewModel.accessibilitySelection = null
            viewModel.onSelectionChanged(viewModel.epubView!!.accessbilitySelectionInfo)
        }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        super.onRangeStart(utteranceId, start, end, frame)
    }

    companion object {
        const val initialIndex = 0
    }

}
