/*
 * Requests the record list from GetRecordReadBookList for the current user token and reports the
 * outcome to a caller-supplied callback as one of the OnReportData kinds. loadReadReport answers
 * at once with Empty when the token is blank. Otherwise it starts an API request whose result is
 * handled on the Android main thread. Each request's subscription is kept in a
 * CompositeDisposable, which onCleared disposes when the ViewModel is cleared.
 */
package app.report;

import androidx.lifecycle.ViewModel;

import app.callback.CallbackDispatcher;
import app.callback.ReaderActionHandler;
import app.click.DataCache;
import app.image.LibrarySync;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Categorys;
import com.evdator.ebook.api.ReadReCordList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ReadReportViewModel extends ViewModel {
    public final API api = new API();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Categorys categorys;
    public final DataCache stateHolder = DataCache.getInstance();

    /**
     * Result kinds passed to the callback: Error carries the failure, Success carries the fetched
     * ReadReCordList, and Empty is a single shared instance used here for the blank-token case.
     */
    public static abstract class OnReportData {
        public OnReportData() {
        }

        public OnReportData(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class Error extends OnReportData {
            public final Throwable error;

            public Error(Throwable error) {
                super(null);
                this.error = error;
            }
        }

        public static final class Success extends OnReportData {
            public final ReadReCordList result;

            public Success(ReadReCordList result) {
                super(null);
                this.result = result;
            }
        }

        public static final class Empty extends OnReportData {
            public static final Empty INSTANCE = new Empty();

            public Empty() {
                super(null);
            }
        }
    }

    public final void loadReadReport(Function1<? super OnReportData, Unit> callback) {
        String token = LibrarySync.Companion.getUserToken();
        if (StringsKt.isBlank(token)) {
            // Not signed in: nothing to load
            callback.invoke(OnReportData.Empty.INSTANCE);
        } else {
            // The first consumer gets each emitted value and the second gets any error, both
            // working with the callback. Adding the subscription to disposables lets onCleared
            // stop delivery once the ViewModel is gone.
            DisposableKt.addTo(this.api.GetRecordReadBookList(token, 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReaderActionHandler(this, callback, 6), new CallbackDispatcher(callback, 11), Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        this.disposables.dispose();
    }
}
