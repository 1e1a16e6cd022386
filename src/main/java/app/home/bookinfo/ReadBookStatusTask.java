/*
 * A no-argument callback that flips a book's read status on the server between "A" and "D". It
 * shows a progress indicator, then reads the user token. With a null or blank token it hides the
 * indicator and does nothing more. Otherwise it sends GetReadBookEdit with the book code and the
 * new status. The reply is observed on the main thread and handed to CallbackDispatcher4 on
 * success or LoadResultConsumer on error. The invocation returns Unit.
 */
package app.home.bookinfo;

import app.callback.CallbackDispatcher4;
import app.click.FlagHelper;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import app.image.LibrarySync;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.db.data.ReadBook;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;


public final class ReadBookStatusTask extends Lambda implements Function0 {
    public final /* synthetic */ UpdateBookInfoActivity2 viewModel;

    public ReadBookStatusTask(UpdateBookInfoActivity2 updateBookInfoActivity2) {
        super(0);
        this.viewModel = updateBookInfoActivity2;
    }

    @Override
    public Object invoke() {
        FlagHelper.showProgress(this.viewModel.getInstance());
        LibrarySync.Companion companion = LibrarySync.Companion;
        String userToken = companion.getUserToken();
        // The expression is 0 only when the token is non-null and not blank, so only then is a
        // request sent.
        if ((userToken == null || kotlin.text.StringsKt.isBlank(userToken) ? 1 : 0) == 0) {
            // The status defaults to "A". It becomes "D" only when readBook exists and its status,
            // turned into a string, equals "A". So a book in any other status, or with no readBook
            // loaded, is sent "A".
            String str = "A";
            ReadBook readBook = this.viewModel.readBook;
            if (readBook != null) {
                if (CommonUtil.equalsNullable(String.valueOf(readBook.getStatus()), "A")) {
                    str = "D";
                }
            }
            UpdateBookInfoActivity2 updateBookInfoActivity2 = this.viewModel;
            // The subscription is added to the activity's disposables, so disposing that container
            // also cancels the pending request.
            updateBookInfoActivity2.disposables.add(this.viewModel.api.GetReadBookEdit(companion.getUserToken(), this.viewModel.bookCode, str, 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher4(updateBookInfoActivity2, 7), new LoadResultConsumer(updateBookInfoActivity2, 1)));
        } else {
            // No request is sent on this path, so the progress shown above is hidden here at once.
            FlagHelper.hideProgress(this.viewModel.getInstance());
        }
        return Unit.INSTANCE;
    }
}
