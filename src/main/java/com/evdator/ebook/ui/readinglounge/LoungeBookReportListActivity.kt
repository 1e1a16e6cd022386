/*
 * Shows the book reports for one book code, or only the user's own reports when the "onlyuser"
 * extra is "Y". onCreate reads the intent extras, sets up the toolbar and attaches numbered
 * listener objects to views. Each onResume requests the list again if a user token exists, and
 * shows the empty screen if not. List actions come back through onResult: one opens a themed
 * confirm dialog, and the other stores the chosen report and opens the private-status area.
 * Closing that area sends the report's open state to the server. All requests go into disposeBag,
 * which onDestroy disposes.
 */
package com.evdator.ebook.ui.readinglounge

import android.app.UiModeManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.callback.CallbackDispatcher
import app.callback.CallbackHandler
import app.bookedit.listeners.ReportRadioListener
import app.book.list.ReportListAdapter
import app.click.ActionClickListener
import app.click.ClickDispatcher2
import app.click.ClickHandler
import app.click.FlagHelper
import app.click.UiAction
import app.click.ViewClickListener
import app.click2.ViewClickDispatcher
import app.data.AppPreferences
import app.declaration.ui.DismissClickListener2
import app.declaration.ui.ReportConfirmListener
import app.declaration.ui.ReportListErrorHandler
import app.image.LibrarySync
import app.listeners.ListenerDispatcher
import app.model.AppSingletons
import app.util.SystemServices
import app.viewer.CaseDispatcher
import app.click.ResultListener
import app.theme.ThemeModeValues
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.db.data.User
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo

/**
 * 감상문 목록을 표시하는 화면입니다.
 * */
