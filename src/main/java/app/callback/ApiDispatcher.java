/*
 * Shared RxJava and Realm callbacks, each picked by an integer kind, with one constant per kind.
 * apply() maps a value: kind 0 signals DATA_CHANGED on DownloadManager.stateSubject and passes the
 * string through, kinds 3, 5 and 6 hand off to API or HomeAPI converters, and any other kind
 * builds a reading-note update from a Triple. test() lets a ResSetReadingNoteUpdate pass only when
 * its result is 0 and otherwise throws. execute() clears the stored User objects whatever the
 * kind.
 */
package app.callback;

import app.db.CommonUtil;
import app.error.NetworkErrors;
import app.readingtime.LoadEvent;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.Triple;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.Realm;

import java.util.Objects;

public final class ApiDispatcher implements Function, Predicate, Realm.Transaction {
    /**
     * Only kind decides behaviour, not the constant's name: CLEAR_USERS (7) run through apply()
     * would take the default Triple branch, and execute() ignores kind entirely.
     */
    public static final ApiDispatcher NOTIFY_CHANGED = new ApiDispatcher(0);
    public static final ApiDispatcher NOTE_RESULT = new ApiDispatcher(1);
    public static final ApiDispatcher DEVICE_TYPE = new ApiDispatcher(2);
    public static final ApiDispatcher NOTI_REQUEST = new ApiDispatcher(3);
    public static final ApiDispatcher NOTE_UPDATE = new ApiDispatcher(4);
    public static final ApiDispatcher PWD_CHANGE = new ApiDispatcher(5);
    public static final ApiDispatcher DOWNLOAD_RESULT = new ApiDispatcher(6);
    public static final ApiDispatcher CLEAR_USERS = new ApiDispatcher(7);
    public static final ApiDispatcher COMPONENTS = new ApiDispatcher(8);
    public static final ApiDispatcher RESULT_CHECK = new ApiDispatcher(9);
    public final int kind;

    public ApiDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Each kind expects its own input type and casts without checking, so a wrong pairing throws
     * ClassCastException. Kinds 1, 2, 4, 7, 8 and 9 all reach the default branch.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                CommonUtil.checkParameterNotNull(str, "it");
                Objects.requireNonNull(DownloadManager.INSTANCE);
                // The string is returned unchanged, so this step only notifies stateSubject
                // observers and leaves the stream value as it was.
                DownloadManager.stateSubject.onNext(LoadEvent.DATA_CHANGED);
                return str;
            case 3:
                return API.toNotiRequest((Triple) obj);
            case 5:
                return HomeAPI.requestPwdChange((ReqPwdChange) obj);
            case 6:
                return HomeAPI.convertDownload((ResDonload) obj);
            default:
                return HomeAPI.createReadingNoteUpdate((Triple) obj);
        }
    }

    /**
     * Deletes every User in the realm inside the transaction that runs it; it neither reads kind
     * nor checks whether any users exist.
     */
    @Override
    public void execute(Realm realm) {
        CommonUtil.checkNotNullExpressionValue(realm, "realm");
        realm.where(User.class).findAll().deleteAllFromRealm();
    }

    /**
     * Both branches act the same way: result 0 returns true; any other result throws the exception
     * from NetworkErrors.createWithCode. For example, result 3 with a null message throws
     * createWithCode("", 3).
     */
    @Override
    public boolean test(Object obj) throws Exception {
        switch (this.kind) {
            case 1:
                ResSetReadingNoteUpdate resSetReadingNoteUpdate = (ResSetReadingNoteUpdate) obj;
                CommonUtil.checkParameterNotNull(resSetReadingNoteUpdate, "it");
                if (resSetReadingNoteUpdate.getResult() == 0) {
                    return true;
                }
                NetworkErrors networkErrors = NetworkErrors.INSTANCE;
                String message = resSetReadingNoteUpdate.getMessage();
                // A null server message becomes "" so createWithCode always gets a string along
                // with the failing result code.
                throw NetworkErrors.createWithCode(message != null ? message : "", resSetReadingNoteUpdate.getResult());
            default:
                ResSetReadingNoteUpdate resSetReadingNoteUpdate2 = (ResSetReadingNoteUpdate) obj;
                CommonUtil.checkParameterNotNull(resSetReadingNoteUpdate2, "it");
                if (resSetReadingNoteUpdate2.getResult() == 0) {
                    return true;
                }
                NetworkErrors networkErrors2 = NetworkErrors.INSTANCE;
                String message2 = resSetReadingNoteUpdate2.getMessage();
                if (message2 == null) {
                    message2 = "";
                }
                throw NetworkErrors.createWithCode(message2, resSetReadingNoteUpdate2.getResult());
        }
    }
}
