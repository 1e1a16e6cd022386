/*
 * Connects the EPUB engine's callbacks to view-model state. The inner ViewListener handles page
 * calculation, page and spread changes, annotation creation, selection and deletion, and bookmark
 * info. It updates LiveData such as currentPage, endPage, pageLabel and autoPageTurn. New notes
 * and bookmarks are saved through bdbListener.saveNotes on the IO scheduler and join
 * annotationItems on the main thread only after a successful emission. Handlers share
 * annotationItems, selectionState and bookmarkEdit. annotationStore must be assigned before a
 * page-turn request reaches it, and currentAnnotation must be built before the COPY menu reads it.
 */
package epub

import android.util.Log
import androidx.lifecycle.MutableLiveData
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
import app.config.AppGlobals
import event.EpubEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.CurrentDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bdb.model.BdbNote
import popup.Pair2
import record.AnnotationRecord
import app.tts.TtsListener
import app.util.ViewUtils
import app.listeners.BaseViewerViewModel
import app.listeners.PageTurnController
import app.listeners.TableOfContents

/**
 * Adds EPUB-specific state to the shared viewer model and receives engine events through
 * ViewListener.
 */
class EpubViewModel : BaseViewerViewModel(), TtsListener {
    /**
     * Of these values, the code here only ever sets MOVE_Page, in OnNextPage.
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
        MOVE_PLAYING
    }

    /** EPub 엔진 핸들 */
    @JvmField var epubView: BDBePubView? = null

    /** true 인 동안 다음 페이지 요청을 무시 */
    @JvmField var busy: Boolean = false

    /**
     * Set to true on every spread change that OnDualPageChanged handles while epubView is
     * non-null.
     */
    @JvmField var isMoved: Boolean = false

    /**
     * Written only during auto play when a spread change moves backward. It is true when the
     * engine's last spread index differs from its last page number.
     */
    @JvmField var isRightPage: Boolean = false

    /** 마지막 SpineChange 호출 결과 */
    @JvmField var isSpineChanged: Boolean = false

    /** 선택된 주석 정보 */
    lateinit var currentAnnotation: AnnotationRecord

    /** true 이면 다음 주석 삭제 콜백 한 번을 건너뜀 */
    @JvmField var bookmarkEdit: Boolean = false

    /** TTS 문장 인덱스 */
    @JvmField var ttsIndex: Int = 0

    /** 자동 재생 여부 */
    @JvmField var isAutoPlay: Boolean = false

    @JvmField var extraStrings: HashMap<String, String> = HashMap()

    /**
     * The initializer reads the word-spacing setting once, when the view model is built, so later
     * changes to the setting do not reach this value.
     */
    val scale = AppGlobals.getSettings().getWordSpacing()

    /**
     * Supplies the table-of-contents entries, titles and index lookups that the handlers key by
     * page number.
     */
    val layoutHelper = TableOfContents()

    /** 현재 페이지의 목차 제목 */
    var pageLabel: MutableLiveData<String> = MutableLiveData()

    /** 페이지 계산 완료 여부 */
    @JvmField var autoPageTurn: MutableLiveData<Boolean> = MutableLiveData()

    /** Epub용 DRM 해제 Helper */
    @JvmField val drmHelper: UnDrmHelper = UnDrmHelper()

    /** 선택된 주석 정보 (메모 작성/수정 시 전달용) */
    var currentAnnotationLive: MutableLiveData<AnnotationRecord> = MutableLiveData()

    /** 이미지 목록 */
    var imageItems: MutableList<BDBePubImgItem> = ArrayList()

    /** 이미지 목록 */
    var imageListLive: MutableLiveData<MutableList<BDBePubImgItem>> = MutableLiveData()

    /** 주석(하이라이트/메모) 목록 */
    var annotationItems: ArrayList<BDBePubAnnotationItem> = ArrayList()

    /**
     * Must be assigned before OnNextPage forwards a request. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var annotationStore: PageTurnController

    var bookRoot: String? = null

    /** 이동 동작 */
    var moveMode: MoveMode? = null

