/*
 * Bundles several unrelated RxJava callbacks into one class, chosen by the integer kind set at
 * construction. apply() maps search-history lists, API responses and device lists, turns a string
 * into a re-login request, or otherwise concatenates cursor blobs. test() rejects failed download
 * and device-list responses by throwing, and execute() clears all Category rows inside a Realm
 * transaction. The static instances hold only their kind, but the device-list branch reads and
 * writes the static LibrarySync.userCode.
 */
package app.data;

import android.database.Cursor;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.response.ResAppNoti;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.CommonUtil;
import app.image.LibrarySync;
import app.error.NetworkErrors;
import app.bdb.model.BdbSearchHistory;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public final class ApiRequestMapper implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Predicate<Object>, io.realm.Realm.Transaction {

    public static final ApiRequestMapper searchHistoryMapper;
    public static final ApiRequestMapper donloadResultChecker;
    public static final ApiRequestMapper apiResponseMapper;
    public static final ApiRequestMapper appNotiMapper;
    public static final ApiRequestMapper homeBookListMapper;
    public static final ApiRequestMapper homeReadingNoteMapper;
    public static final ApiRequestMapper reLoginRequestMapper;
    public static final ApiRequestMapper cursorBlobJoiner;
    public static final ApiRequestMapper deviceListMapper;
    public static final ApiRequestMapper blobCursorReader;

    /**
     * Selects the branch in apply() and test(); execute() does not read it.
     */
    public final int kind;

    static {
        searchHistoryMapper = new ApiRequestMapper(0);
        donloadResultChecker = new ApiRequestMapper(1);
        apiResponseMapper = new ApiRequestMapper(2);
        appNotiMapper = new ApiRequestMapper(3);
        // No static instance uses kind 4. In apply(), kinds 1, 8 and 10, and any unlisted kind, fall
        // through to the cursor join at the end.
        homeBookListMapper = new ApiRequestMapper(5);
        homeReadingNoteMapper = new ApiRequestMapper(6);
        reLoginRequestMapper = new ApiRequestMapper(7);
        cursorBlobJoiner = new ApiRequestMapper(8);
        deviceListMapper = new ApiRequestMapper(9);
        blobCursorReader = new ApiRequestMapper(10);
    }

    public ApiRequestMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        int i = kind;
        if (i == 0) {
            // Kind 0 converts each SearchHistory into a BdbSearchHistory with the same title,
            // date, type and pk, keeping the list order.
            Iterable searchList = (List) obj;
            CommonUtil.checkNotNullWithMessage(searchList, "searchList");
            // The result is presized to the input's size when the input is a collection, and to 10
            // otherwise; an empty input list gives an empty result.
            ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(searchList, 10));
            for (SearchHistory history : (Iterable<SearchHistory>) searchList) {
                CommonUtil.checkParameterNotNull(history, "<this>");
                list.add(new BdbSearchHistory(history.getTitle(), history.getDate(), history.getType(), history.getPk()));
            }
            return list;
        }
        if (i == 2) {
            return API.handlePair((kotlin.Pair) obj);
        }
        if (i == 3) {
            return API.handleAppNoti((ResAppNoti) obj);
        }
        if (i == 5) {
            return HomeAPI.mapString((String) obj);
        }
        if (i == 6) {
            return HomeAPI.mapReadingNoteUpdate((ResSetReadingNoteUpdate) obj);
        }
        if (i == 7) {
            // Kind 7 only null-checks the string and then discards it; the result is a new
            // ReqAppReLogin with default fields.
            CommonUtil.checkParameterNotNull((String) obj, "it");
            return new ReqAppReLogin();
        }
        if (i == 9) {
            ResDeviceList res = (ResDeviceList) obj;
            CommonUtil.checkParameterNotNull(res, "it");
            ArrayList devices = new ArrayList<>();
            List<Device> deviceList = res.getDeviceList();
            // A null or empty device list gives an empty result, not null.
            if (deviceList != null && deviceList.size() > 0) {
                for (Device device : deviceList) {
                    // Each result entry is a new Device built from the four copied fields, not the
                    // response object itself, and is then stamped with the user code.
                    Device copy = new Device();
                    copy.setDeviceId(device.getDeviceId());
                    copy.setDeviceName(device.getDeviceName());
                    copy.setDeviceOS(device.getDeviceOS());
                    copy.setDeviceRegDate(device.getDeviceRegDate());
                    String userCode = "";
                    // Falls back to the last logged-in user code and caches it
                    if (CommonUtil.equalsNullable(LibrarySync.userCode, "")) {
                        // With no stored value the code stays the empty string, so the cache is
                        // still empty and the same lookup runs again for the next device.
                        String lastUserCode = AppPreferences.getStringOrNull("KEY_LAST_LOGIN_USER_CODE");
                        if (lastUserCode != null) {
                            userCode = lastUserCode;
                        }
                        LibrarySync.userCode = userCode;
                    } else {
                        userCode = LibrarySync.userCode;
                    }
                    copy.setUserCode(userCode);
                    devices.add(copy);
                }
            }
            return devices;
        }
        // Joins the blob column of all cursor rows into one array
        Cursor cursor = (Cursor) obj;
        ArrayList list = new ArrayList();
        byte[] res;
        int j;
        // The first pass collects each row's blob from column 0 and sums the lengths into j. For
        // example, rows of 3 and 5 bytes give j = 8. Reading starts at the cursor's current
        // position.
        for (j = 0; cursor.moveToNext(); j += res.length) {
            res = cursor.getBlob(0);
            list.add(res);
        }

        // The second pass copies the blobs back to back in row order, with k as the write offset
        // (0, then 3 in the example above). A cursor with no rows gives an empty array.
        res = new byte[j];
        j = 0;
        int k = 0;
        while (j < list.size()) {
            byte[] res_2 = (byte[]) list.get(j);
            System.arraycopy(res_2, 0, res, k, res_2.length);
            k += res_2.length;
            ++j;
        }

        return res;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        CommonUtil.checkNotNullWithMessage(realm, "bgRealm");
        // Deletes every Category object. It relies on the Realm passed in by executeTransaction
        // being inside a write transaction.
        realm.where(Category.class).findAll().deleteAllFromRealm();
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // For kind 1, any nonzero result throws the error built from the response message, which
        // fails the stream; a result of 0 passes.
        if (kind == 1) {
            ResDonload res = (ResDonload) obj;
            CommonUtil.checkParameterNotNull((Object) res, "it");
            if (res.getResult() != 0) {
                throw NetworkErrors.create(res.getMessage());
            }
        } else {
            // Every other kind treats the input as a ResDeviceList. It passes only when the
            // message equals the fixed success text exactly, and otherwise throws with that
            // message.
            ResDeviceList res = (ResDeviceList) obj;
            CommonUtil.checkParameterNotNull(res, "it");
            if (!CommonUtil.equalsNullable(res.getMessage(), "성공")) {
                throw new Exception(res.getMessage());
            }
        }

        // Never returns false; failure is signalled only by throwing.
        return true;
    }

}
