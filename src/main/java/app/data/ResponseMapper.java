package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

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

import io.realm.internal.OsResults;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * One class serves several callback interfaces. kind selects the behaviour in a, and the constants
 * below fix each kind.
 */
public final class ResponseMapper implements m.a_2, cc.d_2, cc.e_2,
        g7.m_2.b_2, kb.g.a_2 {

    public final int kind;

    public ResponseMapper(int kind) {

        this.kind = kind;
    }

    // Always rejects the value with the login-required error.
    @Override
    public boolean test(Object it) throws Exception {
        // Only the null check looks at the value. Every call ends in the throw below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Boolean) it, "it");
        NetworkErrors errors = NetworkErrors.INSTANCE;
        throw NetworkErrors.loginRequiredError;
    }

    @Override
    public Object a(Object inp) {
        // Every throwable, checked ones included, is rethrown unchanged through sneakyThrow.
        // Callers therefore see the exception from the case itself.
        try {
            // Behaviour follows kind, not the constant's name. For example, USER_LOGIN (0) maps
            // notes, FONT_MAPPER (2) maps board notices and LOGIN_MAPPER (11) handles the login
            // response.
            switch (kind) {
                case 0: {
                    RealmResults notes = (RealmResults) inp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notes, "notes");
                    ArrayList noteList = new ArrayList<>(dd.f_2.M(notes, 10));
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
                    ArrayList fonts = new ArrayList<>(dd.f_2.M(list, 10));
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
                    cd.f_2 pair = (cd.f_2) inp;
                    return API.toYearReadBookRequest(pair);
                }
                case 4: {
                    return ((API.Companion) null).requestItem(inp);
                }
                case 5: {
                    ResSetDiscussionCommentUpdate update = (ResSetDiscussionCommentUpdate) inp;
                    return HomeAPI.convertDiscussionCommentUpdate(update);
                }
                case 6: {
                    cd.f_2 pair = (cd.f_2) inp;

                    return HomeAPI.createDownload(pair);
                }
                case 7: {
                    cd.i_2 triple = (cd.i_2) inp;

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
                    cd.i_2 triple = (cd.i_2) inp;

                    return HomeAPI.createHomeBookList(triple);
                }
                case 11: {
                    ResEbookAppLogin res = (ResEbookAppLogin) inp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "res");

                    // Result -102 clears the saved CP code and fails with "token:result", e.g.
                    // "abc:-102". No User is built and no devices are saved.
                    if (res.getResult() == -102) {
                        AppPreferences.instance.putString2("KEY_CP_CODE", "");

                        String msg = res.getToken() + ":" + res.getResult();
                        throw new Exception(msg);
                    }
                    // The name and code are each stored only when td.h_2.F is false for them.
                    // Otherwise the previously saved value stays.
                    if (!td.h_2.F(res.getCname()))
                        AppPreferences.instance.putString2("KEY_SAVE_CP_NAME", res.getCname());

                    if (!td.h_2.F(res.getUiscode()))
                        AppPreferences.instance.putString2("KEY_CP_CODE", res.getUiscode());

                    User userModel = new User();
                    userModel.setUcode(res.getUcode());
                    userModel.setUid(res.getUid());
                    userModel.setToken(res.getToken());
                    userModel.setImageBaseUrl(res.getImageBaseUrl());
                    userModel.setCname(res.getCname());
                    userModel.setLogourl(res.getLogourl());
                    userModel.setCompanyColor(res.getColor());
                    userModel.setUisReturnFlag(res.getUis_return_ui_flag());
                    // Devices are saved only when the list is non-null and non-empty. Each copy
                    // takes its user code from the response's uid, not from the device entry.
                    if (res.getDeviceList() != null && res.getDeviceList().size() > 0) {
                        ArrayList deviceList = new ArrayList<>();
                        for (Device i : res.getDeviceList()) {
                            Device resDevice = i;

                            Device device = new Device();
                            device.setDeviceId(resDevice.getDeviceId());
                            device.setDeviceName(resDevice.getDeviceName());
                            device.setDeviceOS(resDevice.getDeviceOS());
                            device.setDeviceRegDate(resDevice.getDeviceRegDate());
                            device.setUserCode(res.getUid());
                            deviceList.add(device);
                        }

                        AppSingletons singletons = AppSingletons.INSTANCE;
                        // Devices are saved before the User is returned. The User itself is not
                        // saved here.
                        AppSingletons.sessionCache.saveDevices(deviceList);
                    }
                    return userModel;
                }
                case 13: {
                    Throwable cause = (Throwable) inp;
                    w6.b_2 encoding = g7.m_2.k;

                    // Always throws, wrapping the given cause.
                    throw new h7.a_2("Timed out while trying to acquire the lock.", cause);
                }
                default: {
                    // Kinds 12, 14 and 15 land here and expect a Cursor. The result is true only
                    // when it has at least one row. A count of 0 or less gives false.
                    Cursor cursor = (Cursor) inp;
                    w6.b_2 encoding = g7.m_2.k;
                    int count = cursor.getCount();

                    if (count <= 0) return false;
                    return true;
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String c(Object context) {
        // Returns targetSdkVersion as a decimal string, e.g. "33". When getApplicationInfo returns
        // null it returns the empty string.
        String version = "";
        ApplicationInfo applicationInfo = ((Context) context).
                getApplicationInfo();
        if (applicationInfo != null) {
            version = applicationInfo.targetSdkVersion + "";
        }
        return version;
    }

    /**
     * The unchecked cast lets any throwable leave as it is. The declared return is never reached
     * and only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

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
