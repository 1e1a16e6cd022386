/*
 * Shows the screen for writing a new book report (감상문) or editing an existing one. onCreate reads
 * the book's code, title, author and cover path from the launching intent, fills the header, and
 * sets up a title EditText and a BookReportWebView editor that loads a bundled HTML page. The
 * editor's starting text comes from the cached Report in edit mode or from a temporary draft kept
 * per book code in ReportStore, and the draft is deleted once read. Every toolbar button and
 * colour swatch gets a listener object built from this activity. The public fields it exposes
 * (alignment, textColor, bgColor and the focus flags) drive the icon-refresh methods and
 * onBackPressed, which closes one open layer per press.
 */
package com.evdator.ebook.ui.purchase.bookreport

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.evdator.ebook.Evdator
import com.bumptech.glide.Glide

import app.click.DataCache

import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.google.android.material.appbar.AppBarLayout

import app.deeplink.ThemeHelper

import kotlin.jvm.internal.Ref

import app.data.AppPreferences

import app.bookreport.TextStyleClickListener
import app.bookreport.BookReportActionListener
import app.bookreport.EditFocusChangeListener
import app.bookreport.WriteActivityFocusListener
import app.bookreport.ActivityScrollListener
import app.bookreport.PrivacyRadioListener
import app.bookreport.ToolbarClickListener
import app.bookreport.AlignToolbarClickListener
import app.bookreport.ColorToolbarClickListener
import app.bookreport.ToolbarActionClickListener
import app.bookreport.BookReportWriteToolbarListener
import app.bookreport.UnderlineClickListener
import app.bookreport.StrikethroughClickListener
import app.bookreport.BoldClickListener
import app.bookreport.ItalicClickListener
import app.bookreport.TitleTextWatcher
import app.bookreport.WebViewInterceptOffsetListener

import app.model.AppSingletons
import app.report.ReportStore
import app.theme.ThemeModeValues
import app.image.LibrarySync
import io.reactivex.disposables.CompositeDisposable

class BookReportWirteActivity() : EvdatorActivity() {
    @JvmField val homeApi = HomeAPI()
    /**
     * Comes from the "bookcode" extra, or "" when that extra is absent. It is also the key used to
     * find and then delete the temporary draft in ReportStore.
     */
    @JvmField var bookCode = ""
    @JvmField var bookTitle = ""
    /**
     * lateinit, but onCreate assigns it from the "imageUrl" extra (or "") before it builds the
     * cover URL. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var imageUrl: String
    @JvmField var bookWriter = ""
    /**
     * onCreate never assigns this, so the publisher label gets whatever value it holds when
     * onCreate reaches it, which is "" for a fresh instance.
     */
    var bookPublisher = ""
    /**
     * Assigned in onCreate. onBackPressed uses it to hide the soft keyboard for the title field or
     * the editor.
     */
    lateinit var inputMethodManager: InputMethodManager
    /**
     * onBackPressed checks these two flags before anything else and clears each one after hiding
     * the keyboard for that field. The title flag wins if both are true.
     */
    @JvmField var titleFocused = false
    @JvmField var contentFocused = false
    /**
     * Current text colour and highlight colour as lowercase #rrggbb strings.
     * updateTextColorSelection and updateBgColorSelection match them exactly against eleven
     * values, and the default "#000000" selects the black swatch.
     */
    @JvmField var textColor = "#000000"
    @JvmField var bgColor = "#000000"
    /**
     * Read from the "isEdit" extra, defaulting to false. When true, onCreate loads the report from
     * DataCache and shows the 감상문 수정 title.
     */
    @JvmField var isEditMode = false
    /**
     * DataCache singleton, fetched in onCreate. It is read only in edit mode, to get the report
     * being edited.
     */
    lateinit var listManager: DataCache
    /**
     * Starts as an empty Report(). Only edit mode replaces it with listManager.report.
     */
    @JvmField var report: Report = Report()
    /**
     * Mirrors whether ll_tooltip_area is visible. Change it through setTooltipVisible so the flag
     * and the view stay in step.
     */
    @JvmField
    var tooltipVisible = false
    /**
     * Alignment code as read by updateTextAlignIcon: 0 left, 1 center, 2 right, 3 justify. Any
     * other value leaves no align button selected.
     */
    @JvmField var alignment = 0
    /**
     * Holds the hex string that ThemeHelper.getMainColorHex() returns when onCreate runs.
     */
    var savedAt = ""
    /**
     * onDestroy disposes this container, which ends every subscription added to it. Once an RxJava
     * CompositeDisposable is disposed, anything added to it afterwards is disposed at once.
     */
    @JvmField val disposables = CompositeDisposable()

