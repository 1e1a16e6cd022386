/*
 * Shared, stateless callbacks for RxJava chains, in three roles. apply does one of four things:
 * builds an authorised request, converts a response through API or HomeAPI helpers, replaces the
 * stored user in Realm and refreshes cached login preferences, or advances a cursor. accept drops
 * an error after a null check, and test keeps only BookEntry jobs with status 4. Any throwable
 * raised in apply, checked or not, leaves it unchanged through sneakyThrow, so the stream sees the
 * original error.
 */
package app.data;

import kotlin.text.StringsKt;
import android.database.Cursor;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Octuple;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.response.ResAppDeclaration;
import com.evdator.ebook.api.response.ResGetAppNotice;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.MapsKt;

import io.reactivex.functions.Consumer;
import app.image.LibrarySync;
import app.readingtime.BookBase;
import app.readingtime.BookEntry;
import app.error.NetworkErrors;
import app.model.AppSingletons;
import app.db.CommonUtil;
import app.db.UserModel;
import app.realm.sync.EventBusHolder;

/**
 * One instance per constant, each picking one behaviour by kind. Which interface method a constant
 * is meant for depends on the kind: apply for the request mappers, accept for 10, test for 13.
 * (The shrinker had merged the datatransport store's context reader and Firebase's min-SDK reader
 * into this class; they stay in their libraries.)
 */
public final class RequestDispatcher implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Predicate<Object>, Consumer<Object> {
    public static final RequestDispatcher READING_NOTE_UPDATE = new RequestDispatcher(0);
    /**
     * Builds the same authorised request as READING_NOTE_UPDATE; the two constants differ only in
     * kind.
     */
    public static final RequestDispatcher READING_NOTE_RETRY = new RequestDispatcher(1);
    public static final RequestDispatcher SEARCH_REQUEST = new RequestDispatcher(2);
    public static final RequestDispatcher DECLARATION_NOTI_LIST = new RequestDispatcher(3);
    public static final RequestDispatcher REPORT_COMMENT_UPDATE = new RequestDispatcher(4);
    public static final RequestDispatcher DISCUSSION_LIST = new RequestDispatcher(5);
    public static final RequestDispatcher APP_NOTICE = new RequestDispatcher(6);
    public static final RequestDispatcher OCTUPLE_REQUEST = new RequestDispatcher(7);
    public static final RequestDispatcher SAVE_USER = new RequestDispatcher(8);
    /**
     * Kinds 9 to 14 have no case in apply, so for them apply treats the input as a Cursor.
     */
    public static final RequestDispatcher MIN_SDK_VERSION_READER = new RequestDispatcher(9);
    /**
     * For this constant only accept is meaningful. Its apply would cast the input to Cursor.
     */
    public static final RequestDispatcher ERROR_SWALLOWER = new RequestDispatcher(10);
    public static final RequestDispatcher EVENT_READER = new RequestDispatcher(11);
    public static final RequestDispatcher HAS_MORE_ROWS = new RequestDispatcher(12);
    /**
     * Only test is meaningful for this constant, as a filter over download jobs.
     */
    public static final RequestDispatcher DOWNLOAD_JOB_FILTER = new RequestDispatcher(13);
    public static final RequestDispatcher CURSOR_NOT_EMPTY = new RequestDispatcher(14);
    public final int kind;

