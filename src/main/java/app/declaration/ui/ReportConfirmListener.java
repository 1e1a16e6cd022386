/*
 * Confirm listener for a dialog on the report list screen that submits a read report update for
 * the clicked report. It shows progress and sends the token, type "R", the activity's bookCode,
 * the report carried by the UiAction and a trailing 1, observing on the main thread. A
 * MultiTaskCallback (id 5) receives success, and ReportListErrorHandler (id 1) removes the
 * progress overlays and handles failures.
 */
package app.declaration.ui;

import android.content.DialogInterface;

import app.click.FlagHelper;
import app.click.UiAction;
import app.callback.MultiTaskCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

public final class ReportConfirmListener implements DialogInterface.OnClickListener {
    public final LoungeBookReportListActivity activity;
    public final String token;
    public final UiAction clicked;

    public ReportConfirmListener(LoungeBookReportListActivity loungeBookReportListActivity, String str, UiAction uiAction) {
        this.activity = loungeBookReportListActivity;
        this.token = str;
        this.clicked = uiAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoungeBookReportListActivity loungeBookReportListActivity = this.activity;
        int i2 = LoungeBookReportListActivity.NO_VALUE;
        FlagHelper.showProgress(loungeBookReportListActivity);
        // clicked must be a UiAction.ReportSubmitted; any other action throws ClassCastException
        // after progress is shown but before the request is sent.
        Disposable disposable = loungeBookReportListActivity.api.SetReadReportUpdate(this.token, "R", loungeBookReportListActivity.bookCode, ((UiAction.ReportSubmitted) this.clicked).report, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiTaskCallback(loungeBookReportListActivity, this.clicked, 5), new ReportListErrorHandler(loungeBookReportListActivity, 1));
        CompositeDisposable disposeBag = loungeBookReportListActivity.disposeBag;
        // disposeBag must already be initialized here, because the request is subscribed before
        // this check.
        if (disposeBag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
        DisposableKt.addTo(disposable, disposeBag);
    }
}
