/*
 * Reacts to a boolean answer about the activity's selected book by sending one of two homeApi
 * requests for that book's bookcode on the IO scheduler. The activity's isDownload flag chooses
 * between GetDelDownload and GetReadBookEdit. Each request's subscription is added to the
 * activity's disposeBag, so its lifetime follows the activity's other subscriptions.
 */
package app.bookedit.listeners;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import io.reactivex.internal.functions.Functions;
import app.callback.ReactiveCallbackRouter;
import app.data.CategoryAndProgressAction;
import app.db.CommonUtil;
import app.dispatch.ResultHandler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function1;
import app.image.LibrarySync;
import kotlin.Unit;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.text.StringUtils;
import kotlin.jvm.internal.Lambda;

public final class BookDownloadAction extends Lambda implements Function1 {
    public final BookEditActivity activity;

    public BookDownloadAction(BookEditActivity bookEditActivity) {
        super(1);
        this.activity = bookEditActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Only acts on a confirmed (true) result
        if ((Boolean) obj) {
            // With no selected book, the answer is ignored and Unit is still returned.
            MyBook myBook = this.activity.selectedBook;
            if (myBook != null) {
                String bookcode = myBook.getBookcode();
                CommonUtil.checkNotNull(bookcode);
                BookEditActivity bookEditActivity = this.activity;
                Disposable subscription;
                CompositeDisposable disposeBag;
                // Only the GetDelDownload branch skips an empty bookcode; the GetReadBookEdit
                // branch sends whatever bookcode passed the not-null check.
                if (bookEditActivity.isDownload) {
                    if (!StringUtils.isEmpty(bookcode)) {
                        Observable subscribeOn = this.activity.homeApi.GetDelDownload(LibrarySync.Companion.getUserToken(), bookcode, 1).subscribeOn(Schedulers.io());
                        BookEditActivity owner = this.activity;
                        // Items go to CategoryAndProgressAction and errors to
                        // ReactiveCallbackRouter, both bound to the activity; the completion
                        // action and the subscription consumer do nothing.
                        subscription = subscribeOn.subscribe(new CategoryAndProgressAction(bookcode, owner, 3), new ReactiveCallbackRouter(owner, 11), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        disposeBag = this.activity.disposeBag;
                        // disposeBag is lateinit, so reaching this before it is set throws instead
                        // of adding the subscription.
                        if (disposeBag == null) {
                            CommonUtil.throwLateinitError("disposeBag");
                            throw null;
                        }
                        DisposableKt.addTo(subscription, disposeBag);
                    }
                } else {
                    Single subscribeOn2 = bookEditActivity.homeApi.GetReadBookEdit(LibrarySync.Companion.getUserToken(), bookcode, "D", 1).subscribeOn(Schedulers.io());
                    BookEditActivity owner = this.activity;
                    // Success goes to app.dispatch.ResultHandler and errors to the same-named
                    // class in app.callback, hence the fully qualified name.
                    subscription = subscribeOn2.subscribe(new ResultHandler(bookcode, owner, 3), new app.callback.ResultHandler(owner, 10));
                    disposeBag = this.activity.disposeBag;
                    if (disposeBag == null) {
                        CommonUtil.throwLateinitError("disposeBag");
                        throw null;
                    }
                    DisposableKt.addTo(subscription, disposeBag);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
