/*
 * Shared, stateless callbacks whose only field is kind, exposed as constants for reuse in RxJava
 * chains and Realm writes. Request-building cases attach the current user token or delegate to API
 * and HomeAPI helpers. The observable source reads the current user's return flag, and the
 * transaction wipes all stored ink colours. Each case casts its input to one fixed type, so a
 * constant given the wrong input fails with ClassCastException.
 */
package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Quintuple;
import com.evdator.ebook.api.request.ReqEventService;
import com.evdator.ebook.api.request.ReqGetReadBookSync;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;
import com.evdator.ebook.api.response.ResGetRecordReadBookList;
import com.evdator.ebook.db.data.InkColor;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;

import io.reactivex.functions.Consumer;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.db.CommonUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.collections.MapsKt;

/**
 * One instance per constant, each picking one behaviour by kind: kinds 0 to 12 map through apply
 * (any kind without a case of its own maps the category list), 13 emits through subscribe, 14
 * runs as a Realm transaction and 15 swallows errors. (The shrinker had merged the datatransport
 * store's row reader and lock timeout into this class; they stay in their library.)
 */
public final class ApiFunctions implements io.reactivex.functions.Function<Object, Object>, Realm.Transaction, Consumer<Object>, ObservableOnSubscribe<Object> {
    public static final ApiFunctions SYNC_BOOK = new ApiFunctions(0);
    public static final ApiFunctions GET_READ_BOOK = new ApiFunctions(1);
    public static final ApiFunctions GET_RECORD_BOOKS = new ApiFunctions(2);
    public static final ApiFunctions GET_STRING_API = new ApiFunctions(3);
    /**
     * Kind 4 has no case in apply, so this constant maps input exactly as HOME_CATEGORY_LIST does.
     */
    public static final ApiFunctions NEXT_ROW_ID = new ApiFunctions(4);
    public static final ApiFunctions DISCUSSION_COMMENT_UPDATE = new ApiFunctions(5);
    public static final ApiFunctions HOME_LOGIN = new ApiFunctions(6);
    public static final ApiFunctions HOME_EVENT = new ApiFunctions(7);
    public static final ApiFunctions HOME_BOOK_INFO_LIST = new ApiFunctions(8);
    public static final ApiFunctions HOME_QUINTUPLE = new ApiFunctions(9);
    public static final ApiFunctions HOME_READING_NOTE_LIST = new ApiFunctions(10);
    public static final ApiFunctions HOME_PAIR_REQUEST = new ApiFunctions(11);
    public static final ApiFunctions HOME_CATEGORY_LIST = new ApiFunctions(12);
    public static final ApiFunctions RETURN_FLAG_SOURCE = new ApiFunctions(13);
    public static final ApiFunctions INK_COLOR_CLEAR = new ApiFunctions(14);
    public static final ApiFunctions LOGIN_ERROR_IGNORER = new ApiFunctions(15);
    /**
     * Kinds 16 and 17 also fall to apply's default and are treated as category-list responses
     * there.
     */
    public static final ApiFunctions DB_OPEN_TIMEOUT = new ApiFunctions(16);
    public static final ApiFunctions FIRST_LONG_READER = new ApiFunctions(17);
    /**
     * Set once at construction. Only apply's switch reads it; subscribe, execute and accept act
     * the same for every constant.
     */
    public final int kind;

    public ApiFunctions(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ReqGetReadBookSync syncBook = (ReqGetReadBookSync) obj;
                CommonUtil.checkParameterNotNull(syncBook, "it");
                API.Companion companion = API.Companion;
                // The Authorization header is built from the current user token on each call, so a
                // token set after login is used by the next request.
                return companion.request(syncBook, MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", LibrarySync.Companion.getUserToken()))));
            case 1:
                return API.toBoardRequest((Quadruple) obj);
            case 2:
                return API.toReadRecordList((ResGetRecordReadBookList) obj);
            case 3:
                return API.createLogoutRequest((String) obj);
            case 5:
                return HomeAPI.createDiscussionCommentUpdate((Quintuple) obj);
            case 6:
                return HomeAPI.mapAppLogin((ResEbookAppLogin) obj);
            case 7:
                return HomeAPI.eventServiceRequest((ReqEventService) obj);
            case 8:
                return HomeAPI.createHomeBookInfoList((kotlin.Pair) obj);
            case 9:
                return HomeAPI.createQuintupleRequest((Quintuple) obj);
            case 10:
                return HomeAPI.mapReadingNoteBookList((ResGetReadingNoteBookList) obj);
            case 11:
                return HomeAPI.createPairRequest((kotlin.Pair) obj);
            // Reached by kinds 4, 12 and every kind above 12, so the input must be a
            // ResGetCategoryList.
            default:
                return HomeAPI.mapCategoryList((ResGetCategoryList) obj);
        }
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        User user = AppSingletons.versionStore.getCurrentUser();
        // When no user is stored, a null flag is compared against "Y". The emitted value is the
        // comparison result, not the raw flag.
        Boolean equalsNullable = CommonUtil.equalsNullable(user == null ? null : user.getUisReturnFlag(), "Y");
        emitter.onNext(equalsNullable);
        // Skips onComplete once the downstream has disposed after the value, so a cancelled
        // subscriber receives no further event.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onComplete();
    }

    @Override
    public void execute(Realm r) {
        CommonUtil.checkNotNullWithMessage(r, "r");
        // Deletes every InkColor row at once. The Realm instance is the one given by the
        // transaction that is running.
        r.where(InkColor.class).findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object obj) {
        Throwable t2 = (Throwable) obj;
        // The error is only null-checked. Because a Consumer handled it, the failure stops here
        // and does not reach RxJava's global error handler.
        CommonUtil.checkParameterNotNull(t2, "t2");
    }
}
