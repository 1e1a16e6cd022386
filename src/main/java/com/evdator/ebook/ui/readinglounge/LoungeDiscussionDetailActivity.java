/*
 * Shows one discussion post taken from the shared DataCache report in onCreate. onResume fills the
 * book title, post text, author line and like state, and attaches click, scroll and radio
 * listeners before removing content views carrying the progress tag. The author, matched against
 * the userid intent extra, sees date, time and the options button; others see a masked user id.
 * updatePrivateStatus either shows the radio choice matching the post's isopen value or sends that
 * value to HomeAPI. It keeps the subscription in disposeBag, which onDestroy disposes.
 */
package com.evdator.ebook.ui.readinglounge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import app.callback.ActionHandler;
import app.callback.CallbackDispatcher3;
import app.callback.LoungeDiscussionReportBinder;
import app.callback.ReportLikeReader;
import app.callback.ReportViews;
import app.click.ClickDispatcher;
import app.click.DataCache;
import app.click.FlagHelper;
import app.click.ScreenClickListener;
import app.click2.ViewClickDispatcher;
import app.click.FlInkClickListener;
import app.db.CommonUtil;
import app.declaration.ui.NoOpClickListener;
import app.declaration.ui.ReportStatusChangeListener;
import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;
import binding.MaskHelper;
import app.viewer.CaseDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.IntIterator;

import java.util.Iterator;

public final class LoungeDiscussionDetailActivity extends AppCompatActivity {

