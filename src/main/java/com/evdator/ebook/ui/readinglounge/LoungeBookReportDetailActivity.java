/*
 * Shows one book report taken from the shared DataCache. onCreate shows a progress indicator and
 * reads bookcode and userid from the intent. onResume loads the cached report, fills the title,
 * WebView content, visibility controls, author line and like state, and wires the click, scroll
 * and radio listeners. It then removes content views carrying the progress tag. The report's owner
 * sees its date, time and options button, while other users see only a masked user id.
 * updatePrivateStatus either shows the open/closed radio choice matching the report or sends the
 * open state to HomeAPI, keeping the subscription in disposeBag until onDestroy disposes it.
 */
package com.evdator.ebook.ui.readinglounge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher3;
import app.click.ClickHandler2;
import app.click.DataCache;
import app.click.FlagHelper;
import app.click2.ViewClickDispatcher;
import app.click.FlInkClickListener;
import app.callback.CallbackDispatcher4;
import app.callback.CallbackHandler;
import app.callback.LoungeBookReportBinder;
import app.callback.ReportLikeReader;
import app.callback.ReportViews;
import app.db.CommonUtil;
import app.declaration.ui.LoungeScrollListener;
import app.declaration.ui.RadioCheckListener;
import app.declaration.ui.UrlLoadingWebViewClient;
import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;
import binding.MaskHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.gson.internal.HtmlPage;

import kotlin.collections.IntIterator;

import java.util.Iterator;

public final class LoungeBookReportDetailActivity extends EvdatorActivity {

    public static final int defaultIndex;
    public CompositeDisposable disposeBag;
    public HomeAPI api = new HomeAPI();
    public String bookCode = "";
    public String userId = "";
    public DataCache allListManager;
    public Report report = new Report();
    /**
     * Holds -1 until onResume sets it to 0 for an open report or 1 otherwise.
     */
    public int privateStatus = -1;

    static {
        defaultIndex = 0;
    }

    /**
     * With true, it reveals private_area and checks the radio button matching isopen. With false,
     * it sends the report's code and current isopen value to the server.
     */
    public final void updatePrivateStatus(final boolean parameter) {
        int buttonId;
        if (parameter) {
            findViewById(R.id.private_area).setVisibility(View.VISIBLE);
            ((RadioGroup) findViewById(R.id.rg_private_status)).clearCheck();
            String isOpen = report.getIsopen();
            if (CommonUtil.equalsNullable(isOpen, "Y")) { // OPEN

                buttonId = R.id.rb_open;
            }
            else {
                // Any value other than Y or N, including null, leaves the group cleared and skips
                // the check.
                if (!CommonUtil.equalsNullable(isOpen, "N")) {//close
                    return;
                }
                buttonId = R.id.rb_close;
            }

            ((RadioButton) findViewById(buttonId)).setChecked(true);// 공개/비공개 처리
        } else {
            // Progress is shown before the request. The success and error handlers are
            // CallbackDispatcher4 and CallbackHandler, both built around this activity.
            FlagHelper.showProgress(this);
            String userToken = LibrarySync.Companion.getUserToken();
            // 공개/비공개 업데이트
            HomeAPI homeApi = this.api;
            String code = report.getCode();
            CommonUtil.checkNotNull(code);
            String isOpen = report.getIsopen();
            CommonUtil.checkNotNull(isOpen);

            // observeOn delivers the callbacks on the main thread so they can touch views. addTo
            // stores the subscription in disposeBag so onDestroy cancels it if the screen closes
            // first.
            DisposableKt.addTo(homeApi.GetReadBookReportIsopenUpdate(userToken, code, isOpen, "N", 1, 100, 1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher4(this, 17), new CallbackHandler(this, 12), Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lounge_book_report_detail);
        // The indicator is not removed here. onResume ends by removing every content child tagged
        // with the progress tag.
        FlagHelper.showProgress(this);
        disposeBag = new CompositeDisposable();

        Intent data = getIntent();

        String extra = data.getStringExtra("bookcode");
        // Missing extras fall back to an empty string, so a viewer with no userid is not matched
        // as owner of a report whose userid is non-empty.
        bookCode = extra == null ? "" : extra;

        extra = data.getStringExtra("userid");
        userId = extra == null ? "" : extra;

        DataCache instance = DataCache.getInstance();
        CommonUtil.checkNotNullWithMessage(instance, "getInstance()");
        allListManager = instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        DataCache cache = this.allListManager;
        if (cache == null) {
            CommonUtil.throwLateinitError("allListManager");
            throw null;
        }
        // The report is reread from the cache on every resume, so a report replaced in the cache
        // while this screen was paused is shown on return.
        Report selectedReport = cache.report;
        // Lounge 서평 목록에서 선택한 서평 item
        CommonUtil.checkNotNullWithMessage(selectedReport, "allListManager.report");
        this.report = selectedReport;

        // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
        int flags = this.getApplicationInfo().flags;
        // 디버그 빌드에서만 WebView 디버깅 허용
        boolean debuggable = (flags & 2) != 0;
        if (debuggable) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 감상문 Webview 처리
        ((WebView) findViewById(R.id.tv_bookreport_content)).setWebViewClient(new UrlLoadingWebViewClient());
        // 도서 title
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        ReadBook book = report.getBook();
        CommonUtil.checkNotNull(book);
        titleView.setText(book.getTitle());
        // Lounge  도서 감상문 back [ImageView]
        ((ImageView) findViewById(R.id.iv_toolbar_back)).setOnClickListener(new ViewClickDispatcher(this, 12));
        // 맨 위로 이동
        ((ImageView) findViewById(R.id.iv_goto_top)).setOnClickListener(new FlInkClickListener(this, 11));
        // 좋아요
        ((LinearLayout) findViewById(R.id.ll_favorite_area)).setOnClickListener(new ActionClickListener(this, 11));
        // 감상글  스크롤뷰
        ((NestedScrollView) findViewById(R.id.sv_bookreport_area)).setOnScrollChangeListener(new LoungeScrollListener(this));
        //  감상글 3개 점 옵션 버튼

        ((ImageView) findViewById(R.id.iv_bookreport_ellipsis)).setOnClickListener(new ClickDispatcher3(this, 12));
        // 공개/비공개 처리
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_private_status);
        // The radio listener is set before the check call below, so the initial check made from
        // isopen is also delivered to RadioCheckListener.
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        ((ImageView) findViewById(R.id.iv_toolbar_close)).setOnClickListener(new ClickDispatcher(this, 14));
        findViewById(R.id.backgroundView).setOnClickListener(new ClickHandler2(this, 13));

        // Example: isopen Y hides iv_private and gives privateStatus 0, which checks rb_open. N or
        // null shows iv_private and gives 1, which checks rb_close.
        boolean isOpen = CommonUtil.equalsNullable(report.getIsopen(), "Y");
        if (isOpen) {
            ((ImageView) findViewById(R.id.iv_private)).setVisibility(View.GONE);
            privateStatus = 0;
        } else {
            ((ImageView) findViewById(R.id.iv_private)).setVisibility(View.VISIBLE);
            privateStatus = 1;

        }
        ((RadioGroup) findViewById(R.id.rg_private_status)).check(privateStatus == 0 ? R.id.rb_open : R.id.rb_close);
        // 감상글 제목
        ((TextView) findViewById(R.id.tv_bookreport_title)).setText(report.getTitle());

        // The owner is the user whose id arrived in the intent.
        boolean isOwner = CommonUtil.equalsNullable(userId, report.getUserid());
        if (isOwner) {
            ((LinearLayout) findViewById(R.id.ll_time_area)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_userId)).setVisibility(View.GONE);
            // yyyy.MM.dd
            TextView dateView = (TextView) findViewById(R.id.tv_date);
            // Each bindBookReport call formats the report into the given view with the pattern and
            // returns the view for the id passed last. That returned view becomes the next call's
            // target, so the two calls chain from tv_date to tv_time to the ellipsis button.
            TextView timeView = (TextView) LoungeBookReportBinder.bindBookReport(report, "yyyy.MM.dd", dateView, this, R.id.tv_time);
            // HH:mm
            ((ImageView) LoungeBookReportBinder.bindBookReport(report, "HH:mm", timeView, this, R.id.iv_bookreport_ellipsis)).setVisibility(View.VISIBLE);
        } else {

            ((TextView) findViewById(R.id.tv_userId)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.ll_time_area)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_bookreport_ellipsis)).setVisibility(View.GONE);
            // maskCount supplies how many stars follow the first character of the user id.
            int maskingLength = MaskHelper.maskCount(report, 1);
            TextView userIdView = (TextView) findViewById(R.id.tv_userId);
            String userid = report.getUserid();
            CommonUtil.checkNotNull(userid);

