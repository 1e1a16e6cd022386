package app.bookedit.listeners;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.actions.RxActions;
import app.callback.CallbackDispatcher4;
import app.callback.FailureHandler;
import app.data.CategoryAndProgressAction;
import app.db.CommonUtil;
import app.dispatch.ResultHandler;
import app.disposal.DisposeBag;
import app.disposal.SubscriptionHandle;
import app.extensions.RxExtensions;
import app.function.OneArgFunction;
import app.image.LibrarySync;
import app.lang.VoidResult;
import app.reactive.RxSingleCall;
import app.reactive.RxStream;
import app.scheduling.SchedulerProvider;
import app.text.StringUtils;
import app.view.LambdaBase;

/**
 * Sends a request for the activity's current book when given true. False, or a missing myBook,
 * does nothing.
 */
public final class BookDownloadAction extends LambdaBase implements OneArgFunction {
    public final BookEditActivity activity;

    public BookDownloadAction(BookEditActivity bookEditActivity) {
        super(1);
        this.activity = bookEditActivity;
    }

    @Override // app.function.OneArgFunction
    public Object invoke(Object obj) {
        // Only acts on a confirmed (true) result
        if ((Boolean) obj) {
            MyBook myBook = this.activity.myBook;
            if (myBook != null) {
                String bookcode = myBook.getBookcode();
                CommonUtil.checkNotNull(bookcode);
                BookEditActivity bookEditActivity = this.activity;
                SubscriptionHandle subscription;
                DisposeBag disposeBag;
                // isDownload picks the call: GetDelDownload when set, otherwise GetReadBookEdit
                // with "D" and 1.
                if (bookEditActivity.isDownload) {
                    // An empty bookcode skips this request; the other branch has no such check.
                    if (!StringUtils.isEmpty(bookcode)) {
                        // The request runs on the io scheduler, and both handlers receive the
                        // activity.
                        RxStream subscribeOn = this.activity.homeApi.GetDelDownload(LibrarySync.Companion.getUserToken(), bookcode, 1).subscribeOn(SchedulerProvider.io());
                        BookEditActivity owner = this.activity;
                        subscription = subscribeOn.subscribe(new CategoryAndProgressAction(bookcode, owner, 3), new CallbackDispatcher4(owner, 12), RxActions.emptyAction, RxActions.emptyConsumer);
                        disposeBag = this.activity.disposeBag;
                        if (disposeBag == null) {
                            CommonUtil.throwLateinitError("disposeBag");
                            throw null;
                        }
                        // Adding the subscription to disposeBag ties its lifetime to the bag. The
                        // bag is checked only after subscribing, so a missing bag throws with the
                        // request already started.
                        RxExtensions.addTo(subscription, disposeBag);
                    }
                } else {
                    RxSingleCall subscribeOn2 = bookEditActivity.homeApi.GetReadBookEdit(LibrarySync.Companion.getUserToken(), bookcode, "D", 1).subscribeOn(SchedulerProvider.io());
                    BookEditActivity owner = this.activity;
                    subscription = subscribeOn2.subscribe(new ResultHandler(bookcode, owner, 3), new FailureHandler(owner, 10));
                    disposeBag = this.activity.disposeBag;
                    if (disposeBag == null) {
                        CommonUtil.throwLateinitError("disposeBag");
                        throw null;
                    }
                    RxExtensions.addTo(subscription, disposeBag);
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