    public RequestDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    ReqSetReadingNoteListUpdate readingNoteUpdate = (ReqSetReadingNoteListUpdate) obj;
                    CommonUtil.checkParameterNotNull(readingNoteUpdate, "it");
                    API.Companion companion = API.Companion;
                    // The token is read at call time, so each request carries whatever token is
                    // current.
                    return companion.request(readingNoteUpdate, MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", LibrarySync.Companion.getUserToken()))));
                case 1:
                    ReqSetReadingNoteListUpdate readingNoteRetry = (ReqSetReadingNoteListUpdate) obj;
                    CommonUtil.checkParameterNotNull(readingNoteRetry, "it");
                    API.Companion companion2 = API.Companion;
                    return companion2.request(readingNoteRetry, MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", LibrarySync.Companion.getUserToken()))));
                case 2:
                    return API.toSearchRequest((kotlin.Pair) obj);
                case 3:
                    return API.toDeclarationNotiList((ResAppDeclaration) obj);
                case 4:
                    return HomeAPI.createReportCommentUpdate((Quadruple) obj);
                case 5:
                    return HomeAPI.mapDiscussionList((ResGetDiscussionList) obj);
                case 6:
                    return HomeAPI.convertAppNotice((ResGetAppNotice) obj);
                case 7:
                    return HomeAPI.createOctupleRequest((Octuple) obj);
                case 8:
                    User user = (User) obj;
                    CommonUtil.checkParameterNotNull(user, "it");
                    AppSingletons appSingletons = AppSingletons.INSTANCE;
                    UserModel userModel = AppSingletons.versionStore;
                    EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
                    // With no open Realm, the save is skipped and the login-required error is
                    // thrown below.
                    Realm realmOrNull = EventBusHolder.getRealmOrNull();
                    boolean saved = false;
                    if (realmOrNull != null) {
                        // Replace the stored user inside one transaction
                        try {
                            realmOrNull.beginTransaction();
                            try {
                                // Deleting all stored users before the insert leaves exactly one
                                // User after commit.
                                realmOrNull.where(User.class).findAll().deleteAllFromRealm();
                                realmOrNull.insertOrUpdate(user);
                                realmOrNull.commitTransaction();
                                saved = true;
                            } catch (Throwable error) {
                                // Rolls back before rethrowing, so the Realm is not left inside an
                                // open write.
                                if (realmOrNull.isInTransaction()) {
                                    realmOrNull.cancelTransaction();
                                } else {
                                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                                }
                                // The outer catch swallows an Exception and leaves saved false. An
                                // Error passes through to the final catch and is rethrown.
                                throw error;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (saved) {
                        AppPreferences appPreferences = AppPreferences.instance;
                        // Read before the colour and logo are stored. A blank code skips any topic
                        // change.
                        String string = appPreferences.getString("KEY_CP_CODE", "");
                        appPreferences.putString2("KEY_SAVE_MAIN_COLOR", user.getCompanyColor());
                        appPreferences.putString2("KEY_SAVE_LOGO_URL", user.getLogourl());
                        if (!StringsKt.isBlank(string)) {
                            // The push setting defaults to on, so a missing preference subscribes
                            // to the topic named by the code.
                            if (appPreferences.getBoolean("KEY_PUSH_NOTI", true)) {
                                FirebaseMessaging.getInstance().subscribeToTopic(string);
                            } else {
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(string);
                            }
                        }
                        LibrarySync.Companion librarySync = LibrarySync.Companion;
                        String ucode = user.getUcode();
                        // A null ucode fails here, before the last-login preference and
                        // selectedCode change, although the user row is already committed.
                        CommonUtil.checkParameterNotNull(ucode, "value");
                        appPreferences.putString2("KEY_LAST_LOGIN_USER_CODE", ucode);
                        LibrarySync.selectedCode = ucode;
                        String imageBaseUrl = user.getImageBaseUrl();
                        // Only a non-blank URL replaces the shared base URL and its preference.
                        // Otherwise the earlier value stays.
                        if (!(imageBaseUrl == null || StringsKt.isBlank(imageBaseUrl))) {
                            librarySync.setImageBaseUrl(user.getImageBaseUrl());
                            appPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                        }
                        appPreferences.getString("KEY_IMAGEBASE_URL", user.getImageBaseUrl());
                        // Always returns true, since this point is reached only after a committed
                        // save.
                        return Boolean.valueOf(saved);
                    }
                    NetworkErrors networkErrors = NetworkErrors.INSTANCE;
                    // Reached when no Realm is open or the transaction threw an Exception. The
                    // shared login-required error is thrown to the stream.
                    throw NetworkErrors.loginRequiredError;
                default:
                    // Moves the cursor forward and returns whether a row is now current. It is
                    // false on an empty cursor or past the last row.
                    return ((Cursor) obj).moveToNext();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        CommonUtil.checkParameterNotNull(error, "it");
        // The message is read and discarded, so the error is consumed here and reported nowhere
        // else.
        error.getMessage();
    }

    @Override
    public boolean test(Object obj) {
        BookBase job = (BookBase) obj;
        CommonUtil.checkParameterNotNull(job, "job");
        // Example: a BookEntry with status 4 passes. A BookEntry with status 3, or another
        // BookBase subtype with status 4, is filtered out.
        return (job instanceof BookEntry) && job.status == 4;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is and nothing is ever
        // returned. Callers write throw sneakyThrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }
}