    /**
     * Copied into currentIdx on each accepted page-turn request.
     */
    val defaultMoveStep = 1

    var currentIdx: Int = 0

    /** 페이지 번호 ; 목차 제목 */
    val pageLabelMap: HashMap<Int, String> = HashMap()

    /** 선택 상태 (4: 메모, 2: 하이라이트) */
    var selectionState: Int = 0

    /**
     * Its size decides hasHistory on each spread change. An empty list yields false.
     */
    var historyItems: List<BDBePubHistoryItem> = ArrayList()
    @JvmField
    var hasHistory: MutableLiveData<Boolean> = MutableLiveData()

    var isLocked: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Handlers that assign LiveData.value expect the main thread, since setValue throws on other
     * threads. OnAnnotationData instead hops to Main itself.
     */
    inner class ViewListener : IBDBePubViewListener {

        // Requests are dropped while busy or auto play is on. Move mode and step are recorded
        // before the scroll check, so they change even when the engine handles the turn itself.
        override fun OnNextPage(isNext: Boolean) {
            if (this@EpubViewModel.busy) return
            if (this@EpubViewModel.isAutoPlay) return
            moveMode = MoveMode.MOVE_Page
            currentIdx = defaultMoveStep
            // 세로 스크롤에서는 엔진이 직접 넘김을 처리
            if (isNext && getViewConfig().getScrollMode() == BDB_SCROLL_MODE.VSCROLL) return
            annotationStore.onNextPage(isNext)
        }

        // During calculation autoPageTurn is false, buttons are disabled, and rotation is locked
        // until OnPageCalcEnd restores it.
        override fun OnPageCalcStart() {
            autoPageTurn.value = false
            // 버튼 잠금
            onConnectionChanged(false)
            lockRotation.value = true
        }

        // Session setup and highlight building run before the page-title map is rebuilt and before
        // the new page counts are published.
        override fun OnPageCalcEnd(startPageNo: Int, totalPage: Int) {
            initializeSession()
            buildHighlights()

            // The first title seen for a page number is kept. The map is cleared first, so
            // titles from an earlier calculation do not stay.
            pageLabelMap.clear()
            // For example, entries (5, "A") then (5, "B") leave page 5 mapped to "A".
            for (e in layoutHelper.entries) {
                if (!pageLabelMap.containsKey(e.pageNo)) {
                    pageLabelMap[e.pageNo] = e.text
                }
            }

            // endPage and currentPage are posted and reach observers later on the main loop, while
            // autoPageTurn below is set at once. A negative start page such as -1 becomes page 1.
            endPage.postValue(totalPage)
            currentPage.postValue(if (startPageNo < 0) 1 else startPageNo)
            autoPageTurn.value = true
            // 버튼 해제
            onConnectionChanged(true)
            // The rotation lock returns to the saved preference, which defaults to unlocked.
            val isLock = AppGlobals.bdbListener
                .getPrefBoolean("KEY_USE_LOCK_ROATE", false)
            lockRotation.value = isLock
        }

        // Progress is published as a percentage through fontSize: status 3 of 12 gives 25. With
        // endStatus 0, Float division gives NaN (0/0, so 0) or Infinity (so Int.MAX_VALUE).
        override fun OnPageCalcStatus(currentStatus: Int, endStatus: Int) {
            autoPageTurn.value = false
            this@EpubViewModel.fontSize.value = (currentStatus.toFloat() / endStatus * 100.0f).toInt()
        }

        override fun OnFileError() {
            // Reports the error text with a true flag through errorEvent; the engine gives no
            // detail.
            this@EpubViewModel.errorEvent.value = Pair2("파일 오류", true)
        }

        override fun OnGotoPage(spineFile: String, anchor: String) {
            // Passes the link target straight back to the engine to navigate.
            epubView?.MoveToByAnchor(spineFile, anchor)
        }

        override fun OnAnnotationData(annotationItem: BDBePubAnnotationItem) {
            // In this class every addition to annotationItems runs on the main thread: here, and
            // in the two observeOn(mainThread) subscribers below.
            viewModelScope.launch(Dispatchers.Main) {
                annotationItems.add(annotationItem)
            }
        }

        // Only errCode 0 creates and saves a note. selectionState is reset afterwards in every
        // case.
        override fun OnAnnotationCreated(errCode: Int, item: BDBePubAnnotationItem) {
            if (errCode == 0) {
                val memo = BDBePubAnnotationItem(
                    item.AnnotationId,
                    item.SpineId,
                    item.type,
                    item.StartPosition,
                    item.EndPosition,
                    item.color,
                    item.Left,
                    item.Top,
                    item.Width,
                    item.Height,
                    item.SelectedText,
                    item.memo,
                    pageLabel.value,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss")),
                    ttsIndex.toString(),
                    item.epubJsCfi,
                    item.publishYN
                )
                // The engine's page number is copied over because the constructor above does not
                // take it.
                memo.PageNo = item.PageNo
                // 선택 상태에 따라 주석 유형 지정
                if (selectionState == 4) {
                    memo.type = BDBEPUB_ANNOTATION_TYPE.MEMO
                } else if (selectionState == 2) {
                    memo.type = BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT
                }
                memo.strToc = pageLabel.value
                memo.strDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"))
                memo.m_strSentence_ID = ttsIndex.toString()

                // Type codes are HIGHLIGHT→1, MEMO→2, anything else→0. The chapter lookup uses
                // currentPage.value!!, so currentPage must already hold a value or this throws.
                val note = BdbNote().apply {
                    id = memo.AnnotationId
                    seq = 0
                    bookcode = bookConfig.bookcode
                    fileno = memo.SpineId
                    chapter = layoutHelper.findTocIndex(currentPage.value!!)
                    chapterTitle = layoutHelper.getChapterTitle(currentPage.value ?: 0)
                    chapterSubTitle = memo.strToc
                    page = memo.PageNo
                    ver = "I"
                    type = when (memo.type) {
                        BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
                        BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
                        else -> 0
                    }
                    start = memo.StartPosition
                    end = memo.EndPosition
                    text = memo.SelectedText
                    color = memo.color
                    this.memo = memo.memo
                    date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"))
                    epubJsCfi = memo.epubJsCfi
                    isSynced = memo.publishYN
                    percent = getReadPercent()
                }
                val list = ArrayList<BdbNote>()
                list.add(note)
                // The memo enters annotationItems only when the save emits. On error it is only
                // logged, so later selection and deletion lookups will not find it.
                compositeDisposable.add(
                    AppGlobals.bdbListener.saveNotes(bookConfig.bookcode, list)
                        .subscribeOn(Schedulers.io())
                        .doOnNext { Log.d("EpubViewModel", "note saved: ${note.id}") }
                        .doOnError { Log.e("EpubViewModel", "note save failed: ${note.id}", it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { annotationItems.add(memo) },
                            { Log.e("EpubViewModel", "annotation sync failed: ${memo.AnnotationId}", it) }
                        )
                )
            }
            // Reset after every creation callback, success or not, so the next creation keeps the
            // engine's type unless the state is set again first.
            selectionState = 1
        }

        // errCode is not consulted. When bookmarkEdit is set, exactly one callback is swallowed
        // and the flag is cleared.
        override fun OnAnnotationDeleted(errCode: Int, AnnotationId: String) {
            if (this@EpubViewModel.bookmarkEdit) {
                this@EpubViewModel.bookmarkEdit = false
            } else {
                // deleteAnnotation runs once for every list entry with the matching id, each time
                // with that entry's type code.
                for (annotation in annotationItems) {
                    if (annotation.AnnotationId == AnnotationId) {
                        val annotationType: Int = when (annotation.type) {
                            BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
                            BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
                            else -> 0
                        }
                        deleteAnnotation(AnnotationId, annotationType)
                    }
                }
            }
        }

        // A null or empty id ends the call before any state or menu change.
        override fun OnAnnotationSelected(
            type: BDBePubMenuType?,
            annotationId: String?,
            x: Int,
            y: Int,
            text: String?
        ) {
            if (annotationId.isNullOrEmpty()) return

            // The last matching entry wins. With no match, the default-constructed item is used,
            // so currentAnnotation is still rebuilt.
            var item: BDBePubAnnotationItem? = BDBePubAnnotationItem()
            for (candidate in annotationItems) {
                if (candidate.AnnotationId == annotationId) {
                    item = candidate
                }
            }
            if (item != null) {
                // Only the first rectangle of each geometry list is used. An empty list gives 0.
                val left = if (item.Left.size < 1) 0 else item.Left[0] as Int
                val top = if (item.Top.size < 1) 0 else item.Top[0] as Int
                val width = if (item.Width.size < 1) 0 else item.Width[0] as Int
                val height = if (item.Height.size < 1) 0 else item.Height[0] as Int
                // The record's date is the current time rendered as yyyy.MM.dd, not the
                // annotation's saved date. Its page comes from currentPage.value!!.
                val date = CurrentDate.now("yyyy-MM-dd HH:mm:ss")
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                currentAnnotation = AnnotationRecord(
                    item.type,
                    item.AnnotationId,
                    item.SpineId,
                    item.StartPosition,
                    item.EndPosition,
                    item.StartXPath,
                    item.StartXPathOffset,
                    item.EndXPath,
                    item.EndXPathOffset,
                    item.SelectedText,
                    left,
                    top,
                    width,
                    height,
                    item.color,
                    currentPage.value!!.toString(),
                    ViewUtils.formatDate(sdf.format(date), "yyyy.MM.dd"),
                    item.memo,
                    item.publishYN
                )
            }

            // MOVE_PAGE deletes with type code 1 and NOTE_EDIT with code 2. DICTIONARY and SHARE
            // publish currentAnnotation before the event. SEARCH needs non-null text. Other or
            // null types do nothing.
            when (type) {
                BDBePubMenuType.SEARCH -> {
                    epubEvents.value = EpubEvent.NoteEdit(text!!)
                }
                BDBePubMenuType.MOVE_PAGE -> {
                    deleteAnnotation(annotationId, 1)
                }
                BDBePubMenuType.COPY -> {
                    showAnnotationMenu(
                        x, y,
                        currentAnnotation.width,
                        currentAnnotation.height,
                        type
                    )
                }
                BDBePubMenuType.DICTIONARY -> {
                    currentAnnotationLive.value = currentAnnotation
                    epubEvents.value = EpubEvent.Menu.TypeAction(type)
                }
                BDBePubMenuType.NOTE_EDIT -> {
                    deleteAnnotation(annotationId, 2)
                }
                BDBePubMenuType.SHARE -> {
                    currentAnnotationLive.value = currentAnnotation
                    epubEvents.value = EpubEvent.Menu.TypeAction(type)
                }
                else -> {}
            }
        }

        // Nothing happens while epubView is null.
        override fun OnDualPageChanged(
            currentDualPageIndex: Int,
            currentLeftPageNo: Int,
            currentRightPageNo: Int,
            endDualPageIndex: Int,
            endPageNo: Int
        ) {
            if (this@EpubViewModel.epubView != null) {
                hasHistory.value = historyItems.size > 0
                isMoved = true
                // Left page is used unless the dual index is positive and equals the right page.
                // With dual 4, left 3, right 4 the result is 4. With dual 5, left 9, right 10 it
                // is 9.
                val currentSpreadIndex =
                    if (currentDualPageIndex <= 0 || currentDualPageIndex != currentRightPageNo) currentLeftPageNo
                    else currentDualPageIndex
                // Spread 1 is excluded, and only backward moves (spread below currentPage) update
                // isRightPage.
                if (this@EpubViewModel.isAutoPlay && currentSpreadIndex != 1) {
                    if (currentSpreadIndex < currentPage.value!!) {
                        this@EpubViewModel.isRightPage = endDualPageIndex != endPageNo
                    }
                }

                // Nothing is recorded or published unless the chosen spread is at or before the
                // right page. recordPageMove gets the old page because currentPage is overwritten
                // only afterwards.
                if (currentSpreadIndex <= currentRightPageNo) {
                    this@EpubViewModel.recordPageMove(currentPage.value, currentSpreadIndex)

                    // A backward move checks the current page when it equals the right page, and
                    // otherwise the page before it. With currentPage 6, right 4 and spread 3,
                    // SpineChange(5, 3) runs. A forward move passes currentPage and the dual
                    // index.
                    val spineChanged: Boolean = if (currentSpreadIndex < currentPage.value!!) {
                        val checkSpineIndex: Int =
                            if (currentPage.value!! == currentRightPageNo) currentPage.value!! else currentPage.value!! - 1
                        this@EpubViewModel.epubView!!.SpineChange(checkSpineIndex, currentLeftPageNo)
                    } else {
                        this@EpubViewModel.epubView!!.SpineChange(currentPage.value!!, currentDualPageIndex)
                    }
                    this@EpubViewModel.isSpineChanged = spineChanged

                    // Here endPage receives the right page number, while OnPageCalcEnd posts the
                    // total page count.
                    endPage.postValue(currentRightPageNo)
                    // currentPage is set at once, so currentPage.value read later in this call
                    // holds the page from this move.
                    currentPage.value = if (currentSpreadIndex < 0) 1 else currentSpreadIndex
                }

                // A page with no title clears the label to an empty string.
                val toc = layoutHelper.getTocTitle(currentPage.value ?: 0)
                pageLabel.value = toc ?: ""
                layoutHelper.findTocIndex(currentPage.value ?: 0)
                // These refreshes run after currentPage and pageLabel are updated, so they see the
                // new page.
                updateBookmarkState()
                updateNavigationState()
                refreshPageState()
            }
        }

        override fun OnEndPageForTTS(isNext: Boolean, isPlaying: Boolean) {
            // TTS is always stopped, whatever the flags say.
            this@EpubViewModel.epubView?.EndTTS()
        }

        override fun OnGetBookmarkInfo(bookmarkItem: BDBePubAnnotationItem) {
            // toString() on a null label stores the text "null".
            bookmarkItem.strToc = pageLabel.value.toString()
            // Bookmarks take the saved highlight color preference, with the shown hex value as
            // fallback, instead of the engine item's color.
            val highlightColor = AppGlobals.bdbListener
                .getPrefString("KEY_HIGHLIGHT_COLOR", "#FBEDB8")
            val note = BdbNote().apply {
                id = bookmarkItem.AnnotationId
                seq = 0
                type = when (bookmarkItem.type) {
                    BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT -> 1
                    BDBEPUB_ANNOTATION_TYPE.MEMO -> 2
                    else -> 0
                }
                bookcode = bookConfig.bookcode
                fileno = bookmarkItem.SpineId
                chapter = layoutHelper.findTocIndex(bookmarkItem.PageNo)
                chapterSubTitle = bookmarkItem.strToc
                chapterTitle = layoutHelper.getChapterTitle(bookmarkItem.PageNo)
                page = bookmarkItem.PageNo
                ver = "I"
                start = bookmarkItem.StartPosition
                text = bookmarkItem.SelectedText
                color = highlightColor
                date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"))
                epubJsCfi = bookmarkItem.epubJsCfi
                isSynced = bookmarkItem.publishYN
                percent = getReadPercent()
            }
            val list = ArrayList<BdbNote>()
            list.add(note)
            // As with new annotations, the bookmark joins annotationItems only after a successful
            // save; failures are only logged.
            compositeDisposable.add(
                AppGlobals.bdbListener.saveNotes(bookConfig.bookcode, list)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { Log.d("EpubViewModel", "bookmark saved: ${note.id}") }
                    .doOnError { Log.e("EpubViewModel", "bookmark save failed: ${note.id}", it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { annotationItems.add(bookmarkItem) },
                        { Log.e("EpubViewModel", "bookmark sync failed: ${bookmarkItem.AnnotationId}", it) }
                    )
            )
        }
    }
}
