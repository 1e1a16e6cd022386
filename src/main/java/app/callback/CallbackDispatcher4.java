package app.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

import app.bookreport.ReportViewModel;
import app.click.FlagHelper;
import app.home.bookinfo.UpdateBookInfoActivity2;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.notelist.ReadNoteListFragment;
import app.report.PresenterFragment;

import androidx.core.widget.NestedScrollView;

import io.reactivex.functions.Consumer;

/**
 * One of the app's R8 lambda groups: kind selects the branch, and target must be the class the
 * branch casts to.
 */
public final class CallbackDispatcher4 implements Consumer<Object>, CustomSwipeRefreshLayout.OnRefreshListener,
        NestedScrollView.OnScrollChangeListener {
    public final Object target;
    public final int kind;

    public CallbackDispatcher4(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 7: {
                // The book was put on or taken off the user's list: a book the answer no longer
                // lists leaves the stored list too, and the library button follows the stored record.
                UpdateBookInfoActivity2 activity = (UpdateBookInfoActivity2) target;
                boolean listed = false;
                for (ReadBook book : ((HomeAPI.ReadBookList) obj).getBooks()) {
                    listed |= activity.bookCode.equals(book.getBookcode());
                }
                if (!listed) {
                    AppSingletons.userHelper.deleteReadBook(activity.bookCode);
                }
                activity.updateActionButton(AppSingletons.userHelper.findReadBook(activity.bookCode));
                FlagHelper.hideProgress(activity);
                return;
            }
            case 10: {
                // The report could not be sent: the writer stays open and the error is shown.
                ReportViewModel viewModel = (ReportViewModel) target;
                LibrarySync.Companion.handleError(viewModel.appContext, (Throwable) obj);
                return;
            }
            case 15: {
                // The report was deleted: its detail screen closes.
                ((BookReportDetailActivity) target).finish();
                return;
            }
            case 17: {
                // A report's open setting was saved: the answer's copy replaces the shown one, and
                // the lock icon, the radio buttons, the private area and the progress follow it.
                LoungeBookReportDetailActivity activity = (LoungeBookReportDetailActivity) target;
                for (Report report : ((HomeAPI.ReadingNoteBookList) obj).getReports()) {
                    if (report.getCode() != null && report.getCode().equals(activity.report.getCode())) {
                        activity.report.setIsopen(report.getIsopen());
                    }
                }
                boolean open = "Y".equals(activity.report.getIsopen());
                activity.privateStatus = open ? 0 : 1;
                activity.findViewById(R.id.iv_private).setVisibility(open ? View.GONE : View.VISIBLE);
                activity.findViewById(R.id.private_area).setVisibility(View.GONE);
                ActionHandler.removeProgress(activity.getWindow().getDecorView().findViewById(android.R.id.content));
                return;
            }
            case 18: {
                // A like on a discussion was saved: the answer's copy of the post replaces the one
                // shown, and the like count and the heart follow it.
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) target;
                activity.report = ((HomeAPI.ReadingNoteBookList) obj).getReports().get(0);
                ReportViews.showLikes(activity.report, (TextView) activity.findViewById(R.id.tv_favorite_cnt));
                Integer likes = activity.report.getReportlike();
                Integer mine = activity.report.getMycount();
                ((ImageView) activity.findViewById(R.id.iv_favorite)).setImageResource(likes != null && likes > 0 && mine != null && mine > 0
                        ? R.drawable.icon_favorite_on : R.drawable.icon_favorite_off);
                ActionHandler.removeProgress(activity.getWindow().getDecorView().findViewById(android.R.id.content));
                return;
            }
            case 19: {
                // A new save path: 0 is internal storage, 1 and 2 are the external ones.
                ChangeSavePathActivity activity = (ChangeSavePathActivity) target;
                boolean internal = ((Integer) obj) == 0;
                ((TextView) activity.findViewById(R.id.tv_save_path_internal)).setSelected(internal);
                ((TextView) activity.findViewById(R.id.tv_save_path_external)).setSelected(!internal);
                activity.updateTextColors(internal);
                return;
            }
            case 22: {
                // The policy text arrives as HTML; a response without an item leaves the page empty.
                OpenLicenseActivity activity = (OpenLicenseActivity) target;
                Noti item = ((ResAppPolicy) obj).getItem();
                if (item != null) {
                    activity.binding.contentWebView.loadDataWithBaseURL(null,
                            com.google.gson.internal.HtmlPage.wrap(item.getContent(), false), "text/html", "utf-8", null);
                }
                // The loading overlay goes once the answer is in, as on the error path.
                app.click.FlagHelper.hideProgress(activity);
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        // 14: the reading-notes tab pulled down loads its note books again.
        ReadNoteListFragment fragment = (ReadNoteListFragment) target;
        fragment.loadReadNotes();
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 15: the reading record scrolled; its go-to-top button shows once past 100px.
        PresenterFragment fragment = (PresenterFragment) target;
        fragment.binding.coverImage.setVisibility(scrollY > 100 ? View.VISIBLE : View.GONE);
    }
}