    public String userId = "";
    public HomeAPI api = new HomeAPI();
    public CompositeDisposable disposeBag;
    /**
     * Holds -1 until onResume sets 0 for an open post, 1 otherwise.
     */
    public int privateStatus = -1;
    public Report report = new Report();
    public static final int defaultIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lounge_discussion_detail);
        FlagHelper.showProgress(this);
        this.disposeBag = new CompositeDisposable();
        Intent data = this.getIntent();

        data.getStringExtra("bookcode");


        String userIdExtra = data.getStringExtra("userid");
        // A missing userid extra becomes empty, so the viewer is not matched as owner of a post
        // with a non-empty userid.
        this.userId = userIdExtra != null ? userIdExtra : "";
        data.getStringExtra("imageBaseUrl");
        DataCache instance = DataCache.getInstance();
        CommonUtil.checkNotNullWithMessage(instance, "getInstance()");
        // The report is read from the cache only here. Later resumes rebind the same object rather
        // than rereading the cache.
        Report selectedReport = instance.report;
        CommonUtil.checkNotNullWithMessage(selectedReport, "allListManager.report");
        this.report = selectedReport;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every view and listener is rebound on each resume. Each set listener call replaces the
        // one set on the previous pass.
        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        ReadBook book = report.getBook();
        CommonUtil.checkNotNull(book);
        titleView.setText(book.getTitle());
        ((ImageView) this.findViewById(R.id.iv_toolbar_back)).setOnClickListener(new ScreenClickListener(this, 12));
        ((ImageView) this.findViewById(R.id.iv_goto_top)).setOnClickListener(new ViewClickDispatcher(this, 15));
        ((LinearLayout) this.findViewById(R.id.ll_favorite_area)).setOnClickListener(new FlInkClickListener(this, 13));
        ((NestedScrollView) this.findViewById(R.id.sv_bookreport_area)).setOnScrollChangeListener(new CaseDispatcher(this, 15));
        ((ImageView) this.findViewById(R.id.iv_bookreport_ellipsis)).setOnClickListener(NoOpClickListener.instance);
        ((RadioGroup) this.findViewById(R.id.rg_private_status)).setOnCheckedChangeListener(new ReportStatusChangeListener(this));
        ((ImageView) this.findViewById(R.id.iv_toolbar_close)).setOnClickListener(new app.home.bookinfo.ScreenClickListener(this, 10));
        this.findViewById(R.id.backgroundView).setOnClickListener(new ClickDispatcher(this, 15));
        // Example: isopen Y gives 1 ^ 1 = 0 and checks rb_open; N or null gives 0 ^ 1 = 1 and
        // checks rb_close. The radio listener is already set, so this check also reaches
        // ReportStatusChangeListener.
        boolean isOpen = CommonUtil.equalsNullable(report.getIsopen(), "Y");
        // 공개면 0, 비공개면 1
        privateStatus = (isOpen ? 1 : 0) ^ 1;
        ((RadioGroup) this.findViewById(R.id.rg_private_status)).check(privateStatus == 0 ? R.id.rb_open : R.id.rb_close);
        ((TextView) this.findViewById(R.id.tv_bookreport_title)).setText(report.getContent());
        boolean isOwner = CommonUtil.equalsNullable(this.userId, report.getUserid());
        if (isOwner) {
            ((LinearLayout) this.findViewById(R.id.ll_time_area)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tv_userId)).setVisibility(View.GONE);
            TextView dateView = (TextView) findViewById(R.id.tv_date);
            // Each bindBookReport call formats the report into the given view with the pattern and
            // returns the view for the id passed last. That view is the next call's target,
            // chaining tv_date to tv_time to the ellipsis button.
            TextView timeView = (TextView) LoungeDiscussionReportBinder.bindBookReport(report, "yyyy.MM.dd", dateView, this, R.id.tv_time);
            ((ImageView) LoungeDiscussionReportBinder.bindBookReport(report, "HH:mm", timeView, this, R.id.iv_bookreport_ellipsis)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.findViewById(R.id.tv_userId)).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findViewById(R.id.ll_time_area)).setVisibility(View.GONE);
            ((ImageView) this.findViewById(R.id.iv_bookreport_ellipsis)).setVisibility(View.GONE);
            // maskCount supplies how many stars follow the first character of the user id.
            int maskingLength = MaskHelper.maskCount(report, 1);
            TextView userIdView = (TextView) this.findViewById(R.id.tv_userId);
            String userid = report.getUserid();
            CommonUtil.checkNotNull(userid);
            // Needs a non-empty user id; an empty one makes substring throw
            // StringIndexOutOfBoundsException.
            userid = userid.substring(0, 1);
            CommonUtil.checkNotNullWithMessage(userid, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            userIdView.setText(userid);
            // 첫 글자만 보이고 나머지는 * 처리
            int index = 1;
            // One star is appended per pass, counting from 1 up to maskingLength. A count of 4
            // after the letter k shows k****, and a count of 0 or less appends none.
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
        TextView likeCountView = (TextView) findViewById(R.id.tv_favorite_cnt);
        ReportViews.showLikes(report, likeCountView);
        ImageView favoriteView;
        int favoriteIcon;
        // The filled icon needs both a positive ReportLikeReader.read value and a positive
        // mycount. For example, 3 likes with mycount 0 keeps the empty icon.
        if (ReportLikeReader.read(report) > 0 && report.getMycount() > 0) {
            favoriteView = (ImageView) this.findViewById(R.id.iv_favorite);
            favoriteIcon = R.drawable.icon_favorite_on;
        } else {
            favoriteView = (ImageView) this.findViewById(R.id.iv_favorite);
            favoriteIcon = R.drawable.icon_favorite_off;
        }

        favoriteView.setImageResource(favoriteIcon);
        // childIterator yields child indices of the content root. Any child whose tag equals the
        // progress tag is removed.
        ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator iterator = ViewUtilsKt.childIterator(group, 0);

        // 진행 표시용 뷰 제거
        while (iterator.hasNext()) {
            View child = group.getChildAt(((IntIterator) iterator).nextInt());
            if (child != null && CommonUtil.equalsNullable("progress_2312731", child.getTag())) {
                group.removeView(child);
            }
        }

    }

    /**
     * With true, it shows private_area and checks the radio button matching isopen. With false, it
     * sends the post's code and current isopen value to HomeAPI.
     */
    public final void updatePrivateStatus(boolean parameter) {
        int buttonId;
        if (parameter) {
            this.findViewById(R.id.private_area).setVisibility(View.VISIBLE);
            ((RadioGroup) this.findViewById(R.id.rg_private_status)).clearCheck();
            // The group was cleared just before, so a value other than Y or N, including null,
            // returns with nothing checked.
            String isOpen = this.report.getIsopen();
            if (CommonUtil.equalsNullable(isOpen, "Y")) {
                buttonId = R.id.rb_open;
            } else {
                if (!CommonUtil.equalsNullable(isOpen, "N")) {
                    return;
                }

                buttonId = R.id.rb_close;
            }

            ((RadioButton) this.findViewById(buttonId)).setChecked(true);
        } else {
            // The request carries the post code, its current isopen value and the fixed arguments
            // N, 1, 100, 1. Results arrive on the main thread at ActionHandler, and errors at
            // CallbackDispatcher3.
            HomeAPI homeApi = this.api;
            String user_token = LibrarySync.Companion.getUserToken();
            String code = this.report.getCode();
            CommonUtil.checkNotNull(code);
            String isOpen_ = this.report.getIsopen();
            CommonUtil.checkNotNull(isOpen_);
            String zero = "N";
            Disposable subscription = homeApi.GetReadBookReportIsopenUpdate(user_token, code, isOpen_, zero, 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionHandler(this, 20), new CallbackDispatcher3(this, 17), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // Storing the subscription in disposeBag lets onDestroy cancel it. The bag exists once
            // onCreate has run.
            CompositeDisposable bag = this.disposeBag;
            if (bag == null) {
                CommonUtil.throwLateinitError("disposeBag");
                throw null;
            }
            DisposableKt.addTo(subscription, bag);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any open-state request still in flight. A bag never created in
        // onCreate raises the lateinit error instead.
        CompositeDisposable bag = this.disposeBag;
        if (bag == null) {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
        }
        bag.dispose();
    }

    static {
        defaultIndex = 0;
    }
}
