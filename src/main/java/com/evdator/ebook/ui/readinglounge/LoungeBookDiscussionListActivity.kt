/*
 * Shows the discussion posts for one book, whose code, title, author, publisher, cover path and
 * user-only flag arrive as intent extras in onCreate. Each onResume rebinds the click, focus,
 * scroll and text listeners, loads the cover with Glide, and requests the discussion list through
 * HomeAPI, observing results on the main thread. refreshDiscussionList binds reportList to
 * ReportListAdapter, and the UiAction values passed to onResult open a confirm dialog, the
 * visibility panel, a comment update request or the edit box. Each Rx subscription joins
 * disposeBag, which onDestroy disposes.
 */
package com.evdator.ebook.ui.readinglounge

import android.app.UiModeManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookreport.EditFocusChangeListener
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher3
import app.callback.ResultHandler
import app.click.ActionClickListener
import app.click.ClickHandler
import app.click.ResultListener
import app.click.UiAction
import app.click.FlagHelper.hideKeyboard
import app.click.FlInkClickListener
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import app.declaration.ui.CommentLengthWatcher
import app.declaration.ui.DiscussionLoadCallback
import app.declaration.ui.DiscussionResultCallback
import app.declaration.ui.DiscussionScrollListener
import app.declaration.ui.DismissClickListener
import app.declaration.ui.LeaveDialogClickListener
import app.declaration.ui.ReloadOnToggleFunction
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_lounge_book_discussion_list.*
import app.book.list.ReportListAdapter
import app.model.AppSingletons
import app.data.AppPreferences
import app.image.LibrarySync
import app.theme.ThemeModeValues
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import app.epub.viewer.ClearSelectionRunnable
import app.click2.ViewClickDispatcher

/**
 * Implements ResultListener so that onResult receives UiAction values; the fields hold the intent
 * data plus the selected Report that several handlers share.
 */
class LoungeBookDiscussionListActivity: EvdatorActivity(), ResultListener {
    /**
     * Set by the ReportDetail, ReportCancel and ReportSend branches of onResult and read with !!
     * by togglePrivateArea, so it must be set before the private area opens or closes.
     */
    @JvmField var selectedReport: Report? = null
    /**
     * 0 pre-checks rb_open and any other value pre-checks rb_close, but an isopen of Y or N on
     * selectedReport then overrides that check.
     */
    @JvmField var privateStatusId = 0

    /**
     * Must be assigned before refreshDiscussionList runs, because reading a lateinit property
     * earlier throws.
     */
    lateinit var reportList: List<Report>
    lateinit var adapter: ReportListAdapter
    /**
     * Created in onCreate and disposed in onDestroy; each request subscription in this class is
     * added to it, so none outlives the activity.
     */
    lateinit var disposeBag: CompositeDisposable
    /**
     * Set by the ReportSend branch; while true, a back press with the info area visible shows a
     * confirmation alert instead of just resetting the edit text.
     */
    @JvmField var isEditing = false

    @JvmField var toast2: Toast? = null

    //api
    @JvmField var api = HomeAPI()

    /**
     * Read from the onlyuser extra; it is also passed to the list request, and only the value Y
     * switches to the reduced layout in onResume.
     */
    @JvmField var onlyUserMode = "N"
    @JvmField var bookCode = ""
    @JvmField var bookTitle = ""
    @JvmField var bookAuthor = ""
    @JvmField var bookPublisher = ""

    lateinit var coverUrl: String
    private var userId = ""
    private var commentWatcher: CommentLengthWatcher? = null

    @JvmField var draftText = ""

