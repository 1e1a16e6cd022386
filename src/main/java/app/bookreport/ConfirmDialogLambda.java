/*
 * Builds and shows a confirmation dialog when invoked as a no-argument Kotlin function. Its
 * positive button gets a ReadReportConfirmListener for the held view model and report, and its
 * negative button gets the shared DismissDialogListener. The result is always Unit.
 */
package app.bookreport;


import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ConfirmDialogLambda extends Lambda implements Function0 {
  public final Ref.IntRef callback;
  public final ReportViewModel viewModel;
  public final Report report;
  public final ReportActivity activity;

  @Override
  public Object invoke() {
    ReadReportConfirmListener confirmListener;
    DismissDialogListener dismissListener;
    // The IntRef's element is read only when the function is invoked, so a theme value set on the
    // ref after construction still applies.
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, this.callback.element);
    String string = this.activity.getString(R.string.lr_alert_001);
    builder.setMessage(string);
    // Back presses and outside touches do not close the dialog, so the user has to pick one of its
    // two buttons.
    builder.setCancelable(false);
    confirmListener = new ReadReportConfirmListener(this.viewModel, this.report);
    builder.setPositiveButton("확인", confirmListener);
    dismissListener = DismissDialogListener.instance;
    builder.setNegativeButton("취소", dismissListener);
    builder.create().show();
    return Unit.INSTANCE;
  }

  public ConfirmDialogLambda(ReportActivity reportActivity, Ref.IntRef themeRef, ReportViewModel reportViewModel, Report report) {
    super(0);
    this.activity = reportActivity;
    this.callback = themeRef;
    this.viewModel = reportViewModel;
    this.report = report;
  }
}
