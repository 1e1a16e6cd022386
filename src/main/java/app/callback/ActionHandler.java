package app.callback;

import android.view.View;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

import java.util.List;

import app.bdb.model.BdbFont;
import app.bdb.model.BdbNote;
import app.bookreport.ReportViewModel;
import app.click.FlagHelper;
import app.config.AppGlobals;
import app.declaration.ui.ReadReportFragment;
import app.home.bookinfo.UpdateBookInfoActivity2;
import app.home2.HomeFragment;
import app.image.LibrarySync;
import app.listeners.BaseFontViewModel;
import app.readingtime.BookBase;
import app.readingtime.BookWithSource;
import app.setting.PasswordChangeResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import ui.readbook.MainReadBookFragment;

/**
 * The lambda group its callers name ActionHandler(target, kind): a result or error consumer of a
 * screen's request, the home list's pull-to-refresh and the font list's download progress. Each
 * kind casts target to what its one caller passes.
 */
public final class ActionHandler implements Consumer<Object>, CustomSwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Kind 13: the home list pulled down loads again.
        ((HomeFragment) this.target).loadData();
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 3: {
                // A font download's progress: the font of that family shows it in a new copy of
                // the list. Book downloads on the same stream are not fonts and change nothing.
                BaseFontViewModel viewModel = (BaseFontViewModel) this.target;
                BookBase event = (BookBase) value;
                if (event instanceof BookWithSource) {
                    List<BdbFont> fonts = viewModel.copyFontList(viewModel.getFontListStateData().getValue());
                    for (BdbFont font : fonts) {
                        if (event.primaryKey.equals(font.fontFamily)) {
                            font.progress = event.progress;
                        }
                    }
                    viewModel.getFontListState().postValue(fonts);
                }
                return;
            }
            case 5: {
                // The deleted notes reached the server: their local rows go for good.
                List<BdbNote> notes = (List<BdbNote>) this.target;
                AppGlobals.bdbListener.deleteNotesById(notes);
                return;
            }
            case 11: {
                // The book is on the user's list now: the purchase screen takes it up, as for a
                // book that was already there.
                UpdateBookInfoActivity2 activity = (UpdateBookInfoActivity2) this.target;
                FlagHelper.hideProgress(activity);
                if (activity.purchaseStatus < 0) {
                    activity.purchaseStatus = 1;
                }
                activity.startPurchase(activity.purchaseStatus);
                activity.purchaseStatus = -1;
                return;
            }
            case 16: {
                ReportViewModel viewModel = (ReportViewModel) this.target;
                viewModel.isLoading.postValue(Boolean.FALSE);
                LibrarySync.Companion.handleError(viewModel.appContext, (Throwable) value);
                return;
            }
            case 17: {
                BookEditActivity activity = (BookEditActivity) this.target;
                FlagHelper.hideProgress(activity);
                LibrarySync.Companion.handleError(activity, (Throwable) value);
                return;
            }
            case 18: {
                // The read-book list changed: the screen reloads it.
                ((MainReadBookFragment) this.target).observeBookInfo();
                return;
            }
            case 19: {
                // The lounge's report books could not be loaded: the list starts again from the
                // first page, the error is told, and the empty view is shown.
                ReadReportFragment fragment = (ReadReportFragment) target;
                fragment.page = ReadReportFragment.START_PAGE;
                Context context = fragment.getContext();
                if (context != null) {
                    LibrarySync.Companion.handleError(context, (Throwable) value);
                }
                fragment.updateReportView();
                return;
            }
            case 20: {
                // A discussion's open setting was saved: the answer's copy replaces the shown one,
                // the radio buttons follow it, and the private area and the progress go away.
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) target;
                HomeAPI.ReadingNoteBookList result = (HomeAPI.ReadingNoteBookList) value;
                for (Report report : result.getReports()) {
                    if (report.getCode() != null && report.getCode().equals(activity.report.getCode())) {
                        activity.report.setIsopen(report.getIsopen());
                    }
                }
                activity.privateStatus = "Y".equals(activity.report.getIsopen()) ? 0 : 1;
                activity.findViewById(R.id.private_area).setVisibility(View.GONE);
                removeProgress((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                return;
            }
            default: {
                // Kind 21: the password change failed; the screen shows the message as an error.
                Function1<Object, Object> callback = (Function1<Object, Object>) this.target;
                Throwable error = (Throwable) value;
                callback.invoke(new PasswordChangeResult.Error(String.valueOf(error.getMessage())));
            }
        }
    }

    static void removeProgress(ViewGroup content) {
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child != null && "progress_2312731".equals(child.getTag())) {
                content.removeView(child);
            }
        }
    }
}
