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
                ReadReportFragment fragment = (ReadReportFragment) this.target;
                if (fragment.getActivity() != null) {
                    FlagHelper.hideProgress(fragment.getActivity());
                }
                fragment.setPage(ReadReportFragment.START_PAGE);
                fragment.updateReportView();
                LibrarySync.Companion.handleError(fragment.requireContext(), (Throwable) value);
                return;
            }
            case 20: {
                // The open/closed choice is stored: the choice panel closes.
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) this.target;
                activity.findViewById(R.id.private_area).setVisibility(View.GONE);
                FlagHelper.hideProgress(activity);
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
}