    companion object {
        @JvmField
        val DEFAULT_ZERO = 0
    }

    /**
     * The order of steps matters. The layout must be set before any findViewById. Extras are read
     * before the header and cover use them. Edit-mode data is applied before the draft, so a
     * stored draft overrides it. Every listener is attached before the editor page starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_report_wirte)

        // DataCache 싱글톤 인스턴스 가져오기
        listManager = DataCache.getInstance()

        // Any missing string extra becomes "" and a missing isEdit becomes false, so later code
        // never sees null for these fields.
        bookCode = intent.getStringExtra("bookcode") ?: ""
        imageUrl = intent.getStringExtra("imageUrl") ?: ""
        bookTitle = intent.getStringExtra("title") ?: ""
        bookWriter = intent.getStringExtra("writer") ?: ""
        isEditMode = intent.getBooleanExtra("isEdit", false)
        intent.getStringExtra("content")
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        savedAt = ThemeHelper.getMainColorHex()
        // 웹뷰설정
        setTooltipVisible(true)
        // Touch interception is switched on for the editor view before its page is loaded.
        val bookReportContent = findViewById<BookReportWebView>(R.id.tv_bookreport_content)
        bookReportContent.interceptTouch = true // 에디터 준비 완료
        // The title starts from report.title. Here report is still the fresh Report(); in edit
        // mode the title is set again below from the cached report.
        findViewById<EditText>(R.id.tv_bookreport_title).setText(report.title!!)
        // 뒤로가기버튼
        findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener(BookReportActionListener(this, 0))

        // 책 커버 셋팅
        // 기존 로드된 이미지를 클리어하고 새 이미지를 로드
        Glide.with(this).clear(findViewById<ImageView>(R.id.iv_book_cover))
        val requestManager = Glide.with(this)
        // Glide's clear call just above cancels any earlier request on the cover ImageView before
        // this one starts. The URL is the plain concatenation of LibrarySync.imageBaseUrl and
        // imageUrl, so an empty imageUrl requests the base URL alone, and img_no_image shows until
        // an image arrives.
        val uri = Uri.parse(LibrarySync.imageBaseUrl + imageUrl)
        requestManager.asDrawable().load(uri)
            .placeholder(R.drawable.img_no_image).into(findViewById<ImageView>(R.id.iv_book_cover))

        // The header labels show the extras exactly as read, "" for any extra that was missing.
        findViewById<TextView>(R.id.tv_book_title).text = bookTitle
        findViewById<TextView>(R.id.tv_book_author).text = bookWriter
        findViewById<TextView>(R.id.tv_book_publish).text = bookPublisher

        // 타이틀 변경
        if (isEditMode) {
            // Edit mode swaps the empty report for the one held in DataCache and copies its title
            // and HTML into the fields. The content goes to pendingHtml rather than into the page,
            // because the page only starts loading at the end of onCreate.
            report = listManager.report
            findViewById<EditText>(R.id.tv_bookreport_title).setText(report.title!!)
            findViewById<BookReportWebView>(R.id.tv_bookreport_content).pendingHtml = report.content
            // If isopen starts with "Y", the label shows 모든 기관 공개. Anything else, including "" or
            // "N", shows 소속 기관 공개. This label text later decides which privacy radio button is
            // checked.
            findViewById<TextView>(R.id.tv_private_label).text =
                if (report.isopen.startsWith("Y")) "모든 기관 공개" else "소속 기관 공개"
            findViewById<TextView>(R.id.tv_main_title).text = "감상문 수정"
        } else {
            findViewById<TextView>(R.id.tv_main_title).text = "감상문 쓰기"
        }

        // 임시 저장된 감상문이 있으면 불러온 뒤 삭제
        val imageLoader: ReportStore = AppSingletons.imageLoader
        // This block runs after the edit-mode block, so a draft saved for this book code replaces
        // its title and content even when editing. For example, a cached title "A" and a draft
        // title "B" leave "B" in the field. The draft is removed right after it is copied, so it
        // is restored only once. The !! relies on the second findReport call returning the draft
        // that the first call found.
        if (imageLoader.findReport(bookCode) != null) {
            val reportFlow = imageLoader.findReport(bookCode)
            findViewById<EditText>(R.id.tv_bookreport_title).setText(reportFlow!!.title.toString())
            findViewById<BookReportWebView>(R.id.tv_bookreport_content).pendingHtml = reportFlow.content
            imageLoader.removeReport(bookCode)
        }
        //임시저장 팝업
        findViewById<TextView>(R.id.tv_tmp_save).setOnClickListener(BookReportActionListener(this, 1))
        //등록 팝업
        findViewById<TextView>(R.id.tv_bookreport_save).setOnClickListener(BookReportActionListener(this, 2))
        //공개설정 팝업
        findViewById<RadioGroup>(R.id.rg_private_status).setOnCheckedChangeListener(PrivacyRadioListener(this))
        // The radio choice comes from the label text, not from report.isopen. PrivacyRadioListener
        // is already attached, and RadioGroup notifies its listener when a button is checked in
        // code, so this check also fires that listener. If the label holds neither string, no
        // button is checked here.
        when (findViewById<TextView>(R.id.tv_private_label).text) {
            "모든 기관 공개" -> findViewById<RadioButton>(R.id.rb_open).isChecked = true
            "소속 기관 공개" -> findViewById<RadioButton>(R.id.rb_close).isChecked = true
        }
        //공개설정 닫기
        findViewById<ImageView>(R.id.iv_toolbar_close).setOnClickListener(StrikethroughClickListener(this, 3))
        //백그라운드 클릭
        findViewById<View>(R.id.backgroundView).setOnClickListener(ColorToolbarClickListener(this, 3))
        //공개설정 선택 보이기
        findViewById<LinearLayout>(R.id.ll_private_area).setOnClickListener(BookReportActionListener(this, 3))

        //edittext 포커스 변경
        findViewById<EditText>(R.id.tv_bookreport_title).setOnFocusChangeListener(EditFocusChangeListener(this, 0))
        //본문 웹뷰(content)
        val editText = findViewById<BookReportWebView>(R.id.tv_bookreport_content)

        // Every button below gets a listener built from this activity and a small integer. A
        // listener's class name does not match the button's role: BoldClickListener is bound to
        // the bold button with 0, the orange highlight swatch with 1, the white text swatch with 2
        // and the highlight-bar back button with 3. When rewiring a button, keep its exact class
        // and number pair.
        editText.setOnFocusChangeListener(WriteActivityFocusListener(this))

        //인용문 리스트
        findViewById<ImageButton>(R.id.btn_move_quote_list).setOnClickListener(ToolbarActionClickListener(this, 4))

        //텍스트 정렬 변경
        findViewById<ImageButton>(R.id.btn_change_text_align).setOnClickListener(BookReportWriteToolbarListener(this, 0))
        //edittext 사용시 왼쪽 정렬 설정
        findViewById<ImageButton>(R.id.btn_change_align_left).setOnClickListener(TextStyleClickListener(this, 0))
        //edittext 사용시 가운데 정렬 설정
        findViewById<ImageButton>(R.id.btn_change_align_center).setOnClickListener(ToolbarActionClickListener(this, 0))
        //edittext 사용시 오른쪽정렬 설정
        findViewById<ImageButton>(R.id.btn_change_align_right).setOnClickListener(ToolbarClickListener(this, 0))
        //edittext 사용시 양끝정렬 설정
        findViewById<ImageButton>(R.id.btn_change_align_jutification).setOnClickListener(
            AlignToolbarClickListener(this, 0)
        )
        //edittext 사용시 Bold 설정
        findViewById<ImageButton>(R.id.btn_change_bold).setOnClickListener(BoldClickListener(this, 0))
        //edittext 사용시 italic 설정
        findViewById<ImageButton>(R.id.btn_change_italic).setOnClickListener(ItalicClickListener(this, 0))
        //edittext 사용시 밑줄설정
        findViewById<ImageButton>(R.id.btn_change_underline).setOnClickListener(UnderlineClickListener(this, 0))
        //edittext 사용시 취소선(중앙선) 설정
        findViewById<ImageButton>(R.id.btn_change_linethrough).setOnClickListener(
            StrikethroughClickListener(
                this,
                0
            )
        )
        //인용구
        findViewById<ImageButton>(R.id.btn_change_text_quote).setOnClickListener(ColorToolbarClickListener(this, 0))


        //색상 변경(텍스트 배경색 설정)
        //하단 툴바(2)
        findViewById<ImageButton>(R.id.btn_change_bgcolor).setOnClickListener(BookReportWriteToolbarListener(this, 1))
        //배경 색상 설정(알약색안에 색상 선택)
        //검정색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_bk).setOnClickListener(TextStyleClickListener(this, 1))
        //회색(그레이색)
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_g).setOnClickListener(ToolbarActionClickListener(this, 1))
        //흰색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_wh).setOnClickListener(ToolbarClickListener(this, 1))
        //노란색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_yl).setOnClickListener(AlignToolbarClickListener(this, 1))
        //주황색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_or).setOnClickListener(BoldClickListener(this, 1))
        //빨간색(레드)
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_rd).setOnClickListener(ItalicClickListener(this, 1))
        //갈색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_br).setOnClickListener(UnderlineClickListener(this, 1))
        //핑크색(분홍색)
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_pk).setOnClickListener(StrikethroughClickListener(this, 1))
        //보라색(퍼플색)
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_pp).setOnClickListener(ColorToolbarClickListener(this, 1))
        //하늘색(스카이블루색)
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_sb).setOnClickListener(BookReportWriteToolbarListener(this, 2))
        //녹(초록)색
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_gr).setOnClickListener(TextStyleClickListener(this, 2))


        //텍스트색상변경
        //하단 툴바(3)
        findViewById<ImageButton>(R.id.btn_change_textcolor).setOnClickListener(ToolbarActionClickListener(this, 2))
        //텍스트색상 설정(알약색안에 색상 선택)
        //검정색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_bk).setOnClickListener(ToolbarClickListener(this, 2))
        //회색(그레이색)
        findViewById<FrameLayout>(R.id.btn_change_textcolor_g).setOnClickListener(AlignToolbarClickListener(this, 2))
        //흰색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_wh).setOnClickListener(BoldClickListener(this, 2))
        //노란색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_yl).setOnClickListener(ItalicClickListener(this, 2))
        //주황색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_or).setOnClickListener(UnderlineClickListener(this, 2))
        //빨간색(레드)
        findViewById<FrameLayout>(R.id.btn_change_textcolor_rd).setOnClickListener(StrikethroughClickListener(this, 2))
        //갈색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_br).setOnClickListener(ColorToolbarClickListener(this, 2))
        //핑크색(분홍색)
        findViewById<FrameLayout>(R.id.btn_change_textcolor_pk).setOnClickListener(
            BookReportWriteToolbarListener(
                this,
                3
            )
        )
        //보라색(퍼플색)
        findViewById<FrameLayout>(R.id.btn_change_textcolor_pp).setOnClickListener(TextStyleClickListener(this, 3))
        //하늘색(스카이블루색)
        findViewById<FrameLayout>(R.id.btn_change_textcolor_sb).setOnClickListener(
            ToolbarActionClickListener(
                this,
                3
            )
        )
        //녹(초록)색
        findViewById<FrameLayout>(R.id.btn_change_textcolor_gr).setOnClickListener(ToolbarClickListener(this, 3))
        // Ref.ObjectRef is a plain mutable holder. This one starts at "" and is handed to
        // TitleTextWatcher, giving it one String cell that lasts across all of its text-change
        // callbacks.
        val key = Ref.ObjectRef<String>()
        key.element = ""
        findViewById<EditText>(R.id.tv_bookreport_title).addTextChangedListener(TitleTextWatcher(this, key))

        //하단 줄정렬 선택 뒤로가기버튼
        findViewById<ImageButton>(R.id.btn_align_back).setOnClickListener(AlignToolbarClickListener(this, 3))
        //하단 배경색 선택 뒤로가기버튼
        findViewById<ImageButton>(R.id.btn_change_bgcolor_back).setOnClickListener(BoldClickListener(this, 3))
        //하단 텍스트색상 선택 뒤로가기버튼
        findViewById<ImageButton>(R.id.btn_change_textcolor_back).setOnClickListener(ItalicClickListener(this, 3))

        // 웹뷰 로드
        val webView = findViewById<BookReportWebView>(R.id.tv_bookreport_content)
        // The bundled editor page loads last, once pendingHtml and every listener are in place.
        webView.loadUrl("file:///android_asset/bookreport_editor.html")

        // App bar offset changes and view-tree scroll changes are forwarded to listeners that hold
        // this activity. The observer comes from the editor view, but an OnScrollChangedListener
        // fires for scrolling anywhere in that view tree.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(WebViewInterceptOffsetListener(this))
        findViewById<BookReportWebView>(R.id.tv_bookreport_content).getViewTreeObserver()
            .addOnScrollChangedListener(ActivityScrollListener(this))
    }

    /**
     * Stores the flag first, then shows ll_tooltip_area for true and sets it GONE for false, which
     * also frees its layout space. onCreate calls this with true, so the tooltip area starts out
     * visible.
     */
    fun setTooltipVisible(apply: Boolean) {
        this@BookReportWirteActivity.tooltipVisible = apply
        findViewById<LinearLayout>(R.id.ll_tooltip_area).visibility = if (tooltipVisible)  View.VISIBLE else View.GONE
    }


