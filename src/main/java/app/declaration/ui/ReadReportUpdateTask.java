package app.declaration.ui;

import app.click.FlagHelper;
import app.image.LibrarySync;
import app.listeners.ListenerDispatcher;
import app.callback.ReactiveCallbackRouter;
import rx.RxExtensions;

import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

public final class ReadReportUpdateTask extends md.j_2 implements ld.a_2 {
    public final LoungeBookReportDetailActivity activity;

    public ReadReportUpdateTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object b() {
        LoungeBookReportDetailActivity loungeBookReportDetailActivity = this.activity;
        FlagHelper.showProgress(loungeBookReportDetailActivity);
        String str = LibrarySync.Companion.getToken();
        HomeAPI homeAPI = loungeBookReportDetailActivity.api;
        // Always sends action "R" with the whole report and the activity's bookCode. There is no
        // "A" branch as in CommentUpdateTask.
        yb.o_2 b = homeAPI.SetReadReportUpdate(str, "R", loungeBookReportDetailActivity.bookCode, loungeBookReportDetailActivity.report, 1).b(zb.a_2.a());
        // Nothing in this method hides the progress shown above. The subscription joins the
        // dispose bag.
        RxExtensions.addTo(b.c(new ListenerDispatcher(loungeBookReportDetailActivity, 15), new ReactiveCallbackRouter(loungeBookReportDetailActivity, 13)), loungeBookReportDetailActivity.getDisposeBag());
        return cd.m_2.a;
    }
}
