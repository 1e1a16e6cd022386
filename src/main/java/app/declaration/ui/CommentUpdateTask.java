/*
 * Runs as a no-argument callback that sends a comment update for the report shown in a
 * LoungeBookReportDetailActivity. It shows progress, builds the request from the activity's report
 * and observes the result on the Android main thread. On failure, LoungeScrollListener.accept
 * hides the private area, removes the progress overlays and passes the error to LibrarySync. The
 * subscription goes into the activity's dispose bag, so disposing that bag cancels the request.
 */
package app.declaration.ui;

import app.click.FlagHelper;
import app.image.LibrarySync;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.viewer.CaseDispatcher;

import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

public final class CommentUpdateTask extends Lambda<Unit> implements Function0<Unit> {
    public final LoungeBookReportDetailActivity activity;

    public CommentUpdateTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Unit invoke() {
        LoungeBookReportDetailActivity loungeBookReportDetailActivity = this.activity;
        FlagHelper.showProgress(loungeBookReportDetailActivity);
        String str = LibrarySync.Companion.getUserToken();
        HomeAPI homeAPI = loungeBookReportDetailActivity.api;
        Integer mycount = loungeBookReportDetailActivity.report.getMycount();
        // A mycount of exactly 0 selects "A", while null or any other count, such as 3, selects
        // "R".
        String str2 = (mycount == null || mycount.intValue() != 0) ? "R" : "A";
        // When the report has no comments, a new empty Comment is sent instead, and only the first
        // comment is ever sent.
        Comment comment = loungeBookReportDetailActivity.report.getComments().size() <= 0 ? new Comment() : (Comment) loungeBookReportDetailActivity.report.getComments().get(0);
        Intrinsics.checkNotNull(comment);
        String str3 = loungeBookReportDetailActivity.report.getCode();
        Intrinsics.checkNotNull(str3);
        Single b = homeAPI.SetReportCommentUpdate(str, str2, str3, comment, 1).observeOn(AndroidSchedulers.mainThread());
        DisposableKt.addTo(b.subscribe(new CaseDispatcher(loungeBookReportDetailActivity, 13), new LoungeScrollListener(loungeBookReportDetailActivity)), loungeBookReportDetailActivity.getDisposeBag());
        return Unit.INSTANCE;
    }
}
