package app.data;

import android.database.Cursor;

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
import com.evdator.ebook.ui.login.LoginActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import cc.Callback;
import cc.Callback2;
import cd.Pair2;
import app.image.LibrarySync;
import dc.DisposalHelper;
import dd.CollectionMaps;
import g7.EventStore;
import h7.LockTimeoutException;
import jc.CreateStream;
import w6.DbLogger;
import app.model.AppSingletons;
import app.db.CommonUtil;
import yb.Emitter;
import yb.Observer;

/**
 * One instance per constant, each picking one behaviour by kind. Kinds 4 and 17 read a Long
 * through apply's default, 13 emits through subscribe, 14 runs as a Realm transaction and 15
 * swallows errors.
 */
public final class ApiFunctions implements Callback2, Realm.Transaction, Callback, Observer, EventStore.DatabaseCallback {
    public static final ApiFunctions SYNC_BOOK = new ApiFunctions(0);
    public static final ApiFunctions GET_READ_BOOK = new ApiFunctions(1);
    public static final ApiFunctions GET_RECORD_BOOKS = new ApiFunctions(2);
    public static final ApiFunctions GET_STRING_API = new ApiFunctions(3);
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
    public static final ApiFunctions DB_OPEN_TIMEOUT = new ApiFunctions(16);
    public static final ApiFunctions FIRST_LONG_READER = new ApiFunctions(17);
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
                // Same Authorization header as the other requests, built from the token current at
                // call time.
                return companion.request(syncBook, CollectionMaps.mapOf(new Pair2<>("Authorization", CommonUtil.formatMessage(" ", LibrarySync.Companion.getUserToken()))));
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
                return HomeAPI.createHomeBookInfoList((Pair2) obj);
            case 9:
                return HomeAPI.createQuintupleRequest((Quintuple) obj);
            case 10:
                return HomeAPI.mapReadingNoteBookList((ResGetReadingNoteBookList) obj);
            case 11:
                return HomeAPI.createPairRequest((Pair2) obj);
            case 12:
                return HomeAPI.mapCategoryList((ResGetCategoryList) obj);
            case 16:
                Throwable throwable = (Throwable) obj;
                DbLogger dbLogger = EventStore.LOGGER;
                // Always throws. The original failure is kept as the cause.
                throw new LockTimeoutException("Timed out while trying to open db.", throwable);
            default:
                // Reads only the first row. An empty cursor gives null rather than 0.
                Cursor cursor = (Cursor) obj;
                DbLogger dbLogger2 = EventStore.LOGGER;
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
        }
    }

    @Override
    public void subscribe(Emitter rawEmitter) {
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        User user = AppSingletons.versionStore.getCurrentUser();
        Boolean equalsNullable = CommonUtil.equalsNullable(user == null ? null : user.getUisReturnFlag(), "Y");
        CreateStream.Emitter emitter = (CreateStream.Emitter) rawEmitter;
        emitter.emit(equalsNullable);
        if (emitter.isDisposed()) {
            return;
        }
        try {
            emitter.observer.onComplete();
        } finally {
            DisposalHelper.dispose(emitter);
        }
    }

    @Override
    public void execute(Realm r) {
        CommonUtil.checkNotNullWithMessage(r, "r");
        // Runs inside the write transaction Realm supplies to execute.
        r.where(InkColor.class).findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object obj) {
        Throwable t2 = (Throwable) obj;
        int i = LoginActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(t2, "t2");
    }
}
