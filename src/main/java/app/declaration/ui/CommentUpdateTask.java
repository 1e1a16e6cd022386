package app.declaration.ui;

import app.click.FlagHelper;
import app.image.LibrarySync;
import rx.RxExtensions;
import app.viewer.CaseDispatcher;

import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

public final class CommentUpdateTask extends md.j_2 implements ld.a_2 {
    public final LoungeBookReportDetailActivity activity;

    public CommentUpdateTask(LoungeBookReportDetailActivity loungeBookReportDetailActivity) {
        super(0);
        this.activity = loungeBookReportDetailActivity;
    }

    @Override
    public Object b() {
        LoungeBookReportDetailActivity loungeBookReportDetailActivity = this.activity;
        // Progress is shown before the request. The error path in LoungeScrollListener removes the
        // overlay.
        FlagHelper.showProgress(loungeBookReportDetailActivity);
        String str = LibrarySync.Companion.getToken();
        HomeAPI homeAPI = loungeBookReportDetailActivity.api;
        Integer mycount = loungeBookReportDetailActivity.report.getMycount();
        // Action "A" is sent only when mycount is exactly 0. A null or any other count sends "R".
        String str2 = (mycount == null || mycount.intValue() != 0) ? "R" : "A";
        // With no comments, a new empty Comment is sent. Otherwise only the first comment goes
        // out.
        Comment comment = loungeBookReportDetailActivity.report.getComments().size() <= 0 ? new Comment() : (Comment) loungeBookReportDetailActivity.report.getComments().get(0);
        y2.a_2.h(comment);
        String str3 = loungeBookReportDetailActivity.report.getCode();
        y2.a_2.h(str3);
        yb.o_2 b = homeAPI.SetReportCommentUpdate(str, str2, str3, comment, 1).b(zb.a_2.a());
        // The subscription joins the activity's dispose bag, so it ends with the activity.
        RxExtensions.addTo(b.c(new CaseDispatcher(loungeBookReportDetailActivity, 13), new LoungeScrollListener(loungeBookReportDetailActivity)), loungeBookReportDetailActivity.getDisposeBag());
        return cd.m_2.a;
    }
}
