/*
 * Maps values in reactive streams, with kind choosing the branch of apply. Kinds 0 and 1 convert
 * Realm note and font results into model lists. Kinds 2 to 10 forward a request tuple or response
 * object to one API or HomeAPI call. The default branch turns a login response into a User and, as
 * side effects, stores the company name, company code and device list. Checked exceptions from any
 * branch leave unwrapped through sneakyThrow, and test ignores kind.
 */
package app.data;

import app.binding.CoroutineBindings;
import app.error.NetworkErrors;
import app.model.AppSingletons;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * One class serves several callback interfaces. kind selects the behaviour in apply, and the
 * constants below fix each kind; kinds 11 to 15 take the login response. (The shrinker had merged
 * datatransport's lock-timeout and cursor cases and Firebase's target-SDK reader into this class;
 * they stay in their libraries.)
 */
public final class ResponseMapper implements io.reactivex.functions.Function<Object, Object>,
        io.reactivex.functions.Predicate<Object> {

    /**
     * Branch selector for apply. Values 0 and 1 map Realm results, 2 to 10 have their own cases,
     * and every other value handles a login response.
     */
    public final int kind;

    public ResponseMapper(int kind) {

        this.kind = kind;
    }

    // Always rejects the value with the login-required error.
    @Override
    public boolean test(Object it) throws Exception {
        // A non-Boolean value fails the cast and a null fails the check. Either way, no value ever
        // passes this filter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Boolean) it, "it");
        NetworkErrors errors = NetworkErrors.INSTANCE;
        throw NetworkErrors.loginRequiredError;
    }

    @Override
    public Object apply(Object inp) {
        try {
            switch (kind) {
                case 0: {
                    RealmResults notes = (RealmResults) inp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notes, "notes");
                    // Presized to the note count, since RealmResults is a Collection; the 10
                    // applies only to other iterables. Notes keep the query's order.
                    ArrayList noteList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(notes, 10));
                    java.util.Iterator iterator = notes.iterator();
                    while (iterator.hasNext()) {
                        Note note = (Note) iterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(note, "note");
                        noteList.add(CoroutineBindings.noteToModel(note));
                    }
                    return noteList;
                }
                case 1: {
                    RealmResults list = (RealmResults) inp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "fontList");
                    ArrayList fonts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    java.util.Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Font font = (Font) iterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(font, "font");
                        fonts.add(CoroutineBindings.fontToModel(font));
                    }
                    return fonts;
                }
                case 2: {
                    return API.toBoardNotiList((ResAppBoard) inp);
                }
                case 3: {
                    kotlin.Pair pair = (kotlin.Pair) inp;
                    return API.toYearReadBookRequest(pair);
                }
                case 4: {
                    // Kind 4 hands the raw input to API.Companion.request without a cast, so the
                    // accepted input is whatever that call takes.
                    return API.Companion.request(inp);
                }
                case 5: {
                    ResSetDiscussionCommentUpdate update = (ResSetDiscussionCommentUpdate) inp;
                    return HomeAPI.convertDiscussionCommentUpdate(update);
                }
                case 6: {
                    kotlin.Pair pair = (kotlin.Pair) inp;

                    return HomeAPI.createDownload(pair);
                }
                case 7: {
                    kotlin.Triple triple = (kotlin.Triple) inp;

                    return HomeAPI.createReadingNoteList(triple);
                }
                case 8: {
                    ResGetHomeBookInfoList list = (ResGetHomeBookInfoList) inp;
                    return HomeAPI.convertBookInfoList(list);
                }
                case 9: {
                    ResGetReportBookList list = (ResGetReportBookList) inp;
                    return HomeAPI.convertReadReportBookList(list);
                }
                case 10: {
                    kotlin.Triple triple = (kotlin.Triple) inp;

                    return HomeAPI.createHomeBookList(triple);
                }
                default: {
                    ResEbookAppLogin res = (ResEbookAppLogin) inp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "res");

                    // Result -102 clears the saved company code to an empty string and fails with
                    // the token and result joined by a colon; for token t the message is "t:-102".
                    // Nothing else is saved and no User is built.
                    if (res.getResult() == -102) {
                        AppPreferences.instance.putString2("KEY_CP_CODE", "");

                        String msg = res.getToken() + ":" + res.getResult();
                        throw new Exception(msg);
                    }
                    // The name and code are each stored only when they are not blank.
                    // Otherwise the previously saved value stays.
                    if (!kotlin.text.StringsKt.isBlank(res.getCname()))
                        AppPreferences.instance.putString2("KEY_SAVE_CP_NAME", res.getCname());

                    if (!kotlin.text.StringsKt.isBlank(res.getUiscode()))
                        AppPreferences.instance.putString2("KEY_CP_CODE", res.getUiscode());

                    // The User is built fresh from the response and returned. It is not written to
                    // Realm here.
                    User userModel = new User();
                    userModel.setUcode(res.getUcode());
                    userModel.setUid(res.getUid());
                    userModel.setToken(res.getToken());
                    userModel.setImageBaseUrl(res.getImageBaseUrl());
                    userModel.setCname(res.getCname());
                    userModel.setLogourl(res.getLogourl());
                    userModel.setCompanyColor(res.getColor());
                    userModel.setUisReturnFlag(res.getUis_return_ui_flag());
                    // Devices are saved only for a non-empty list. A null or empty list leaves the
                    // cached devices as they were.
                    if (res.getDeviceList() != null && res.getDeviceList().size() > 0) {
                        ArrayList deviceList = new ArrayList<>();
                        for (Device i : res.getDeviceList()) {
                            Device resDevice = i;

                            // Each entry is copied into a new Device, so the cache receives
                            // instances separate from the response's list.
                            Device device = new Device();
                            device.setDeviceId(resDevice.getDeviceId());
                            device.setDeviceName(resDevice.getDeviceName());
                            device.setDeviceOS(resDevice.getDeviceOS());
                            device.setDeviceRegDate(resDevice.getDeviceRegDate());
                            // userCode is taken from the response's uid, not its ucode, so every
                            // saved device carries that uid.
                            device.setUserCode(res.getUid());
                            deviceList.add(device);
                        }

                        AppSingletons singletons = AppSingletons.INSTANCE;
                        AppSingletons.sessionCache.saveDevices(deviceList);
                    }
                    return userModel;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, checked ones included, such as the
            // Exception built for -102.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The
     * erased cast lets the original exception through unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared instances: per the cases above, USER_LOGIN (kind 0) maps note results and NOTE_MAPPER
     * (kind 1) maps font results.
     */
    public static final ResponseMapper USER_LOGIN = new ResponseMapper(0);

    public static final ResponseMapper NOTE_MAPPER = new ResponseMapper(1);
    public static final ResponseMapper FONT_MAPPER = new ResponseMapper(2);
    public static final ResponseMapper APP_BOARD = new ResponseMapper(3);
    public static final ResponseMapper API_CALL = new ResponseMapper(4);
    public static final ResponseMapper DISCUSSION_UPDATE = new ResponseMapper(5);
    public static final ResponseMapper HOME_CALL = new ResponseMapper(6);
    public static final ResponseMapper HOME_INFO = new ResponseMapper(7);
    public static final ResponseMapper REPORT_LIST = new ResponseMapper(8);
    public static final ResponseMapper BOOK_INFO_LIST = new ResponseMapper(9);
    public static final ResponseMapper HOME_SUBMIT = new ResponseMapper(10);
    public static final ResponseMapper LOGIN_MAPPER = new ResponseMapper(11);
    public static final ResponseMapper CURSOR_NOT_EMPTY = new ResponseMapper(12);
    public static final ResponseMapper THROW_TIMEOUT = new ResponseMapper(13);
    public static final ResponseMapper CURSOR_CHECK = new ResponseMapper(14);
    public static final ResponseMapper HOME_FETCH = new ResponseMapper(15);
}
