/*
 * Loads a book's reading state. loadBook asks the shared bdbListener to sync the book on an IO
 * thread. It stamps and uploads the returned notes, then passes the result on the main thread to a
 * LastBookDateChecker, which receives this loader and the caller's callback. Each subscription is
 * held in pending. buildBookInfo builds a LastReadBook for the current moment, using overridePage
 * (written by PageNumberSetter) in place of the book's stored seq when it is set.
 */
package app.viewer;

import app.callback.DisplayUtils;
import app.callback.MultiTaskCallback;
import app.config.AppGlobals;
import app.db.CommonUtil;
import app.config.AppSettings;
import app.drm.TimeFormatter;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.bdb.model.BdbNote;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.realm.CurrentDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class BookLoader {
    /**
     * Collects the subscription from every loadBook call, so they can all be disposed together.
     */
    public final CompositeDisposable pending = new CompositeDisposable();
    public LastReadBook bookInfo;
    public String code = "";
    public final CompletableJob job = SupervisorKt.SupervisorJob(null);
    public final CoroutineScope scope;
    /**
     * Null means buildBookInfo falls back to bookInfo.seq; any non-null value wins over it.
     */
    public Integer overridePage;

    public BookLoader() {
        // The main dispatcher is combined with a supervisor job, so a failing child coroutine does
        // not cancel the others started in this scope.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    }

    public final void loadBook(BookInfo bookInfo, Function1<? super LastReadBook, Unit> function1) {
        // The current time, in yyyy-MM-dd HH:mm:ss form, is sent with the sync request as its
        // timestamp.
        String format = DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", CurrentDate.now("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)");
        AppSettings bdbListener = AppGlobals.bdbListener;
        // The global listener must already be set; if it is not, this throws before any request is
        // made.
        if (bdbListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        // Both handlers are given function1, so either of them can reach the caller's callback.
        // The synced notes are handed to the listener with the book's code before the
        // last-read record is checked; an error completes the callback with null.
        Disposable disposable = bdbListener.getReadBookSync(bookInfo.bookCode, format).subscribeOn(Schedulers.io()).map(pair -> {
            // Notes from the pair's second element are tagged with this book's code before upload,
            // so each uploaded note carries the book it belongs to.
            for (BdbNote note : pair.getSecond()) {
                note.setBookcode(bookInfo.bookCode);
            }
            bdbListener.uploadNotes(bookInfo.bookCode, pair.getSecond());
            return pair;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new LastBookDateChecker(this, bookInfo, function1), error -> {
            CommonUtil.formatMessage("onSyncFinished error: ", error.getMessage());
            function1.invoke(null);
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "BDBeBookEngine.bdbListen…back(null)\n            })");
        // Adds the subscription to pending.
        DisposableKt.addTo(disposable, this.pending);
    }

    public final LastReadBook buildBookInfo(BookInfo bookInfo, int i, int i2, int i3) {
        String bookCode = bookInfo.bookCode;
        Integer num = this.overridePage;
        // Example: with overridePage 12 the record's seq is 12 whatever bookInfo.seq holds; i3
        // goes through TimeFormatter, and the record is stamped with the current time.
        return new LastReadBook(bookCode, num == null ? bookInfo.seq : num.intValue(), i, i2, TimeFormatter.helper.formatTime(i3), DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", CurrentDate.now("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)"), bookInfo.downloadDate);
    }
}