    /**
     * 결과값 받기
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled, and only for request code 1000. That result's "text"
        // extra goes to the editor's addAnnotation; null data or a missing extra passes null.
        // Every result, handled or not, is then passed on to super.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    val text = data?.getStringExtra("text")
                    findViewById<BookReportWebView>(R.id.tv_bookreport_content).addAnnotation(text)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles one layer per press, in this priority: title keyboard, then editor keyboard plus
     * bottom area, then an open align, highlight or text-colour bar, then the privacy popup, and
     * finally the toolbar back button. super.onBackPressed is never called, so the screen can only
     * be left through that last performClick. Example: with the title focused and the align bar
     * open, the first press hides the keyboard and the second closes the bar.
     */
    override fun onBackPressed() {
        when {
            titleFocused -> {
                // Flag 1 is InputMethodManager.HIDE_IMPLICIT_ONLY, so the keyboard is hidden only
                // if it was not shown explicitly. titleFocused is cleared either way.
                inputMethodManager.hideSoftInputFromWindow(
                    findViewById<EditText>(R.id.tv_bookreport_title).windowToken, 1
                )
                titleFocused = false
            }

            contentFocused -> {
                // For the editor, the bottom area is hidden before the keyboard and contentFocused
                // is cleared afterwards.
                findViewById<View>(R.id.bookreport_bottom_area).visibility = View.GONE
                inputMethodManager.hideSoftInputFromWindow(
                    findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                        .windowToken, 1
                )
                contentFocused = false
            }

            else -> {
                when {
                    // The bars are checked in this order, so if several are visible, each press
                    // closes only the first one found. Each close reuses a button's own click
                    // listener through performClick.
                    findViewById<HorizontalScrollView>(R.id.scrollview_bottom_align).visibility ==
                            View.VISIBLE ->
                        findViewById<ImageButton>(R.id.btn_align_back).performClick()

                    findViewById<HorizontalScrollView>(R.id.scrollview_bottom_bgcolor).visibility ==
                            View.VISIBLE ->
                        findViewById<ImageButton>(R.id.btn_change_bgcolor_back).performClick()

                    findViewById<HorizontalScrollView>(R.id.scrollview_bottom_textcolor).visibility ==
                            View.VISIBLE ->
                        findViewById<ImageButton>(R.id.btn_change_textcolor).performClick()

                    // The privacy popup is hidden directly, with no listener involved.
                    findViewById<View>(R.id.private_popup_area).visibility == View.VISIBLE ->
                        findViewById<View>(R.id.private_popup_area).visibility = View.GONE

                    else -> {
                        // Nothing is open, so this acts as a tap on the toolbar back icon, whose
                        // listener is BookReportActionListener with 0.
                        findViewById<ImageView>(R.id.iv_toolbar_back).performClick()
                    }
                }
            }
        }
    }

