/*
 * When invoked, sends the current user's comment on a report through
 * HomeAPI.SetReportCommentUpdate, keyed by the report's code. Without a current user from
 * versionStore it does nothing; when that user wrote the report, it shows a toast instead.
 * Otherwise it reuses the user's existing comment on the report or starts a new one, and picks the
 * mode string from mycount. It raises the loading flag before the request. The result reaches
 * CallbackDispatcher2 or ActionHandler (codes 9 and 16) on the main thread, with the subscription
 * kept in the view model's disposable.
 */
package app.bookreport;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.Iterator;
import java.util.Objects;

import app.db.CommonUtil;
import app.util.ImageLoader;
import app.callback.CallbackDispatcher2;
import app.callback.ActionHandler;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.model.AppSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SubmitReportCommentAction extends Lambda implements Function0 {
    public final Report report;
    public final ReportViewModel viewModel;

    @Override
    public Object invoke() {
        Object obj;
        ReportViewModel reportViewModel = this.viewModel;
        Report report = this.report;
        Objects.requireNonNull(reportViewModel);
        CommonUtil.checkParameterNotNull(report, "report");
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        User user = AppSingletons.versionStore.getCurrentUser();
        if (user != null) {
            // Equal uid and report userid mean the user wrote this report, which takes the toast
            // branch below instead of the request.
            if (!CommonUtil.equalsNullable(user.getUid(), report.getUserid())) {
                // Reuse the current user's existing comment, if any
                Iterator<Comment> it = report.getComments().iterator();
                // Linear search that stops at the first comment whose userid equals the user's
                // uid; obj is null when the list runs out.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (CommonUtil.equalsNullable(((Comment) obj).getUserid(), user.getUid())) {
                        break;
                    }
                }
                Comment comment = (Comment) obj;
                // No existing comment by this user means a new empty Comment is sent.
                if (comment == null) {
                    comment = new Comment();
                }
                Integer mycount = report.getMycount();
                // Only a mycount of exactly 0 selects "A"; a null mycount or any other count, such
                // as 1 or 2, selects "R".
                String str = (mycount == null || mycount.intValue() != 0) ? "R" : "A";
                reportViewModel.isLoading.setValue(Boolean.TRUE);
                HomeAPI homeAPI = reportViewModel.homeApi;
                String str2 = reportViewModel.userKey;
                String code = report.getCode();
                CommonUtil.checkNotNull(code);
                DisposableKt.addTo(homeAPI.SetReportCommentUpdate(str2, str, code, comment, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher2(reportViewModel, 9), new ActionHandler(reportViewModel, 16)), reportViewModel.disposable);
            } else {
                // Nothing is sent for the user's own report; the toast is the only effect.
                ImageLoader.showToast(reportViewModel.appContext, R.string.msg_can_not_favorite_my_write);
            }
        }
        return Unit.INSTANCE;
    }

    public SubmitReportCommentAction(ReportViewModel reportViewModel, Report report) {
        super(0);
        this.viewModel = reportViewModel;
        this.report = report;
    }
}
