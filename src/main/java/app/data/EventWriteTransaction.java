package app.data;

import android.widget.Toast;

import com.evdator.ebook.MainActivity;
import app.db.CommonUtil;
import kotlin.text.StringsKt;
import app.image.LibrarySync;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * The launcher's error handler for the bookshelf sync: store holds the MainActivity, event the
 * token and context the date of the sync. (The shrinker had merged the datatransport event
 * store's insert into this class; it stays in its library.)
 */
public final class EventWriteTransaction {
    public final Object store;
    public final Object event;
    public final Object context;

    public EventWriteTransaction(Object obj, Object obj2, Object obj3) {
        this.store = obj;
        this.event = obj2;
        this.context = obj3;
    }

    /**
     * A null or blank error message is ignored, and no action is taken.
     */
    public void handleRenewError(Object obj) {
        int i = MainActivity.DEFAULT_RESULT;
        MainActivity mainActivity = (MainActivity) this.store;
        String str = (String) this.event;
        String str2 = (String) this.context;
        Throwable th2 = (Throwable) obj;
        CommonUtil.checkParameterNotNull(mainActivity, "this$0");
        CommonUtil.checkParameterNotNull(str, "$token");
        CommonUtil.checkParameterNotNull(str2, "$date");
        CommonUtil.checkParameterNotNull(th2, "it");
        String message = th2.getMessage();
        if (message != null && !StringsKt.isBlank(message)) {
            String message2 = th2.getMessage();
            CommonUtil.checkNotNull(message2);
            // Revoked, suspended or missing authentication logs the user out; an expired token is renewed
            if (StringsKt.contains(message2, "인증 해지 되었습니다.", false) || StringsKt.contains(message2, "이용이 정지 되었습니다.", false) || StringsKt.contains(message2, "인증정보가 없습니다.", false)) {
                Toast.makeText(mainActivity, th2.getMessage(), 0).show();
                LibrarySync.Companion.logout(mainActivity);
                throw null;
            }
            // An expired token is renewed. The result is handled on the main thread, and the
            // subscription joins the activity's disposeBag.
            if (StringsKt.contains(message2, "유효 기간이 지났습니다.", false)) {
                // The renewed token is stored by HomeAPI and the sync runs again with it.
                Disposable disposeHandle = mainActivity.homeApi.RenewToken(str).observeOn(AndroidSchedulers.mainThread()).subscribe(newToken -> mainActivity.loadReadBookList(newToken, str2), mainActivity::handleError);
                CompositeDisposable disposeBag = mainActivity.disposeBag;
                // disposeBag is lateinit, so reaching this point before it is set raises an error.
                if (disposeBag == null) {
                    CommonUtil.throwLateinitError("disposeBag");
                    throw null;
                }
                DisposableKt.addTo(disposeHandle, disposeBag);
            }
        }
    }
}
