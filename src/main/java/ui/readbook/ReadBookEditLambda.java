package ui.readbook;

import callback.FailureDispatcher;
import callback.SuccessDispatcher;
import kotlin.Unit;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import reactive.RxSingle;
import schedulers.SchedulerProvider;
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
        // Only a true confirmation sends the request; false sends nothing and still returns the
        // unit result.
        if ((Boolean) obj) {
            MainReadBookFragment mainReadBookFragment = this.fragment;
            String bookcode;
            // Single-book mode takes the code from myBook, otherwise from readBook; a null code
            // fails fast at checkNotNull.
            if (mainReadBookFragment.isSingleBook) {
                bookcode = mainReadBookFragment.myBook.getBookcode();
            } else {
                bookcode = mainReadBookFragment.readBook.getBookcode();
            }
            CommonUtil.checkNotNull(bookcode);
            // Results are observed on the io scheduler and handed to the fragment's dispatchers 12
            // and 13.
            RxSingle b = this.fragment.homeApi.GetReadBookEdit(LibrarySync.Companion.getUserToken(), bookcode, "D", 1).observeOn(SchedulerProvider.io());
            MainReadBookFragment mainReadBookFragment2 = this.fragment;
            b.subscribe(new SuccessDispatcher(mainReadBookFragment2, 12), new FailureDispatcher(mainReadBookFragment2, 13));
        }
        return Unit.INSTANCE;
    }
}
