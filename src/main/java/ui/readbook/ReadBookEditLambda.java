/*
 * Confirmation callback for deleting the current book from the reading list. On true it picks the
 * book code and sends the edit request; on false it does nothing and returns Unit.
 */
package ui.readbook;

import app.callback.CallbackDispatcher3;
import app.callback.ResultHandler;
import io.reactivex.Single;
import kotlin.Unit;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.schedulers.Schedulers;
import app.image.LibrarySync;

public final class ReadBookEditLambda extends Lambda implements Function1 {
    public final MainReadBookFragment fragment;

    public ReadBookEditLambda(MainReadBookFragment mainReadBookFragment) {
        super(1);
        this.fragment = mainReadBookFragment;
    }

    // Sends the "D" edit request for the current book once the user confirms.
    @Override
    public Object invoke(Object obj) {
        // Unboxing throws NullPointerException if the callback is given null.
        if ((Boolean) obj) {
            MainReadBookFragment mainReadBookFragment = this.fragment;
            String bookcode;
            // The flag decides which of the fragment's two book fields supplies the code.
            if (mainReadBookFragment.isSingleBook) {
                bookcode = mainReadBookFragment.myBook.getBookcode();
            } else {
                bookcode = mainReadBookFragment.readBook.getBookcode();
            }
            // The request is sent only with a non-null book code.
            CommonUtil.checkNotNull(bookcode);
            // Results are observed on the main thread: the fragment's delete handler (12) and its
            // error handler (11).
            Single b = this.fragment.getHomeApi().GetReadBookEdit(LibrarySync.Companion.getUserToken(), bookcode, "D", 1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            MainReadBookFragment mainReadBookFragment2 = this.fragment;
            b.subscribe(new CallbackDispatcher3(mainReadBookFragment2, 12), new ResultHandler(mainReadBookFragment2, 11));
        }
        return Unit.INSTANCE;
    }
}
