/*
 * Dialog confirm handler that sends one report through HomeAPI.SetReadReportUpdate in "R" mode. It
 * uses the view model's userKey and the book code from the report's book. The response is observed
 * on the Android main thread and goes to ReportUpdateCallback or ReadReportErrorAction, both built
 * with code 1. The subscription is added to the view model's disposable container, so disposing
 * that container disposes it.
 */
package app.bookreport;

import android.content.DialogInterface;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.CommonUtil;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ReadReportConfirmListener implements DialogInterface.OnClickListener {
    public final ReportViewModel viewModel;

    public ReadReportConfirmListener(ReportViewModel reportViewModel, Report report) {
        this.viewModel = reportViewModel;
        this.report = report;
    }

    public final Report report;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReportViewModel reportViewModel = this.viewModel;
        Report report = this.report;
        CommonUtil.checkParameterNotNull(reportViewModel, "$viewModel");
        CommonUtil.checkParameterNotNull(report, "$report");
        // The loading flag is raised only in edit mode; otherwise the request runs without setting
        // it here.
        if (reportViewModel.data.isEdit) {
            reportViewModel.isLoading.setValue(Boolean.TRUE);
        }
        HomeAPI homeAPI = reportViewModel.homeApi;
        String str = reportViewModel.userKey;
        ReadBook book = report.getBook();
        // A report with no book gives a null bookcode, which goes to checkNotNull before the
        // request is built.
        String bookcode = book == null ? null : book.getBookcode();
        CommonUtil.checkNotNull(bookcode);
        DisposableKt.addTo(homeAPI.SetReadReportUpdate(str, "R", bookcode, report, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReportUpdateCallback(reportViewModel, 1), new ReadReportErrorAction(reportViewModel, 1)), reportViewModel.disposable);
    }
}
