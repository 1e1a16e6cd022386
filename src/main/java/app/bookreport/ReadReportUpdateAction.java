/*
 * When invoked, calls HomeAPI.SetReadReportUpdate with the view model's userKey, its searchText as
 * the mode argument, data.bookCode and the origin report, then returns Unit. Results arrive on the
 * main thread at CallbackDispatcher3 or CallbackDispatcher4, each built with code 10, and the
 * subscription joins the view model's disposable.
 */
package app.bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

import app.db.CommonUtil;
import app.callback.CallbackDispatcher3;
import app.callback.CallbackDispatcher4;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ReadReportUpdateAction extends Lambda implements Function0 {
    public final BookReportWriteActivityV2 activity;

    @Override
    public Object invoke() {
        ReportViewModel reportViewModel = this.activity.viewModel;
        // viewModel is lateinit on the activity; invoking this before it is assigned reaches
        // throwLateinitError, and no request is made.
        if (reportViewModel == null) {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
        DisposableKt.addTo(reportViewModel.homeApi.SetReadReportUpdate(reportViewModel.userKey, reportViewModel.searchText, reportViewModel.data.bookCode, reportViewModel.origin, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher3(reportViewModel, 10), new CallbackDispatcher4(reportViewModel, 10)), reportViewModel.disposable);
        return Unit.INSTANCE;
    }

    public ReadReportUpdateAction(BookReportWriteActivityV2 bookReportWriteActivityV2) {
        super(0);
        this.activity = bookReportWriteActivityV2;
    }
}
