/*
 * Holds the state and server requests for several report and reading-note screens, with the
 * behaviour chosen by the mode passed in next to the BookDataItem arguments. The init block runs
 * one branch per mode: show a cached report or fetch one, set list titles, prefill the writing
 * form, or fetch a book's annotations. Requests go through HomeAPI and deliver on the main thread
 * to callback objects that receive this model. Each request is collected in disposable, so
 * onCleared cancels any still pending. Most other fields are LiveData that screens observe and set
 * directly.
 */
package app.bookreport

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.click.DataCache
import app.deeplink.ThemeHelper
import app.zallanor.SortComparator
import app.callback.CallbackHandler
import app.callback.ReactiveCallbackRouter
import app.image.LibrarySync
import app.model.AppSingletons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.api.HomeAPI

class ReportViewModel(application: Application, @JvmField val data: BookDataItem, @JvmField val mode: Int?) : AndroidViewModel(application) {
    /**
     * Holds the application context rather than an activity, which is what the suppressed lint
     * warning concerns.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField val appContext: Context

    /**
     * Every request started here is added to this composite so that onCleared can dispose them
     * together.
     */
    @JvmField var disposable = CompositeDisposable()
    @JvmField var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField var isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField var pageIndex: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField var titleText: MutableLiveData<String> = MutableLiveData()
    @JvmField var isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)

    @JvmField var isOpen: MutableLiveData<String> = MutableLiveData("Y")
    @JvmField var reportCode = ""
    @JvmField var reportItem: MutableLiveData<Report> = MutableLiveData()
    @JvmField var messageText: MutableLiveData<String> = MutableLiveData()
    @JvmField var pageCount: MutableLiveData<Int> = MutableLiveData()
    @JvmField var reportList: MutableLiveData<List<Report>> = MutableLiveData()
    @JvmField var bookList: MutableLiveData<List<ReadBook>> = MutableLiveData()
    @JvmField var filterType: MutableLiveData<Int> = MutableLiveData(0)

    @JvmField val isReportEditable = MutableLiveData(false)

    /** How far the report page is scrolled, and whether its app bar is collapsed. */
    @JvmField var scrollY = MutableLiveData<Int>()
    @JvmField val isAppBarCollapsed = MutableLiveData(false)

    @JvmField var editingReport = Report()

    @JvmField var origin = Report()

    @JvmField var isWritable = MutableLiveData(true)
    @JvmField var titleInput: MutableLiveData<String> = MutableLiveData()
    @JvmField var contentInput: MutableLiveData<String> = MutableLiveData()
    @JvmField var isPosting = MutableLiveData(false)
    @JvmField var isSubmitting = MutableLiveData(false)

    @JvmField var userName = MutableLiveData(ThemeHelper.getMainColorHex())
    @JvmField var isPublicEnabled = MutableLiveData(true)
    @JvmField var isCommentVisible = MutableLiveData(false)
    @JvmField var isKeyboardVisible = MutableLiveData(false)
    @JvmField var isDirty = MutableLiveData(false)
    @JvmField var isEmptyState = MutableLiveData(false)

    @JvmField var textSizeLevel = MutableLiveData(0)

    @JvmField var selectedBook = MutableLiveData<Boolean>()
    @JvmField var selectedNote = MutableLiveData<Boolean>()
    @JvmField var isSelectionMode = MutableLiveData<Boolean>()
    @JvmField var isNightMode = MutableLiveData<Boolean>()
    @JvmField var fontColor = MutableLiveData("#000000")
    @JvmField var backgroundColor = MutableLiveData("#000000")
    @JvmField var highlightColor = MutableLiveData<String>()
    @JvmField var noteColor = MutableLiveData<String>()

    @JvmField var searchText = ""
    @JvmField var noteList: List<Note> = ArrayList()
    @JvmField var noteListLive = MutableLiveData<List<Note>>()
    @JvmField var isFavorite = MutableLiveData<Boolean>()
    /**
     * Holds an empty string when the book is not among the user's read books. Otherwise it holds
     * that book's filetype, which sortNotes compares with "AUDIO".
     */
    @JvmField var fileType = MutableLiveData(if (AppSingletons.userHelper.findReadBook(data.bookCode) == null) "" else AppSingletons.userHelper.findReadBook(data.bookCode)?.filetype)

    @JvmField var userKey: String
    /**
     * Acts as the shared report cache: the modify menu action stores a report here, and modes 1
     * and 3 read it back.
     */
    @JvmField var allListManager: DataCache = DataCache.getInstance()
    @JvmField var homeApi: HomeAPI = HomeAPI()
    @JvmField var inputMethodManager: InputMethodManager

    init {
        appContext = getApplication<Application>().applicationContext
        AppSingletons.versionStore.getCurrentUser()?.uid
        userKey = LibrarySync.userToken
        inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null mode, or any value outside 1 to 4, runs no branch and leaves every field at its
        // default.
        when (mode) {
            1 -> {
                // When report data is already in hand, the cached report is shown at once;
                // otherwise the book's report list is requested.
                if (data.hasReportData) {
                    reportItem.value = allListManager.report
                } else {
                    if (isLoading.value == false) {
                        isLoading.value = true
                    }
                    // With this four-argument subscribe, ViewModelScrollObserver receives each
                    // emitted item and ReportResultConsumer receives any error. Completion and
                    // subscription events are ignored.
                    disposable.add(homeApi.GetReadBookReportList(userKey, data.bookCode, "Y", "Y", 1, 1, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ViewModelScrollObserver(this, 2), ReportResultConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
                }
            }

            2 -> {
                isLoading.value = true
                // An empty title is replaced by a string resource: the report title when
                // data.isReport is true, otherwise the writable title.
                titleText.value = data.title.isEmpty().let {
                    if (it) {
                        var resId = if (data.isReport) {
                            R.string.book_report_title
                        } else {
                            R.string.book_writable_title
                        }
                        appContext!!.getString(resId)
                    } else {
                        data.title
                    }
                }

                // Only a report list filtered with onlyUser "Y" gets the first text; every other
                // case gets "건".
                messageText.value = if (data.isReport && data.onlyUser == "Y") "권 읽었어요." else "건"
            }

            3 -> {
                // Editing starts from the cached report and then overwrites its title, content and
                // isopen with any report findReport holds for the book. In the inputs, null
                // content becomes empty and a null isopen becomes "Y".
                if (data.isEdit) {
                    titleText.value = "감상문 수정"
                    editingReport = allListManager.report
                    AppSingletons.imageLoader.findReport(data.bookCode)?.apply {
                        editingReport.title = title
                        editingReport.content = content
                        editingReport.isopen = isopen
                    }
                    titleInput.value = editingReport.title
                    contentInput.value = editingReport.content ?: ""
                    isOpen.value = editingReport.isopen ?: "Y"
                } else {
                    titleText.value = "감상문 쓰기"
                    // apply returns its non-null receiver, so the run block runs only when
                    // findReport finds nothing. In that case content starts empty, titleInput
                    // stays unset and isOpen keeps its "Y" default.
                    AppSingletons.imageLoader.findReport(data.bookCode)?.apply {
                        titleInput.value = title
                        contentInput.value = content ?: ""
                        isOpen.value = isopen ?: "Y"
                    } ?: kotlin.run {
                        contentInput.value = ""
                    }
                }
            }

            4 -> {
                isLoading.value = true
                titleText.value = if (data.isAdd) {
                    "리딩 노트 인용구 선택"
                } else {
                    "리딩노트"
                }

                // Here CallbackHandler receives the annotations and ReadingNoteListCallback
                // receives any error.
                disposable.add(homeApi.GetReadingNoteBookAnnotationList(userKey, data.bookCode, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackHandler(this, 9), ReadingNoteListCallback(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
            }
        }
    }

    /**
     * Returns true only when getCurrentUser gives a uid equal to the report's userid. A null
     * report, a null userid or no current user all give false.
     */
    fun isOwnReport(report: Report?): Boolean {
        AppSingletons.versionStore.getCurrentUser()?.uid?.apply {
            if (report?.userid == this) {
                return true
            }
        }
        return false
    }

    /**
     * Loading is switched on only when the value is exactly false, so a null value is left as it
     * is.
     */
    fun loadReportList() {
        if (isLoading.value == false) {
            isLoading.value = true
        }
        // Report screens fetch the book's reports filtered by data.onlyUser; other screens fetch
        // the user's read-report book list instead.
        if (data.isReport) {
            disposable.add(homeApi.GetReadBookReportList(userKey, data.bookCode, "Y", data.onlyUser, 1, 100, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReadingNoteListCallback(this, 0), ViewModelScrollObserver(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        } else {
            val single = homeApi.GetReadReportBookList(userKey, "", 1, 100, "Y", 1)
                .observeOn(AndroidSchedulers.mainThread())
            // ConsumerSingleObserver is itself a Disposable, so adding it after subscribing lets
            // onCleared cancel this request like the others. ReportResultConsumer takes the
            // success value and ReportUpdateCallback takes the error.
            val observer = ConsumerSingleObserver(ReportResultConsumer(this, 0), ReportUpdateCallback(this, 0))
            single.subscribe(observer)
            disposable.add(observer)
        }
    }

    fun sortNotes() {
        // Requires noteListLive to already hold a list. The list is sorted in place and then set
        // again so that observers are notified.
        val list: MutableList<Note> = noteListLive.value!! as MutableList<Note>;

        // A null filterType falls into the else branch, the same as any non-zero value.
        when (filterType.value) {
            0 -> list.sortWith(NoteDateComparator.instance as Comparator<Note>)
            else -> {
                // For example, filterType 1 with fileType "AUDIO" sorts by NoteChapterComparator,
                // while filterType 1 with any other file type uses SortComparator.NOTE_ORDER.
                if (fileType.value == "AUDIO") {
                    list.sortWith(NoteChapterComparator.instance as Comparator<Note>)
                } else {
                    list.sortWith(SortComparator.NOTE_ORDER)
                }
            }
        }

        noteListLive.value = list
    }

    fun updateReportVisibility() {
        // In mode 3 nothing is sent: the chosen isOpen stays in this model and only the processing
        // flag is cleared.
        if (mode == 3) {
            isProcessing.value = false
        } else {
            isLoading.value = true
            // Sends the reportCode and isOpen set by the share menu action, and isOpen must be
            // non-null at this point.
            disposable.add(homeApi.GetReadBookReportIsopenUpdate(userKey, reportCode, isOpen.value!!, "Y", 1, 100, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReadReportErrorAction(this, 0), ReactiveCallbackRouter(this, 9), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }
    }

    /**
     * Puts these five edit-screen flags back to the values they start with.
     */
    fun resetEditState() {
        isPublicEnabled.value = true
        isCommentVisible.value = false
        isKeyboardVisible.value = false
        isDirty.value = false
        isEmptyState.value = false
    }

    fun setTextSize(level: Int) {
        textSizeLevel.value = level
    }

    fun setBackgroundColor(color: String) {
        backgroundColor.value = color
    }

    fun setFontColor(color: String) {
        fontColor.value = color
    }

    fun showRefreshing() {
        isRefreshing.value = true
    }

    fun resetPageIndex() {
        pageIndex.value = 0
    }

    /**
     * Disposing the composite cancels pending requests, so no callback reaches this model after it
     * is cleared. Anything added to the composite afterwards is disposed immediately.
     */
    override fun onCleared() {
        disposable.dispose()
    }
}
