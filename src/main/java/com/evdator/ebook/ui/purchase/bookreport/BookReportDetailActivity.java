/*
 * Shows the book report for one book. onCreate reads the bookcode extra and creates disposeBag.
 * Each onResume wires the view listeners and requests the report list, with results delivered on
 * the main thread to handlers built around this activity. updatePrivateStatus either opens the
 * privacy panel preset from report.isopen or sends the current isopen value in an update request,
 * and back presses route through it while the panel is visible. Every request is added to
 * disposeBag, which onDestroy disposes.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.image.LibrarySync;

import app.bookreport.ReportPrivacyRadioListener;

import app.viewer.CaseDispatcher;

import app.db.CommonUtil;

import app.click.ClickDispatcher3;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.click.ClickHandler;
import app.click.DataCache;
import app.click.FlagHelper;
import app.click.ClickHandler2;
import app.click.ScreenClickListener;
import app.model.AppSingletons;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import app.dispatch.CallbackDispatcher;

import app.callback.CallbackDispatcher2;
import app.callback.ResultHandler;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.internal.functions.Functions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public final class BookReportDetailActivity extends EvdatorActivity {
    public static final int DEFAULT_VALUE = 0;
    public CompositeDisposable disposeBag;
    /**
     * Empty when the intent has no bookcode extra; sent as the book code in each report-list
     * request.
     */
    public String bookCode = "";
    public HomeAPI homeApi = new HomeAPI();
    public DataCache evdatorPrefs;
    /**
     * Checked in rg_private_status whenever the panel opens, then overridden when isopen is Y or
     * N.
     */
    public int privateStatusButtonId;
    /**
     * Must be assigned before updatePrivateStatus runs, or it throws the lateinit error.
     */
    public Report report;
    /**
     * Uid of the current user, or empty when there is no user or no uid; refreshed on each resume.
     */
    public String userId = "";

    /**
     * With show true, the panel becomes visible (0 is View.VISIBLE) and rb_open or rb_close is
     * checked for isopen Y or N; any other value, null included, keeps the preselected id. With
     * show false, it shows progress and sends report.code and report.isopen in an update request.
     * That branch does not hide the panel itself.
     */
    public final void updatePrivateStatus(boolean show) {
        if (show) {
            findViewById(R.id.private_area).setVisibility(0);
            ((RadioGroup) findViewById(R.id.rg_private_status)).check(this.privateStatusButtonId);
            Report report = this.report;
            if (report == null) {
                CommonUtil.throwLateinitError("report");
                throw null;
            }
            String isopen = report.getIsopen();
            int id;
            if (CommonUtil.equalsNullable(isopen, "Y")) {
                id = R.id.rb_open;
            } else {
                if (!CommonUtil.equalsNullable(isopen, "N")) {
                    return;
                }
                id = R.id.rb_close;
            }
            ((RadioButton) findViewById(id)).setChecked(true);
        } else {
            FlagHelper.showProgress(this);
            String userToken = LibrarySync.getUserToken();
            HomeAPI homeAPI = this.homeApi;
            Report report2 = this.report;
            if (report2 == null) {
                CommonUtil.throwLateinitError("report");
                throw null;
            }
            String code = report2.getCode();
            // Both code and isopen must be non-null, or the call throws before any request is
            // sent.
            CommonUtil.checkNotNull(code);
            Report report3 = this.report;
            if (report3 == null) {
                CommonUtil.throwLateinitError("report");
                throw null;
            }
            String isopen = report3.getIsopen();
            CommonUtil.checkNotNull(isopen);
            Disposable subscribe = homeAPI.GetReadBookReportIsopenUpdate(userToken, code, isopen, "Y", 1, 100, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CaseDispatcher(this, 7), new app.callback.CallbackDispatcher(this, 6), Functions.EMPTY_ACTION,
                            Functions.emptyConsumer());
            CompositeDisposable disposeBag2 = this.disposeBag;
            if (disposeBag2 == null) {
                CommonUtil.throwLateinitError("disposeBag");
                throw null;
            }
            // Tracked so onDestroy can cancel the update if the screen goes away first.
            DisposableKt.addTo(subscribe, disposeBag2);
        }
    }

    @Override
    public void onBackPressed() {
        // While the privacy panel is visible, back sends the privacy update instead of leaving the
        // screen.
        if (findViewById(R.id.private_area).getVisibility() == 0) {
            updatePrivateStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book_report_detail);
        // Created here because onResume, which always follows onCreate, adds its request to this
        // bag.
        this.disposeBag = new CompositeDisposable();
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("bookcode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.bookCode = stringExtra;
        intent.getStringExtra("booktitle");
        DataCache dataCache = DataCache.getInstance();
        CommonUtil.checkNotNullWithMessage(dataCache, "getInstance()");
        this.evdatorPrefs = dataCache;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable disposeBag2 = this.disposeBag;
        if (disposeBag2 != null) {
            // Disposing cancels pending requests so their handlers do not run on a destroyed
            // activity; anything added to a disposed bag is disposed at once.
            disposeBag2.dispose();
        } else {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so the listeners are attached again and the report
        // list is fetched each time, with progress shown first.
        super.onResume();
        FlagHelper.showProgress(this);
        AppSingletons session = AppSingletons.INSTANCE;
        User user = AppSingletons.versionStore.getCurrentUser();
        String uid = "";
        if (user != null) {
            String userUid = user.getUid();
            if (userUid != null) {
                uid = userUid;
            }
        }
        this.userId = uid;
        ((TextView) findViewById(R.id.tv_title)).setText("독서감상문");
        ((ImageView) findViewById(R.id.iv_toolbar_back)).setOnClickListener(new ClickDispatcher3(this, 4));
        ((ImageView) findViewById(R.id.iv_goto_top)).setOnClickListener(new app.home.bookinfo.ScreenClickListener(this, 4));
        ((NestedScrollView) findViewById(R.id.sv_book_report_area))
                .setOnScrollChangeListener(new CallbackDispatcher2(this, 8));
        ((ImageView) findViewById(R.id.iv_bookreport_ellipsis)).setOnClickListener(new ClickHandler2(this, 6));
        ((RadioGroup) findViewById(R.id.rg_private_status))
                .setOnCheckedChangeListener(new ReportPrivacyRadioListener(this));
        ((ImageView) findViewById(R.id.iv_toolbar_close)).setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.backgroundView).setOnClickListener(new ScreenClickListener(this, 6));
        String userToken = LibrarySync.getUserToken();
        Disposable subscribe = this.homeApi.GetReadBookReportList(userToken, this.bookCode, "Y", "Y", 1, 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(this, 8), new CallbackDispatcher(this, 8), Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        CompositeDisposable disposeBag2 = this.disposeBag;
        if (disposeBag2 == null) {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
        }
        DisposableKt.addTo(subscribe, disposeBag2);
    }
}
