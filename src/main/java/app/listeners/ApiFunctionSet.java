/*
 * Gathers RxJava map, filter and consume callbacks and a Realm transaction in one class whose
 * shared instances differ only by an int kind, which each method switches on. apply converts
 * septuple, quadruple or app-book responses through API or HomeAPI, or turns a login request into
 * an API request call. test passes a read-sync, event-service or device-list response by returning
 * true, or fails it by throwing. accept only null-checks its argument. execute ignores the kind
 * and wipes local session state: Realm data, the messaging topic subscription, stored preferences
 * and in-memory book lists.
 */
package app.listeners;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.login.LoginActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.TokenRequestFunction;
import app.data.AppPreferences;
import app.db.CommonUtil;
import app.db.UserModel;
import app.progress.BookRepository;
import app.error.NetworkErrors;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.tts.TtsSettings;
import app.tts2.TtsSettingDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ApiFunctionSet implements Consumer, Predicate, Function, Realm.Transaction {
    /**
     * A constant's name does not limit it: the interface a caller uses decides the branch, so
     * HOME_SEPTUPLE maps through HomeAPI in apply but runs the device-list check in test.
     */
    public static final ApiFunctionSet LOG_ERROR = new ApiFunctionSet(0);
    public static final ApiFunctionSet CHECK_READ_SYNC = new ApiFunctionSet(1);
    public static final ApiFunctionSet API_SEPTUPLE = new ApiFunctionSet(2);
    public static final ApiFunctionSet HOME_SEPTUPLE = new ApiFunctionSet(3);
    public static final ApiFunctionSet CHECK_EVENT = new ApiFunctionSet(4);
    public static final ApiFunctionSet APP_BOOK = new ApiFunctionSet(5);
    public static final ApiFunctionSet QUADRUPLE_MAPPER = new ApiFunctionSet(6);
    public static final ApiFunctionSet LOGIN_REQUEST = new ApiFunctionSet(7);
    public static final ApiFunctionSet LOGIN_REQUEST_ALT = new ApiFunctionSet(8);
    public static final ApiFunctionSet CURSOR_ID_READER = new ApiFunctionSet(9);
    public static final ApiFunctionSet CHECK_DEVICE_LIST = new ApiFunctionSet(10);
    public static final ApiFunctionSet SESSION_CLEANUP = new ApiFunctionSet(11);
    public static final ApiFunctionSet DEFAULT_ACTION = new ApiFunctionSet(12);
    public static final ApiFunctionSet FALLBACK_HANDLER = new ApiFunctionSet(13);

    // selects which branch of each shared method this instance runs
    public final int kind;

    /**
     * Any int is accepted; a kind a switch does not list takes that method's default branch.
     */
    public ApiFunctionSet(int value) {
        this.kind = value;
    }

    /**
     * obj is cast to the type its kind expects, so another type throws ClassCastException.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Kinds 8 and 9 both send the login request with an empty map, and so does every kind not
        // listed.
        switch (this.kind) {
            case 2:
                return API.fromSeptuple((Septuple) obj);
            case 3:
                return HomeAPI.fromSeptuple((Septuple) obj);
            case 5:
                return HomeAPI.fromAppBook((ResGetAppBook) obj);
            case 6:
                return HomeAPI.fromQuadruple((Quadruple) obj);
            case 8:
                ReqEbookAppLogin reqEbookAppLogin = (ReqEbookAppLogin) obj;
                CommonUtil.checkParameterNotNull(reqEbookAppLogin, "it");
                return API.Companion.request(reqEbookAppLogin, new LinkedHashMap());
            case 9:
            default:
                ReqEbookAppLogin reqEbookAppLogin2 = (ReqEbookAppLogin) obj;
                CommonUtil.checkParameterNotNull(reqEbookAppLogin2, "it");
                return API.Companion.request(reqEbookAppLogin2, new LinkedHashMap());
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        realm.deleteAll();
        // The topic code must be read before the preferences are cleared below, or nothing would
        // remain to unsubscribe from; no stored code skips the unsubscribe.
        String stringOrNull = AppPreferences.getStringOrNull("KEY_CP_CODE");
        if (stringOrNull != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(stringOrNull);
        }
        AppPreferences appPreferences = AppPreferences.instance;
        AppPreferences.preferences.edit().clear().apply();
        // The library's own preferences go next, and its lists of owned and downloaded books are
        // emptied in place, so holders of those list objects see them empty.
        LibrarySync.Companion.clearPreferences();
        ((ArrayList) LibrarySync.myBooks).clear();
        ((ArrayList) LibrarySync.downloadedBooks).clear();
    }

    /**
     * Kind 0 null-checks a Throwable and every other kind null-checks a TtsSettings; beyond
     * failing on null or on a wrong type, no branch does more.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CommonUtil.checkParameterNotNull((Throwable) obj, "it");
                return;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                TtsSettings ttsSettings = (TtsSettings) obj;
                TtsSettingDialog.Companion companion = TtsSettingDialog.Companion;
                CommonUtil.checkParameterNotNull(ttsSettings, "it");
                return;
        }
    }

    /**
     * Returns true to pass a response and otherwise throws, so in a filter a bad response becomes
     * a stream error, not a dropped item; kinds 1 and 4 have their own checks and every other
     * kind, 0 included, runs the device-list check.
     */
    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) throws Exception {
        switch (this.kind) {
            case 1:
                ResGetReadBookSync resGetReadBookSync = (ResGetReadBookSync) obj;
                CommonUtil.checkParameterNotNull(resGetReadBookSync, "it");
                Integer result = resGetReadBookSync.getResult();
                // Only a result of exactly 0 passes: result 3 with a null message throws the coded
                // error with an empty message and code 3, while a null result fails the not-null
                // check below first.
                if (result == null || result.intValue() != 0) {
                    NetworkErrors networkErrors = NetworkErrors.INSTANCE;
                    String message = resGetReadBookSync.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    Integer result2 = resGetReadBookSync.getResult();
                    CommonUtil.checkNotNull(result2);
                    throw NetworkErrors.createWithCode(message, result2);
                }
                return true;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                ResDeviceList resDeviceList = (ResDeviceList) obj;
                CommonUtil.checkParameterNotNull(resDeviceList, "it");
                // Success depends only on the message matching a fixed string, not on the result
                // code.
                if (CommonUtil.areEqual(resDeviceList.getMessage(), "\uc131\uacf5")) {
                    return true;
                }
                // For -1004, the user is logged out and the stored user's books go before the throw.
                // A missing user or ucode fails the not-null check instead.
                if (resDeviceList.getResult() == -1004) {
                    AppSingletons sessionStore = AppSingletons.INSTANCE;
                    UserModel userModel = AppSingletons.versionStore;
                    userModel.logout();
                    BookRepository deviceManager = AppSingletons.fileSource;
                    User user = userModel.getCurrentUser();
                    String ucode;
                    if (user == null) {
                        ucode = null;
                    } else {
                        ucode = user.getUcode();
                    }
                    CommonUtil.checkNotNull(ucode);
                    deviceManager.deleteBook(ucode);
                }
                // Every other response, -1004 included after its cleanup, throws here, so this
                // branch never returns false.
                throw new Exception(resDeviceList.getMessage());
            case 4:
                return HomeAPI.checkEventService((ResEventService) obj);
        }
    }
}