    companion object {
        /**
         * Index of the comment sent with a type R update in the ReportCancel branch.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lounge_book_discussion_list)

        with(intent) {
            // orEmpty turns a missing extra into an empty string, so these fields are never null.
            bookCode = getStringExtra("bookcode").orEmpty()
            bookTitle = getStringExtra("title").orEmpty()
            bookAuthor = getStringExtra("writer").orEmpty()
            bookPublisher = getStringExtra("publish").orEmpty()
            coverUrl = getStringExtra("imageUrl").orEmpty()
            onlyUserMode = getStringExtra("onlyuser").orEmpty()
        }

        disposeBag = CompositeDisposable()
        // Created once here and reused by every later refreshDiscussionList call.
        adapter = ReportListAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    override fun onResume() {
        super.onResume()

        hideKeyboard(this)

        // Re-read on each resume so that a change of signed-in user reaches the adapter; with no
        // user it becomes an empty string.
        userId = AppSingletons.versionStore.getCurrentUser()?.uid.orEmpty()

        iv_toolbar_back.setOnClickListener { finish() }
        iv_gotop.setOnClickListener { sv_discussion.fullScroll(View.FOCUS_UP) }
        sv_discussion.setOnScrollChangeListener(
                DiscussionScrollListener(
                        this
                )
        )

        tv_title.text = bookTitle
        tv_author.text = bookAuthor
        tv_publish.text = bookPublisher

        // Only the exact string Y hides the count, cover and edit areas; any other value,
        // including an empty extra, shows them.
        if (onlyUserMode == "Y") {
            tv_toolbar_title.text = "내 글"
            ll_book_discussion_count_area.visibility = View.GONE
            tv_find_my_book_discussion.visibility = View.INVISIBLE
            cl_cover_area.visibility = View.GONE
            cl_edit_text_area.visibility = View.GONE
        } else {
            ll_book_discussion_count_area.visibility = View.VISIBLE
            tv_find_my_book_discussion.visibility = View.VISIBLE
            cl_cover_area.visibility = View.VISIBLE
            cl_edit_text_area.visibility = View.VISIBLE
        }

        tv_find_my_book_discussion.setOnClickListener(ClickHandler(this, 10))

        cl_edit_text_area.setOnClickListener { resetEditText() }
        et_discussion_text.onFocusChangeListener = EditFocusChangeListener(this, 1)

        et_discussion_text.setOnClickListener(ViewClickDispatcher(this, 11))

        tv_discussion_add.setOnClickListener(FlInkClickListener(this, 10))

        // addTextChangedListener stacks watchers, so the one from the previous resume is removed
        // first; without this, each resume would add another CommentLengthWatcher.
        commentWatcher?.let { et_discussion_text.removeTextChangedListener(it) }
        val watcher = CommentLengthWatcher(this)
        commentWatcher = watcher
        et_discussion_text.addTextChangedListener(watcher)

        ll_discussion_info_show_area.setOnClickListener {
            checkNetworkThen {
                et_discussion_text.requestFocus()
                et_discussion_text.performClick()
            }
        }

        // Clearing cancels any earlier load into the same view before a new one starts from
        // imageBaseUrl joined with coverUrl.
        Glide.with(this).clear(iv_meta_cover)
        Glide.with(this).asDrawable().load(Uri.parse(LibrarySync.imageBaseUrl + coverUrl)).into(iv_meta_cover)

        // Runs on every resume, so returning to the screen reloads the list; items go to
        // CallbackDispatcher and errors to DiscussionLoadCallback, both on the main thread because
        // they touch views.
        val disposable = api.GetReadDiscussionList(LibrarySync.getUserToken(), "S", bookCode, onlyUserMode, 1, 100, null, 1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 13), DiscussionLoadCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        disposable.addTo(disposeBag)
    }

    override fun onBackPressed() {
        // Checked in order: an open info area is closed first, then the private area, and only
        // then does the toolbar back click finish the activity.
        when {
            ll_discussion_info_area.visibility == View.VISIBLE -> {
                if (isEditing) {
                    showResAlert(this,
                        R.string.lr_alert_005,
                        false,
                        ReloadOnToggleFunction(this),
                    )
                } else {
                    resetEditText()
                }
            }
            private_area.visibility == View.VISIBLE -> {
                togglePrivateArea(false)
            }
            else -> {
                iv_toolbar_back.performClick()
            }
        }
    }

    fun showEmptyState() {
        cl_empty_list_area.visibility = View.VISIBLE
        cl_book_discussion_list_area.visibility = View.GONE
        iv_gotop.visibility = View.GONE
    }

    fun refreshDiscussionList(mode: Int) {
        // An empty list skips the adapter and shows the empty state instead.
        if (reportList.size > 0) {
            cl_book_discussion_list_area.visibility = View.VISIBLE
            cl_empty_list_area.visibility = View.GONE

            rv_discussion_list.apply {
                this@LoungeBookDiscussionListActivity.adapter.mode = mode
                this@LoungeBookDiscussionListActivity.adapter.setUserId(userId)
                layoutManager = LinearLayoutManager(this.context)
                adapter = this@LoungeBookDiscussionListActivity.adapter
            }

            adapter.setUserId(userId)
            adapter.items = reportList
            adapter.mode = 1
            adapter.setReports(reportList as ArrayList<Report>)
            adapter.setBookCode(bookCode)
            adapter.notifyDataSetChanged()

            removeProgressViews()
            removeProgressViews()
        } else {
            showEmptyState()
            removeProgressViews()
        }

        iv_gotop.visibility = View.GONE
        removeProgressViews()
    }

    // Removes the progress views tagged on the window's content root
    private fun removeProgressViews() {
        val content = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Walks from the last child down to 0 so that removing a view never shifts a child that is
        // still to be visited.
        for (index in content.childCount - 1 downTo 0) {
            val child = content.getChildAt(index)
            // Putting the literal first means a child with a null tag simply does not match.
            if (child != null && "progress_2312731" == child.tag) {
                content.removeView(child)
            }
        }
    }

    fun resetEditText() {
        // Posted so that clearing runs after the view's pending work, not during the current click
        // or back press.
        et_discussion_text.post(ClearSelectionRunnable(this, 1))
    }

    override fun onResult(o: UiAction) {
        when (o) {
            is UiAction.ReportSubmitted -> {
                // With the system-mode preference on, dark comes from the UiModeManager night
                // mode; otherwise it comes from the app's saved theme.
                val darkMode = if (AppPreferences.getBoolean(
                        "KEY_USE_SYSTEM_MODE",
                        false
                    )
                ) {
                    val service = getSystemService(Context.UI_MODE_SERVICE)
                    val uiModeManager: UiModeManager = service as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val savedMode =
                        AppPreferences.preferences.getInt("KEY_APP_THEME", -1).let { index ->
                            if (index >= 0) {
                                ThemeModeValues.values()[index]
                            } else {
                                ThemeModeValues.LIGHT
                            }
                        }
                    // This when has no else branch, so as an expression it must cover every
                    // ThemeModeValues entry, which are LIGHT and DARK.
                    when (savedMode) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                    }
                }
                val theme = if (darkMode)
                    R.style.Theme_AppCompat_Dialog_Alert
                else
                    R.style.Theme_AppCompat_Light_Dialog_Alert
                // The dialog cannot be cancelled by back or an outside tap, so it closes only
                // through its buttons, and the positive one passes the action o to
                // LeaveDialogClickListener.
                val builder = AlertDialog.Builder(this, theme)
                builder
                    .setMessage(getString(R.string.lr_alert_003))
                    .setCancelable(false)
                    .setPositiveButton("확인", LeaveDialogClickListener(this, o))
                    .setNegativeButton("취소", DismissClickListener.instance)
                builder
                    .create()
                    .show()
            }
            is UiAction.ReportDetail -> {
                with(private_area) {
                    visibility = View.VISIBLE
                    // Assigned before togglePrivateArea(true), which reads it with !!.
                    selectedReport = o.report
                    togglePrivateArea(true)
                }
            }
            is UiAction.ReportCancel -> {
                checkNetworkThen {
                    hideKeyboard(this)
                    selectedReport = o.report
                    // A report with mycount 0 sends type A with no comment; otherwise it sends
                    // type R with the comment at DEFAULT_INDEX, so that report must have at least
                    // one comment.
                    val isNew = selectedReport?.mycount == 0
                    val type: String
                    val comment: Comment?
                    if (isNew) {
                        type = "A"
                        comment = null
                    } else {
                        type = "R"
                        comment =
                            selectedReport!!.comments[DEFAULT_INDEX]!!
                    }
                    // The subscription is added to disposeBag, so it is disposed with the
                    // activity.
                    val disposable = api.GetReadDiscussionCommentUpdate(
                        LibrarySync.getUserToken(),
                        type,
                        bookCode,
                        selectedReport!!.code!!,
                        comment,
                        1
                    )
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            DiscussionScrollListener(
                                this
                            ), CallbackDispatcher3(this, 15),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                    disposable.addTo(disposeBag)

                }

            }
            is UiAction.ReportSend -> {
                selectedReport = o.report
                et_discussion_text.requestFocus()
                cl_edit_text_area.visibility = View.VISIBLE
                et_discussion_text.performClick() // 텍스트 입력영역 열기
                // Loads the report's content into the edit box with the cursor at its end, so the
                // edit continues from the existing text.
                et_discussion_text.setText(selectedReport!!.content)
                et_discussion_text.setSelection(selectedReport!!.content!!.length)
                // Marks the edit in progress so that onBackPressed asks for confirmation before
                // discarding it.
                isEditing = true
                // Repeats the cursor move after the focus and click handling queued above, which
                // could otherwise leave the cursor elsewhere.
                et_discussion_text.post {
                    et_discussion_text.setSelection(
                        et_discussion_text.text.length
                    )
                }
            }
            else -> {

            }
        }
    }

    /**
     * true shows the panel and sets its radio buttons; false does not hide the panel here but
     * hides the keyboard and sends an isopen update with the selected report's code and current
     * isopen value.
     */
    private fun togglePrivateArea(isVisible: Boolean) {
        if (isVisible) {
            with(private_area) {
                visibility = View.VISIBLE
                rg_private_status.check(if (privateStatusId == 0) R.id.rb_open else R.id.rb_close)
                // Values other than Y or N leave the check made from privateStatusId in place.
                when (selectedReport!!.isopen) {
                    "Y" -> {
                        rb_open.isChecked = true
                    }
                    "N" -> {
                        rb_close.isChecked = true
                    }
                }
            }
        } else {
            hideKeyboard(this)
            val disposable = api.GetReadBookReportIsopenUpdate(
                LibrarySync.getUserToken(),
                selectedReport!!.code!!,
                selectedReport!!.isopen!!,
                "N",
                1,
                100,
                1
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DiscussionResultCallback(this, 0),
                    ResultHandler(this, 14),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            disposable.addTo(disposeBag)
        }

    }

}