class LoungeBookReportListActivity : EvdatorActivity(), ResultListener {
    //==== 전역변수 선언 영역 ====
    //- 서버 통신과 설정등록 관련 -
    lateinit var disposeBag: CompositeDisposable
    @JvmField var api = HomeAPI()
    //- 리스트 관련 -
    lateinit var adapter: ReportListAdapter
    lateinit var reportList: MutableList<Report>
    /**
     * Set only by the ReportDetail branch of onResult, and read by togglePrivateArea; because it
     * is lateinit, toggling before a report is chosen throws UninitializedPropertyAccessException.
     */
    lateinit var report: Report
    /**
     * In togglePrivateArea, 0 pre-selects rb_open and any other value pre-selects rb_close, before
     * the report's own isopen value can override it.
     */
    @JvmField var checkedPrivateStatus: Int = 0
    //- Intent 데이터 -
    @JvmField var bookCode = ""
    @JvmField var bookTitle = ""
    /**
     * Starts as "N", but onCreate replaces it with "" when the extra is absent; both values take
     * the non-"Y" branch.
     */
    @JvmField var onlyUser = "N"
    /**
     * Empty when there is no current user or it has no uid.
     */
    @JvmField var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lounge_book_report_list)

        //- 1. 전달받은 도서 코드값을 전역변수화 합니다. (도서 코드값은 감상문 조회시 사용 됩니다.)
        //- 2. 전달받은 제목을 1번과 마찬가지로 전역변수화 합니다. (이 값은 툴바 타이틀을 구성할 때 사용 됩니다.)
        intent.run {
            // A missing extra becomes an empty string, so later comparisons and request arguments
            // never see null.
            bookCode = getStringExtra("bookcode") ?: ""
            bookTitle = getStringExtra("title") ?: ""
            onlyUser = getStringExtra("onlyuser") ?: ""
        }
        userId = AppSingletons.versionStore.getCurrentUser()?.uid ?: ""

        // Must be created before onResume adds subscriptions to it, and before onDestroy disposes
        // it.
        disposeBag = CompositeDisposable()
        adapter = ReportListAdapter(this)

        findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener(ClickDispatcher2(this, 12))
        findViewById<ImageView>(R.id.iv_gotop).setOnClickListener(ClickHandler(this, 13))
        findViewById<NestedScrollView>(R.id.sv_bookreport).run {
            setOnScrollChangeListener(CallbackHandler(this@LoungeBookReportListActivity, 13))
        }

        //- 전달받은 정보로 타이틀 텍스트를 조정합니다.
        //- CASE_A : onlyuser 가 "Y" 이면 "내 감상문" 으로 노출
        //- CASE_B : 그 외에는 책 제목으로 노출
        findViewById<TextView>(R.id.tv_toolbar_title).text = bookTitle
        // The comparison is exact and case-sensitive, so "y", "" or "N" all take CASE_B.
        if (onlyUser.equals("Y")) {
            //- CASE_A
            findViewById<TextView>(R.id.tv_toolbar_title).text = "내 감상문"
            findViewById<LinearLayout>(R.id.ll_book_report_count).visibility = View.GONE
            // INVISIBLE hides the link but keeps its space in the layout, unlike the GONE used for
            // the count row.
            findViewById<TextView>(R.id.tv_find_my_bookreport).visibility = View.INVISIBLE
        } else {
            //- CASE_B
            findViewById<LinearLayout>(R.id.ll_book_report_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_find_my_bookreport).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_find_my_bookreport).setOnClickListener(ViewClickDispatcher(this, 14))

        findViewById<RadioGroup>(R.id.rg_private_status).run {
            setOnCheckedChangeListener(ReportRadioListener(this@LoungeBookReportListActivity, 1))
        }

        findViewById<ImageView>(R.id.iv_toolbar_close).setOnClickListener(ActionClickListener(this, 12))
        findViewById<View>(R.id.backgroundView).setOnClickListener(ViewClickListener(this, 8))
    }

    override fun onResume() {
        super.onResume()
        // 토큰이 있으면 감상문 목록을 요청하고, 없으면 빈 화면을 표시합니다.
        val token = LibrarySync.getUserToken()
        // An empty token skips the request entirely, so the list area is never filled and only the
        // empty state shows.
        when (token.length > 0) {
            true -> {
                FlagHelper.showProgress(this)
                // Runs again on every return to this screen, so the list reloads each time.
                // Results are delivered on the main thread to ListenerDispatcher and errors to
                // ReportListErrorHandler, and the subscription joins disposeBag.
                api.GetReadBookReportList(token, bookCode, "Y", onlyUser, 1, 100, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListenerDispatcher(this, 16),
                                ReportListErrorHandler(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        .addTo(disposeBag)
            }
            false -> showEmptyState()
        }
    }

    override fun onBackPressed() {
        // While the private-status area is open, back closes it through togglePrivateArea(false),
        // which also sends the update, instead of leaving. Otherwise the toolbar back button's own
        // click listener handles it.
        when (findViewById<View>(R.id.private_area).visibility) {
            View.VISIBLE -> {
                togglePrivateArea(false)
            }
            else -> findViewById<ImageView>(R.id.iv_toolbar_back).performClick()
        }
    }

    /**: 표시할 목록이 없을 때 빈 화면을 표시합니다. */
    fun showEmptyState() {
        // Shows the empty area and hides the list, the count row and the go-to-top button
        // together.
        findViewById<ConstraintLayout>(R.id.cl_empty_list_area).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.cl_book_report_list_area).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.ll_book_report_count).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.iv_gotop).setVisibility(View.GONE)
        //- 남아 있는 진행 표시 뷰를 제거합니다.
        (window.decorView.findViewById(android.R.id.content) as ViewGroup).run {
            // This removes the views tagged by the progress indicator so a spinner from
            // showProgress does not stay over the empty screen. The indexes run from the last
            // child down, so a removal moves none still to come.
            for(index: Int in childCount - 1 downTo 0){
                getChildAt(index)?.let {
                    // Only children whose tag equals this exact string are removed; views with a
                    // null or different tag stay.
                    when("progress_2312731" == it.getTag()) {
                        true -> removeView(it)
                        false -> {}
                    }
                }
            }
        }
    }

    /**: 목록에서 전달된 동작을 처리합니다.
     * : 확인 대화상자를 띄우거나 공개 설정 영역을 엽니다.
     * */
    override fun onResult(clicked: UiAction) {
        // Read once and passed into ReportConfirmListener, so the confirm action uses the token as
        // it was when the dialog opened.
        val token = LibrarySync.getUserToken()
        when (clicked) {
            is UiAction.ReportSubmitted -> {

                // When the app follows the system, only MODE_NIGHT_YES counts as dark; any other
                // night mode gives a light dialog.
                val isDarkMode = when (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    true ->
                        (SystemServices.getService("uimode", "null cannot be cast to non-null type android.app.UiModeManager") as UiModeManager).nightMode.let {
                            when (it) {
                                UiModeManager.MODE_NIGHT_YES -> true
                                else -> false
                            }
                        }
                    false ->
                        when (AppPreferences.preferences.getInt("KEY_APP_THEME", -1).let { if (it >= 0) ThemeModeValues.values()[it] else ThemeModeValues.LIGHT }) {
                            ThemeModeValues.LIGHT -> false
                            ThemeModeValues.DARK -> true
                        }
                }

                // 다크 모드 여부에 따라 대화상자 테마를 정합니다.
                val dlgTheme = when (isDarkMode) {
                    true -> R.style.Theme_AppCompat_Dialog_Alert
                    false -> R.style.Theme_AppCompat_Light_Dialog_Alert
                }
                val alertDialog = AlertDialog.Builder(this@LoungeBookReportListActivity, dlgTheme)
                with(alertDialog)
                {
                    setMessage(getString(R.string.lr_alert_001))
                    // The dialog cannot be dismissed with back or an outside touch, so only the
                    // two buttons close it.
                    setCancelable(false)
                    // The listener receives the clicked action itself, so it can reach the report
                    // that was submitted.
                    setPositiveButton("확인",ReportConfirmListener(this@LoungeBookReportListActivity, token, clicked))
                    setNegativeButton("취소",DismissClickListener2.CLOSE_LIST)
                }.run{this.create()}.run{show()}
            }
            is UiAction.ReportDetail -> {
                findViewById<View>(R.id.private_area).setVisibility(View.VISIBLE)
                // Must be stored before togglePrivateArea(true), because that method reads
                // report.isopen at once.
                report = clicked.report
                togglePrivateArea(true)
            }
        }
    }

    /**: 비공개 전환 입력창 제어
     * : 열 때는 감상문의 공개 상태를 라디오 버튼에 표시하고, 닫을 때는 공개 상태를 서버에 반영합니다.*/
    fun togglePrivateArea(on: Boolean) {
        val token = LibrarySync.getUserToken()
        when (on) {
            true -> {
                findViewById<View>(R.id.private_area).setVisibility(View.VISIBLE)
                // This first check is provisional; the when below replaces it whenever isopen is
                // "Y" or "N".
                findViewById<RadioGroup>(R.id.rg_private_status).check(if (checkedPrivateStatus == 0) R.id.rb_open else R.id.rb_close)
                // Only "Y" and "N" pick a button. Any other value returns early, so the group
                // keeps the button chosen from checkedPrivateStatus.
                report.isopen.let { isopen ->
                    when {
                        isopen == "Y" -> (R.id.rb_open)
                        isopen == "N" -> (R.id.rb_close)
                        else -> return
                    }
                }.let { findViewById<RadioButton>(it).setChecked(true) }
            }
            false -> {
                FlagHelper.showProgress(this)
                // Uses !!, so a null code or isopen throws NullPointerException before any
                // request. The request sends report.isopen as it is at closing time. The result
                // goes to CaseDispatcher and any error to CallbackDispatcher.
                api.GetReadBookReportIsopenUpdate(token, report.code!!, report.isopen!!, "N", 1, 100, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CaseDispatcher(this, 14),
                                CallbackDispatcher(this, 14), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        .addTo(disposeBag)
            }
        }
    }

     override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending list or update request, so none of their callbacks run
        // after the activity is gone.
        disposeBag.dispose()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