    /**
     * super runs first, then every subscription held in disposables is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * 정렬 아이콘 Info
     */
    fun updateTextAlignIcon() {
        // 모든 버튼의 선택 상태를 초기화
        findViewById<ImageButton>(R.id.btn_change_align_left).isSelected = false
        // All four align buttons are cleared first, so at most one ends up selected.
        findViewById<ImageButton>(R.id.btn_change_align_right).isSelected = false
        findViewById<ImageButton>(R.id.btn_change_align_center).isSelected = false
        findViewById<ImageButton>(R.id.btn_change_align_jutification).isSelected = false

        // 현재 정렬 상태에 따라 아이콘 설정
        val icon = when (alignment) {
            // Each case marks its button and yields the toolbar icon, using the _wh variant in
            // dark mode. Example: alignment 2 in dark mode selects the right-align button and puts
            // icon_tool_align_right_wh on btn_change_text_align.
            0 -> {
                findViewById<ImageButton>(R.id.btn_change_align_left).isSelected = true
                if (isDarkMode()) R.drawable.icon_tool_align_left_wh else R.drawable.icon_tool_align_left
            }

            1 -> {
                findViewById<ImageButton>(R.id.btn_change_align_center).isSelected = true
                if (isDarkMode()) R.drawable.icon_tool_align_center_wh else R.drawable.icon_tool_align_center
            }

            2 -> {
                findViewById<ImageButton>(R.id.btn_change_align_right).isSelected = true
                if (isDarkMode()) R.drawable.icon_tool_align_right_wh else R.drawable.icon_tool_align_right
            }

            // Any alignment outside 0 to 3 returns early after the reset, so no button stays
            // selected and the toolbar icon keeps its previous image.
            3 -> {
                findViewById<ImageButton>(R.id.btn_change_align_jutification).isSelected = true
                if (isDarkMode()) R.drawable.icon_tool_align_jutification_wh else R.drawable.icon_tool_align_jutification
            }

            else -> return  // 예상치 못한 값일 경우 아무 작업도 하지 않음
        }

        // 최종적으로 아이콘 설정
        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(icon)
    }

