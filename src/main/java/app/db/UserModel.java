/*
 * Reads and clears the signed-in user stored in Realm. getUsers and getCurrentUser return null
 * when no Realm is open, and getCurrentUser hands back a detached copy. logout starts background
 * deletion of saved book files and sends a device-removal request when the device is registered
 * and a user token exists. It then deletes every User row in a transaction, unsubscribes from the
 * stored push topic and blanks two preferences.
 */
package app.db;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.image.LibrarySync;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;

import app.realm.sync.EventBusHolder;

import app.realm.SessionCache;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.log.RealmLog;
import io.realm.Realm;

import java.io.File;

import app.data.BookCodeAction;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.response.ResDeviceList;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import app.model.AppSingletons;

import app.data.AppPreferences;

import app.deeplink.DeviceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UserModel {
    public final List<User> getUsers() {
        Realm realm = EventBusHolder.getRealmOrNull();

        if (realm == null) {
            return null;
        }

        // These are live managed results, valid only on the Realm's thread and while that Realm
        // stays open.
        return realm.where(User.class).findAll();
    }

    public final User getCurrentUser() {
        User user;
        Realm realm = EventBusHolder.getRealmOrNull();

        if (realm == null) {
            return null;
        }

        Object obj = realm.where(User.class).findFirst();

        if (obj == null) {
            obj = null;
        }

        if ((user = (User) obj) != null) {
            // The copy is detached, so callers can keep using it after the Realm closes.
            return realm.copyFromRealm(user);
        }

        return null;
    }

    /**
     * Returns true only when the user rows were deleted and the preferences cleared. File deletion
     * and the device request are fire-and-forget and do not change the result.
     */
    public final boolean logout() {
        boolean success = false;
        Realm realm = EventBusHolder.getRealmOrNull();

        if (realm == null) {
            return success;
        }

        List<ReadBook> files = AppSingletons.userHelper.getAllReadBooks();

        if (files != null) {
            // The cast assumes getAllReadBooks returns RealmResults.
            java.util.Iterator iterator = ((RealmResults) files).iterator();

            while (iterator.hasNext()) {
                ReadBook file;

                if ((file = (ReadBook) iterator.next()).getSavepath() != null) {
                    String filepath = file.getSavepath();

                    Intrinsics.checkNotNull(filepath);

                    // Empty paths are skipped. Each other path gets its own coroutine on the IO
                    // dispatcher, so deletions may still be running after logout returns.
                    if (filepath.length() > 0) {
                        File saved = new File(String.valueOf(file.getSavepath()));

                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutFileCleanup(saved, null));
                    }
                }
            }
        }

        SessionCache deviceRepository = AppSingletons.sessionCache;
        String deviceModel = DeviceUtils.model;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "DeviceUtils.model");
        Device device = deviceRepository.getDevice(deviceModel);

        // No device record for this model means no removal request is sent.
        if (device != null) {
            String email = LibrarySync.getUserToken();

            if (email == null) {
                Observable.just(Boolean.FALSE);
            } else {
                // The device-removal request ("D") is built and sent here.
                Observable request = Observable.just("D").subscribeOn(Schedulers.io()).doOnError(Functions.emptyConsumer());
                // Builds a ReqUserDeviceCheck from the stored device's name, id and OS and sends
                // it through BookCodeAction with the token. Only a response with result 0 passes
                // the filter, and the subscriber ignores both values and errors.
                request.map(statusCd -> {
                    ReqUserDeviceCheck deviceRequest = new ReqUserDeviceCheck();
                    deviceRequest.setData("D", device.getDeviceName(), device.getDeviceId(), device.getDeviceOS());
                    return deviceRequest;
                }).flatMap(new BookCodeAction(email, 6)).filter(response -> ((ResDeviceList) response).getResult() == 0)
                        .map(response -> Boolean.TRUE).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            }
        }

        // A failed delete is rolled back and rethrown, and an Exception is then swallowed by the
        // outer catch. In that case logout returns false, and the push topic and preferences are
        // left unchanged.
        try {
            realm.beginTransaction();
            try {
                realm.where(User.class).findAll().deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Throwable e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }

                throw e;
            }

            // The stored KEY_CP_CODE is used as the topic name. The unsubscribe has to come before
            // the key is blanked below, or the name would be lost.
            String fcm = AppPreferences.getStringOrNull("KEY_CP_CODE");

            if (fcm != null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(fcm);
            }

            AppPreferences prefUtil = AppPreferences.instance;
            prefUtil.putString2("KEY_CP_CODE", "");
            prefUtil.putString2("KEY_SAVE_CP_NAME", "");

            success = true;
        } catch (Exception e) {
        }

        return success;
    }
}
