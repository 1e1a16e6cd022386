/*
 * Dialog button handler that sends the detail screen's report to HomeAPI.SetReadReportUpdate,
 * passing the held token and the activity's bookCode as the report id, and delivers the result on
 * the main thread.
 */
package app.bookreport;

import android.content.DialogInterface;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;

import app.callback.CallbackDispatcher3;
import app.callback.CallbackDispatcher4;

public final class ReportUpdateDialogListener implements DialogInterface.OnClickListener {
  public final BookReportDetailActivity activity;
  public final String token;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The which argument is ignored, so any button this listener is attached to starts the same
    // update.
    BookReportDetailActivity detailActivity = this.activity;
    String token = this.token;
    HomeAPI api = detailActivity.homeApi;
    String reportId = detailActivity.bookCode;
    Report report = detailActivity.report;
    // The update is sent with "R" and 1. Success goes to CallbackDispatcher4 and failure to
    // CallbackDispatcher3, each bound to the activity.
    io.reactivex.disposables.Disposable disposable = api.SetReadReportUpdate(token, "R", reportId, report, 1)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new CallbackDispatcher4(detailActivity, 15), new CallbackDispatcher3(detailActivity, 9));
    io.reactivex.disposables.CompositeDisposable disposeBag = detailActivity.disposeBag;
    // Adding the subscription to the activity's disposeBag means that disposing the bag stops
    // results from reaching the activity.
    disposeBag.add(disposable);
  }

  public ReportUpdateDialogListener(BookReportDetailActivity bookReportDetailActivity, String string) {
    super();
    this.activity = bookReportDetailActivity;
    this.token = string;
  }
}