    /**
     * 텍스트 배경 아이콘 Info
     */
    fun updateBgColorSelection() {
        // All eleven highlight selection marks are hidden first, so at most the one matching
        // bgColor ends up shown.
        findViewById<ImageView>(R.id.select_bgcolor_bk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_g).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_yl).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_or).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_rd).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_br).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_pk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_pp).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_sb).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_gr).visibility = View.GONE

        // The match is an exact, case-sensitive string compare: "#FFFFFF" or "#fff" matches no
        // case, which leaves every mark hidden and the toolbar icon unchanged. In dark mode each
        // colour uses its _wh icon. Black's dark icon is icon_tool_bgcolor_wh, while white's is
        // icon_tool_bgcolor_wh_wh.
        when (bgColor) {
            "#000000" -> {

                findViewById<ImageView>(R.id.select_bgcolor_bk).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_wh else R.drawable.icon_tool_bgcolor_bk
                )
            }

            "#5cc971" -> {
                findViewById<ImageView>(R.id.select_bgcolor_gr).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_gr_wh else R.drawable.icon_tool_bgcolor_gr
                )
            }

            "#75d3fe" -> {
                findViewById<ImageView>(R.id.select_bgcolor_sb).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_sb_wh else R.drawable.icon_tool_bgcolor_sb
                )
            }

            "#969696" -> {
                findViewById<ImageView>(R.id.select_bgcolor_g).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_g_wh else R.drawable.icon_tool_bgcolor_g
                )
            }

            "#bb261a" -> {
                findViewById<ImageView>(R.id.select_bgcolor_rd).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_rd_wh else R.drawable.icon_tool_bgcolor_rd
                )
            }

            "#f7ce45" -> {
                findViewById<ImageView>(R.id.select_bgcolor_yl).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_yl_wh else R.drawable.icon_tool_bgcolor_yl
                )
            }

            "#ed702d" -> {
                findViewById<ImageView>(R.id.select_bgcolor_or).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_or_wh else R.drawable.icon_tool_bgcolor_or
                )
            }

            "#74423e" -> {
                findViewById<ImageView>(R.id.select_bgcolor_br).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_br_wh else R.drawable.icon_tool_bgcolor_br
                )
            }

            "#ed7098" -> {

                findViewById<ImageView>(R.id.select_bgcolor_pk).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_pk_wh else R.drawable.icon_tool_bgcolor_pk
                )
            }

            "#8f5df6" -> {
                findViewById<ImageView>(R.id.select_bgcolor_pp).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_pp_wh else R.drawable.icon_tool_bgcolor_pp
                )
            }

            "#ffffff" -> {
                findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_bgcolor_wh_wh else R.drawable.icon_tool_bgcolor_wh
                )
            }
        }
    }

    /**
     * 텍스트 글씨색 Icon Info
     */
    fun updateTextColorSelection() {
        // Works like updateBgColorSelection but reads textColor and the select_textcolor marks,
        // and sets the icon on btn_change_textcolor.
        findViewById<ImageView>(R.id.select_textcolor_bk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_g).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_yl).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_or).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_rd).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_br).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_pk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_pp).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_sb).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_gr).visibility = View.GONE

        // Same exact-match rule as for bgColor: a value outside the eleven lowercase strings hides
        // every mark and leaves the text-colour icon as it was.
        when (textColor) {

            "#000000" -> {
                findViewById<ImageView>(R.id.select_textcolor_bk).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_wh else R.drawable.icon_tool_textcolor_bk
                )
            }

            "#5cc971" -> {
                findViewById<ImageView>(R.id.select_textcolor_gr).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_gr_wh else R.drawable.icon_tool_textcolor_gr
                )
            }

            "#75d3fe" -> {
                findViewById<ImageView>(R.id.select_textcolor_sb).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_sb_wh else R.drawable.icon_tool_textcolor_sb
                )
            }

            "#969696" -> {
                findViewById<ImageView>(R.id.select_textcolor_g).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_g_wh else R.drawable.icon_tool_textcolor_g
                )
            }

            "#bb261a" -> {
                findViewById<ImageView>(R.id.select_textcolor_rd).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_rd_wh else R.drawable.icon_tool_textcolor_rd
                )
            }

            "#f7ce45" -> {
                findViewById<ImageView>(R.id.select_textcolor_yl).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_yl_wh else R.drawable.icon_tool_textcolor_yl
                )
            }

            "#ed702d" -> {
                findViewById<ImageView>(R.id.select_textcolor_or).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_or_wh else R.drawable.icon_tool_textcolor_or
                )
            }

            "#74423e" -> {
                findViewById<ImageView>(R.id.select_textcolor_br).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_br_wh else R.drawable.icon_tool_textcolor_br
                )
            }

            "#ed7098" -> {
                findViewById<ImageView>(R.id.select_textcolor_pk).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_pk_wh else R.drawable.icon_tool_textcolor_pk
                )
            }

            "#8f5df6" -> {
                findViewById<ImageView>(R.id.select_textcolor_pp).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_pp_wh else R.drawable.icon_tool_textcolor_pp
                )
            }

            "#ffffff" -> {
                findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(
                    if (isDarkMode()) R.drawable.icon_tool_textcolor_wh_wh else R.drawable.icon_tool_textcolor_wh
                )
            }
        }
    }

    /**
     * 시스템 모드 사용 시 UiModeManager, 아니면 앱 테마 설정으로 다크 모드 여부 판단
     */
    private fun isDarkMode(): Boolean =
        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            // The string "uimode" is the value of Context.UI_MODE_SERVICE. nightMode returns the
            // mode set on UiModeManager, so only MODE_NIGHT_YES counts as dark; MODE_NIGHT_NO and
            // MODE_NIGHT_AUTO both give light icons.
            val uiModeManager =
                Evdator.getInstance().getSystemService("uimode") as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // When the system mode preference is off, the stored KEY_APP_THEME is used as an
            // ordinal into ThemeModeValues. The default of -1, meaning nothing stored, and any
            // other negative value both mean LIGHT.
            val theme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // This when has no else branch, so it compiles only while ThemeModeValues has exactly
            // LIGHT and DARK. Adding an entry will need a new branch here.
            when (if (theme >= 0) ThemeModeValues.values()[theme] else ThemeModeValues.LIGHT) {
                ThemeModeValues.LIGHT -> false
                ThemeModeValues.DARK -> true
            }
        }
}
