package app.epub.viewer

import android.speech.tts.TextToSpeech
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanbevia.UnDrmHelper
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.IBDBePubSmilListener
import com.lanbevia.runaengine.data.AVDTTSText
import com.lanbevia.runaengine.data.BDBePubAnchorsItem
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubImgItem
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.alravik.nltextanalysis.NLTextAnalysis
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.AppGlobals
import app.reader.PageState
import app.readingtime.ReaderAction
import app.listeners.BaseViewerViewModel
import app.tts.TtsListener

// epub 뷰어의 TTS 읽기, 페이지 이동, 이미지 목록 처리를 담당한다.
open class EpubViewModel : BaseViewerViewModel(), TtsListener {


    var epubView: BDBePubView? = null


    val unDrmHelper: UnDrmHelper = UnDrmHelper()

    // "U" 이면 종료 시 unInitBook 을 호출한다.
    var drmType: String? = null

    /** opf 루트 경로. 이미지 path 계산에 사용 (`{rootPath}/OEBPS/{href}` 또는 `{rootPath}/{dirType}/{href}`). */
    var rootPath: String? = null

    // 이미지 목록(LiveData 로 갱신).
    var imageItems: MutableList<BDBePubImgItem> = mutableListOf()

    var imageListLive = MutableLiveData<List<BDBePubImgItem>>()

    var anchorItems: List<BDBePubAnchorsItem>? = null

    var anchorListLive = MutableLiveData<List<BDBePubAnchorsItem>>()

    var pageStateLive = MutableLiveData<PageState>()

    var annotations: ArrayList<BDBePubAnnotationItem>? = null

    var timestampLive = MutableLiveData<Long>()

    var isBusy = MutableLiveData<Boolean>()

    // 엔진이 페이지를 넘기지 못했을 때 페이지 번호로 이동할지 여부
    var moveByPageNumber = MutableLiveData<Boolean>()

    var selectMode = 0
    // 표 읽기 중 마지막으로 읽은 행(1부터) / 열
    var tableRow = 0
    var tableCell = 0
    // TTS 하이라이트에 넘기는 값
    val ttsHighlightColor = ""

    val drmHelper: SpeechCallback? = SpeechCallback(this)

    /**
     * State is saved before the view is uninitialised. The book is only uninitialised for drmType
     * "U". TTS is stopped, its listener removed and the engine shut down, then the reference is
     * cleared.
     */
    override fun onCleared() {
        disposables.clear()
        epubView?.saveState()
        epubView?.UnInitView()
        if (drmType == "U") unDrmHelper.unInitBook(ViewerGlobals.bookPath, "EPUB", false)
        textAnalysis?.UnInit()

        // for TTS
        tts?.stop()
        tts?.setOnUtteranceProgressListener(null)
        tts?.shutdown()
        tts = null
    }

    fun postCommand(command: ReaderAction.Command) {
        viewerEvent.value = command
    }

    fun postMenu(x: Int, y: Int, mapX: Int, mapY: Int, type: BDBePubMenuType) {
        viewerEvent.value = ReaderAction.MenuShown(x, y, mapX, mapY, type)
    }


    fun moveToNextPage() {
        CoroutineScope(Dispatchers.Main).launch {
            // The page-number move is only tried when the engine reports no move and
            // moveByPageNumber is true. startPage must be non-null at that point.
            if (epubView?.MoveToNextPage() != true) {
                if (moveByPageNumber.value == true) {
                    val page = startPage.value!! - 1
                    movePageForTts(page)
                }
            }
        }
    }

    fun moveToPreviousPage() {
        CoroutineScope(Dispatchers.Main).launch {
            if (epubView?.MoveToPrevPage() != true) {
                if (moveByPageNumber.value == true) {
                    val page = startPage.value!! + 1
                    movePageForTts(page)
                }
            }
        }
    }

