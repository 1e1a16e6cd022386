/*
 * No-argument callback that shows progress and submits the whole report of a
 * LoungeBookReportDetailActivity as a read report update. It sends the user token, type "R", the
 * activity's bookCode and a trailing 1. Results are observed on the Android main thread; a
 * ListenerDispatcher (id 15) receives success and a ReactiveCallbackRouter (id 13) receives
 * errors.
 */
package app.declaration.ui;

import app.click.FlagHelper;
import app.image.LibrarySync;
import app.listeners.ListenerDispatcher;
import app.callback.ReactiveCallbackRouter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

public final class ReadReportUpdateTask extends Lambda<Unit> implements Function0<Unit> {
    public final LoungeBookReportDetailActivity activity;

    public ReadReportUpdateTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Unit invoke() {
        LoungeBookReportDetailActivity loungeBookReportDetailActivity = this.activity;
        FlagHelper.showProgress(loungeBookReportDetailActivity);
        String str = LibrarySync.Companion.getUserToken();
        HomeAPI homeAPI = loungeBookReportDetailActivity.api;
        // Unlike the comment update, the type here is fixed to "R" whatever the report's mycount
        // is.
        Single b = homeAPI.SetReadReportUpdate(str, "R", loungeBookReportDetailActivity.bookCode, loungeBookReportDetailActivity.report, 1).observeOn(AndroidSchedulers.mainThread());
        // Adding the subscription to the activity's dispose bag means disposing the bag cancels
        // the pending request and its callbacks.
        DisposableKt.addTo(b.subscribe(new ListenerDispatcher(loungeBookReportDetailActivity, 15), new ReactiveCallbackRouter(loungeBookReportDetailActivity, 13)), loungeBookReportDetailActivity.getDisposeBag());
        return Unit.INSTANCE;
    }
}
