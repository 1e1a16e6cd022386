package app.epub.viewer

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.BDBeBookEngine
import app.listeners.BaseViewerViewModel
import app.readingtime.ReaderAction
import app.tts.TtsCommand
import app.tts.TtsListener
import app.tts.TtsServiceController
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import com.lanbevia.runaengine.data.BDBePubAnchor
import com.lanbevia.runaengine.data.BDBePubMenuType
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel behind the EPUB view; it also receives connection changes from the TTS service.
 */
class EpubViewModel : BaseViewerViewModel(), TtsListener {
    var epubView: BDBePubView? = null
    var ttsIndex = 0
    var isAutoPlay = false
    /**
     * Keyed by page number, as looked up with currentPage when reading starts in page mode.
     */
    val annotationsByPage = HashMap<Int, AVDTTSText>()
    var bookType: String? = null

    var autoPlay = MutableLiveData<Boolean>()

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

    override fun onConnectionChanged(connected: Boolean) {
        // Only a connect sends the book; a disconnect changes nothing here.
        if (connected) {
            TtsServiceController.send(TtsCommand.LoadCommand(bookInfo, isAutoPlay))
        }
    }

    fun applyTtsSettings() {
        // Both reset calls run first so flags from an earlier call do not carry over.
        textAnalyzer.apply {
            ResetSpeechFlag()
            ResetSpeechMarkRead()
            SetSpeechDigitFlag(2)
            SetSpeechRepeatFlag(false)
            SetSpeechNatual(true)
            SetSpeechApostropy(true)
            SetSpeechCapital(true)
            if (BDBeBookEngine.bdbListener.getBoolean("KEY_CHINESE_CHARACTER_EXCLUDE", false)) {
                SetSpeechChinessRead(2)
            } else {
                SetSpeechChinessRead(0)
            }
            // Mark-reading modes 0 to 4 are enabled only with the Unicode preference; otherwise
            // they stay as the reset above left them.
            if (BDBeBookEngine.bdbListener.getBoolean("PREF_KEY_UNICODE", false)) {
                SetSpeechMarkRead(0)
                SetSpeechMarkRead(1)
                SetSpeechMarkRead(2)
                SetSpeechMarkRead(3)
                SetSpeechMarkRead(4)
            }
        }
    }