            // substring(0, 1) needs a non-empty user id; an empty one throws
            // StringIndexOutOfBoundsException.
            String firstChar = userid.substring(0, 1);
            CommonUtil.checkNotNullWithMessage(firstChar, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            userIdView.setText(firstChar);
            // 첫 글자만 보이고 나머지는 * 처리
            int index = 1;
            // The loop appends one star per pass, counting from 1 up to maskingLength. A user id
            // starting with k and a count of 3 shows k***; a count of 0 or less adds no stars.
            if (1 <= maskingLength) {
                while(true) {
                    int current = index++;
                    TextView starView = (TextView) findViewById(R.id.tv_userId);
                    if (starView != null) {
                        starView.append("*");
                    }
                    if (current == maskingLength) {
                        break;
                    }
                }
            }
        }
        // favorite count
        TextView tv_favorite_cnt = (TextView) findViewById(R.id.tv_favorite_cnt);
        ReportViews.showLikes(report, tv_favorite_cnt);
        ImageView iv_favorite;
        int icon_favorite;
        // The filled icon needs both a positive value from ReportLikeReader.read and a positive
        // mycount. For example, 5 and 0 gives the empty icon.
        if (ReportLikeReader.read(report) > 0 && report.getMycount() > 0) {
            iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
            icon_favorite = R.drawable.icon_favorite_on;
        }
        else {
            iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
            icon_favorite = R.drawable.icon_favorite_off;
        }

        iv_favorite.setImageResource(icon_favorite);
        WebView contentView = (WebView) findViewById(R.id.tv_bookreport_content);
        // The wrapped content is loaded as UTF-8 HTML with no base URL and no history URL.
        String html = HtmlPage.wrap(report.getContent(), false);
        contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // childIterator yields child indices of the content root. Each child whose tag equals the
        // progress tag is removed.
        Iterator iterator = ViewUtilsKt.childIterator(group, 0);
        // 진행 표시용 뷰 제거
        while (iterator.hasNext()) {
            View child = group.getChildAt(((IntIterator) iterator).nextInt());
            if (child != null && CommonUtil.equalsNullable("progress_2312731", child.getTag())) {
                group.removeView(child);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getDisposeBag raises the lateinit error if onCreate never created the bag. Otherwise
        // dispose cancels an open-state request that is still running.
        CompositeDisposable bag = this.getDisposeBag();
        bag.dispose();
    }

    /**
     * Accessor used wherever a subscription is stored or disposed, so a null bag is never
     * returned.
     */
    public final CompositeDisposable getDisposeBag() {
        CompositeDisposable bag = this.disposeBag;
        if (bag == null) {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
        }

        return bag;
    }
}