    fun seekToProgress(seekBar: SeekBar) {
        // The progress is read before reading stops, then applied on the main thread.
        val progress = seekBar.progress
        stopReading()
        viewModelScope.launch(Dispatchers.Main) { applyProgress(progress) }
    }

    // 현재 페이지 / 전체 페이지 비율(%). 값이 없으면 저장된 진행률을 돌려준다.
    override fun getProgressPercent(): Int {
        val total = totalPage.value ?: return ViewerGlobals.lastProgress
        if (total <= 0) return ViewerGlobals.lastProgress
        val current = startPage.value ?: return ViewerGlobals.lastProgress
        // The value is rounded up, so page 3 of 7 gives ceil(42.86) = 43. The saved progress is
        // returned when the total is missing or <= 0, or when the current page is missing.
        return Math.ceil(current.toDouble() / total * 100).toInt()
    }


    // For TTS -------------------------------------------------------------------------------------------------------------------------------------------------------



    var tts: TextToSpeech? = null

    var viewConfig: BDBePubViewConfig? = null


    // true 이면 다음 한 번은 stop 없이 바로 speak 한다.
    var speakWithoutStop = false


    var ttsParams = HashMap<String, String>()

    // 사용자가 TTS 재생중인지 pause 인지 구분
    var ttsPaused = false


    // TTS 분석기 text에 대한 모드 설정
    var moveMode = MoveMode.MOVE_NoSelect

    /**
     * speakText compares selectMode with this value to detect that nothing is selected.
     */
    val noSelectMode = 10000

    // 이미지·수식·표·앵커 안의 텍스트는 시작 항목으로 되돌리고 읽지 않는다.
    var skipObjectText = false

    var arrTTSList: ArrayList<AVDTTSText>? = null


    var ttsIdx = 0

    var ttsOffset = 0


    // 표의 열 이름
    val columnLabels: Array<String> = emptyArray()


    val smilListener: IBDBePubSmilListener? = null

    var textAnalysis: NLTextAnalysis? = null


    enum class MoveMode {
        MOVE_NoSelect, MOVE_TOC, MOVE_Page, MOVE_Paragraph, MOVE_SENTENCE,
        MOVE_Char, MOVE_Word, MOVE_OBJECT, MOVE_PLAYING
    }