    fun toggleTts() {
        Log.e("asdf", "## TTSStartNStop!")
        // A running read-aloud is stopped; otherwise starting needs an attached epubView.
        if (isAutoPlay) {
            stopTts()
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
                // Character and word moves start without highlighting.
                if (moveMode != MoveMode.MOVE_Char && moveMode != MoveMode.MOVE_Word) {
                    highlightEnabled = true
                }
                if (accessibilitySelection != null) {
                    // A selection whose result code is negative is discarded.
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
                        menuEvent.value = ReaderAction.ShowMenu(BDBePubMenuType.TTS_MENU)
                        epubView?.setUseTTS(isAutoPlay)
                        accessibilitySelection?.let {
                            ttsIndex = it.getIndex()
                        }
                        var localTPT: AVDTTSText?
                        if (ttsTexts != null && ttsTexts!!.size > 0) {
                            if (ttsTexts!!.size > ttsIndex) {
                                localTPT =
                                    ttsTexts!![ttsIndex]

                                val AnnotationSelection = accessibilitySelection
                                if (AnnotationSelection != null) {
                                    if (moveMode != MoveMode.MOVE_Page) {
                                        isSearching = true
                                        speakText(isAutoPlay, AnnotationSelection.getText())
                                        // A failing highlight is ignored; speech for the selection
                                        // was already requested above.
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
                                    localTPT =
                                        getTextForIndex(currentPage.value!!)!!
                                    ttsIndex = localTPT.getIndex()
                                    speakText(isAutoPlay, localTPT.getSentence())
                                    // Entries not drawn as "Y" get a selection instead of a
                                    // highlight, and the call returns before the shared highlight
                                    // below.
                                    if (!localTPT.getDrawType().equals("Y")) {
                                        localEpubView.setSelectionInfo(
                                            ttsIndex, localTPT.getStartCfi(), localTPT.getEndCfi()
                                        )
                                        return
                                    }
                                } else {
                                    var sentence: String? = ""
                                    if (ttsTexts != null) {
                                        val size = ttsTexts!!.size
                                        // Scans forward from ttsIndex for the first entry drawn as
                                        // "Y"; in sentence mode the entry at ttsIndex itself is
                                        // then selected, not the one found.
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
                                    // In page mode, when an annotation is stored for the current
                                    // page, reading starts from that page's text instead of the
                                    // scanned sentence.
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
                                // Reached only for entries drawn as "Y".
                                localEpubView.AVDTTSHightlightWithIndex(
                                    localTPT.getStartCfi(),
                                    ttsIndex,
                                    highlightColor,
                                    true
                                )
                                return
                            }
                        }
                        // With no text list loaded yet, the current page's list is fetched and the
                        // call ends without speaking.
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
                    val list = ttsTexts
                    // Without a selection or a text list, the list is loaded for getPosition(),
                    // which may consume isRightPage.
                    if (list == null || list.size <= 0) {
                        epubView?.let {
                            applyTextList(it.getPageAVDTTSWithPage(getPosition()))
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

    fun changeScrollMode(vertical: Boolean) {
        // Published before the early return, so observers get the value even when the mode does
        // not change.
        autoPlay.value = vertical
        val desired = if (vertical) BDB_SCROLL_MODE.VSCROLL else BDB_SCROLL_MODE.HSCROLL
        val current = epubView?.getmConfig()?.scrollMode
        // Skips the full reconfigure when the view already uses the requested mode; with no view,
        // current is null and the launched call does nothing.
        if (current == desired) return

        // ReConfig touches the view, so it runs on the main thread; every stored setting is passed
        // again with only the scroll mode changed.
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

    fun createAnnotation(
        id: String?, type: BDBEPUB_ANNOTATION_TYPE,
        pageIndex: Int, start: String, end: String,
        startXPath: String, startOffset: Int,
        endXPath: String, endOffset: Int,
        color: String, text: String, memo: String, lineMemo: Boolean
    ) {
        when (type) {
            // Only highlights and memos are created; other types return without touching the view
            // or preferences.
            BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT, BDBEPUB_ANNOTATION_TYPE.MEMO -> {
                epubView?.CreateAnnotation(
                    id, type, pageIndex, start, end,
                    startXPath, startOffset, endXPath, endOffset, color, text, memo, lineMemo
                )
                // Stored as the last-used colour even when epubView is null.
                BDBeBookEngine.bdbListener.putString("KEY_HIGHLIGHT_COLOR", color)
            }

            else -> return
        }

    }

    /**
     * Returns the text inside the first bracket pair, or null when no pair holds at least one
     * character. Example: "a[b]c[d]" gives "b", "x[]" gives null, "[a[b]]" gives "a[b".
     */
    fun extractBracketed(input: String): String? {
        val pattern = "\\[([^\\]]+)\\]"
        return Regex(pattern).find(input)?.groupValues?.get(1)
    }

    fun readAssetText(fileName: String): String? {
        try {
            BufferedReader(
                InputStreamReader(
                    BDBeBookEngine.instance.assets.open(
                        fileName
                    ), Charsets.UTF_8
                )
            ).use { reader ->
                val buffer = CharArray(8 * 1024)
                val out = StringWriter()
                var read: Int
                // Reads in 8 KB chunks until read returns -1; the whole asset is held in memory.
                while (reader.read(buffer).also { read = it } >= 0) {
                    out.write(buffer, 0, read)
                }
                return out.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A missing or unreadable asset yields null rather than an exception.
            return null
        }
    }

    /**
     * In continuous scroll this reports page - 1 unless isRightPage was set, and that flag is
     * cleared here, so only the next call sees it. Example: page 5 gives 4, or 5 once after
     * isRightPage. Page 1 never drops to 0, and a missing page counts as 1 here but 0 in paged
     * mode.
     */
    fun getPosition(): Int {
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
        // Trailing empty parts are dropped, so "ch1.xhtml#" yields one part and "a#b#c" yields
        // three; both fall back to the anchor overload. Only one "#" followed by a non-empty
        // fragment takes the decoded path.
        val aFilePath = parts.dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        resetTtsFlags()
        if (aFilePath.size == 2) {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, the values decoded so far would stay empty. URLDecoder also turns
            // "+" into a space.
            var decodedFirst = ""
            var decodedSecond = ""
            try {
                decodedFirst = URLDecoder.decode(aFilePath[0], "UTF-8")
                decodedSecond = URLDecoder.decode(aFilePath[1], "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // Doubled slashes are collapsed, e.g. "OEBPS//ch1.xhtml" becomes "OEBPS/ch1.xhtml".
            val resolvedPath = decodedFirst.replace("//", "/")
            isSearching = true
            epubView?.MoveToByAnchor(resolvedPath, decodedSecond)
        } else {
            isSearching = true
            epubView?.MoveToByAnchor(anchor)
        }
    }

    fun applyBackgroundColor(color: String) {
        // An empty colour falls back to white.
        val resolved = color.ifEmpty { "#ffffff" }
        backgroundColor.value = resolved
    }

    /**
     * True only in landscape with the two-page preference on and scroll mode off; both preferences
     * default to off.
     */
    fun isTwoPageHorizontal(): Boolean =
        isLandscape() && BDBeBookEngine.bdbListener
            .getBoolean("KEY_EPUB_HORIZONTAL_2PAGE", false)
            && !BDBeBookEngine.bdbListener
            .getBoolean("KEY_EPUB_SCROLL_MODE", false)
}
