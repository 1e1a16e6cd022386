/*
 * Shows the books read in one year. onCreate binds the layout, sets the toolbar title and icon
 * handler, derives the current year and month from the device clock, wires the forward and back
 * buttons, and calls loadReadBookList. That method requests the list for the year field when a
 * non-blank user token exists. Otherwise it removes tagged views from the content root and
 * finishes the activity. Subscriptions are kept in disposeBag and cleared in onDestroy.
 */
package com.evdator.ebook.ui.purchase.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callback.CallbackHandler;
import app.callback.DisplayUtils;
import app.callback.ResultHandler;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.databinding.StatisticsChartBinding;
import app.db.CommonUtil;
import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;
import app.util.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;

import java.util.Date;
import java.util.Iterator;

public final class ReportTotalReadBookListActivity extends EvdatorActivity {
    /**
     * Both start at 2020 but are overwritten in onCreate with the current year; year is the value
     * sent with each request, so a later loadReadBookList call fetches whatever year it then
     * holds.
     */
    public int baseYear = 2020, year = 2020;
    public final API api = new API();
    public CompositeDisposable disposeBag;
    public StatisticsChartBinding binding;
    public int minYear = 2020;
    /**
     * Two-digit month text taken from the current date in onCreate, such as "03" for the third
     * month.
     */
    public String month = "12";
    public static final int DEFAULT_BOOK_LIST_YEAR = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (StatisticsChartBinding) DataBindingUtil.setContentView(this, R.layout.activity_report_total_read_book_list);

        binding.includedBar.icon.setOnClickListener(new ClickHandler2(this, 10));
        binding.includedBar.titleText.setText("오늘까지 읽은 책");

        disposeBag = new CompositeDisposable();

        String defaultPattern = "yyyy-MM-dd HH:mm:ss";
        String pattern = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date();
        // The pattern here is non-empty, so the default pattern is never chosen.
        String now = DisplayUtils.formatDate(!TextUtils.isEmpty(pattern) ? pattern : defaultPattern, date, "sdf.format(date)");
        // The year is parsed to an int for the request, while the month stays a zero-padded
        // string.
        baseYear = year = Integer.parseInt(ViewUtils.reformatDate(now, "yyyy"));
        month = ViewUtils.reformatDate(now, "MM");

        binding.forwardButton.setOnClickListener((View.OnClickListener) new ClickDispatcher2(this, 8));
        binding.backButton.setOnClickListener((View.OnClickListener) new ClickHandler(this, 9));

        loadReadBookList(); //독서현황 load
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeBag.clear();
    }

    public final void loadReadBookList() {
        // flag becomes false only for a non-null, non-blank token, which selects the request
        // branch; a null or blank token leads to removing the tagged views and finishing.
        boolean flag = true;
        String userToken = LibrarySync.Companion.getUserToken();

        if (userToken != null && !StringsKt.isBlank(userToken)) {
            flag = false;
        }

        if (flag == false) {
            // The token is read again for the call; both handlers run on the main thread, and the
            // disposable joins disposeBag so that onDestroy can dispose it.
            Disposable data = api.GetYearReadBookList(LibrarySync.Companion.getUserToken(), String.valueOf(year), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackHandler(this, 11),
                            new ResultHandler(this, 13),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer());
            DisposableKt.addTo(data, disposeBag);
        } else {
            //로딩 표시 뷰 제거 후 종료
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            Iterator iterator = ViewUtilsKt.childIterator(viewGroup, 0);
            while (iterator.hasNext()) {
                View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                if (view == null || !CommonUtil.equalsNullable("progress_2312731", view.getTag())) {
                    continue;
                }
                viewGroup.removeView(view);
            }
            // Without a token, the screen closes instead of staying open with no list.
            finish();
        }
    }
}