    open fun speakText(queueMode: Boolean, utterance: String) {

        var adjustedUtterance = utterance

        if (!AppGlobals.bdbListener.getBoolean("PREF_KEY_UNICODE", false)) {
            // This removes every period that has no digit on either side, so "Pi is 3.14." becomes
            // "Pi is 3.14".
            adjustedUtterance = Pattern.compile("(?<!\\d)\\.(?!\\d)").matcher(utterance).replaceAll("")
        } //문장의 마지막 . 을 없애준다. 소수점은 없애지 않는다.

        // When queueMode is false nothing is spoken, and the adjusted text is discarded.
        if (!queueMode) return

        if (arrTTSList == null) return

        // ttsIdx + ttsOffset must be a valid index into arrTTSList.
        var item = arrTTSList!![ttsIdx + ttsOffset]

        // Marker and structure items are read as a single space instead of their text.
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

        // Whitespace-only text is reduced to one space.
        textToSpeaking = if (textTrim.isNullOrBlank()) " " else textToSpeaking

        if (skipObjectText) {
            when (item.type) {
                "ANCHOR_TEXT" -> {
                    var i = ttsIdx
                    while (ttsIdx > 0) {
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
                    while (i < arrTTSList!!.size) {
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
                    while (ttsIdx > 0) {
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
                    while (ttsIdx > 0) {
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
                    while (ttsIdx > 0) {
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

        // rewind is passed to Convert: 0 for character moves, 1 for word moves, and 2 for every
        // other mode.
        val rewind: Int = when (moveMode) {
            MoveMode.MOVE_Char -> 0
            MoveMode.MOVE_Word -> 1
            else -> 2
        }

        // A table cell gets a "<column label><row+1> " prefix only when its row or cell differs
        // from the last one read. With 26 labels, cell 27 takes labels[0] followed by labels[1].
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


        // Unless KEY_TTS_BRACKET is set, the text between the first "(" and the first ")" is
        // dropped and both brackets are kept. For example "a(b)c" becomes "a()c", and "a(b"
        // becomes "a( ".
        if (!AppGlobals.bdbListener.getBoolean("KEY_TTS_BRACKET", false)) {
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

        val strConverted = textAnalysis!!.Convert(textToSpeaking, queueMode, rewind, -1, false, 1, 'k', 1.toShort())

        // This trims characters <= ' ' from both ends, the same rule String.trim uses. The result
        // only decides whether a pause flag is reset.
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

        // An empty conversion is replaced by a single space before it reaches speak.
        val str4 = if (strConverted == "") " " else strConverted

        // In sentence mode with no selection, if a non-blank utterance converts to blank text,
        // reading steps back to the nearest earlier item whose drawType is "Y" and whose sentence
        // is not blank. That item is highlighted and spoken through a recursive call.
        if (selectMode == noSelectMode && moveMode == MoveMode.MOVE_SENTENCE && str4.isBlank() && !adjustedUtterance.isBlank()) {
            // 변환 결과가 비어 있으면 앞쪽의 읽을 수 있는 문장으로 돌아가 다시 읽는다.
            tts?.stop()

            var tpt: AVDTTSText? = null

            while (ttsIdx > 0) {
                ttsIdx--
                tpt = arrTTSList!![ttsIdx]
                if (tpt.drawType == "Y" && !tpt.sentence.isNullOrBlank()) {
                    epubView?.AVDTTSHightlightWithIndex(tpt.startCfi, ttsIdx, ttsHighlightColor, true)
                    speakText(queueMode, tpt.sentence)
                    break
                }
            }
            // tpt stays null only when ttsIdx was already 0, so the loop never ran; only then does
            // the view turn back a page. If the loop ran and found nothing readable, no page move
            // happens.
            if (tpt == null) {
                epubView?.MoveToPrevPage()
            }

        } else {
            val utteranceId = "ID" + System.currentTimeMillis()

            ttsParams["utteranceId"] = utteranceId
            // speakWithoutStop is a one-shot flag. For that one call, the stop that flushes the
            // queue is skipped, so this text is added after whatever is still playing.
            if (speakWithoutStop) {
                tts?.speak(str4, TextToSpeech.QUEUE_ADD, null, "" + this.hashCode())
                speakWithoutStop = false
            } else {
                tts?.stop()
                tts?.speak(str4, TextToSpeech.QUEUE_ADD, null, "" + this.hashCode())
            }
            // Each spoken text is followed by 100 ms of silence.
            tts?.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null)
        }
    }

    //=========================================================================================== For updating image list.

    fun loadImageItems() {
        // BDBePubView.GetImgList() 의 항목에 path 가 없으면 경로를 만든다:
        //   `{rootPath}/OEBPS/{href}`  또는  `{rootPath}/{dirType}/{href}`  (href 에 `..` 가 있으면 `..` 를 치환).
        if (!imageItems.isNullOrEmpty()) imageItems.clear()

        // An href containing ".." has ".." replaced by the directory. For example
        // "../Images/a.png" with no dirType becomes rootPath + "/OEBPS/Images/a.png".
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
            // Bytes are fetched for every item, including items with duplicate paths that the
            // filter below drops.
            item.imgByteArray = drmHelper?.getFileContentByteArray(item.path)
            imageItems.add(item)
        }

        // 중복 제거(같은 path 는 한 번만)
        val seen = HashSet<String>()
        // The first item for each path is kept and order is preserved. imageItems itself still
        // holds the duplicates.
        imageListLive.value = imageItems.filter { seen.add(it.path) }.toList()
    }
}
