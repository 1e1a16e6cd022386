package app.db;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import account.AccountInfo;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;

import database.RealmProvider;

import device.DeviceModel;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.log.RealmLog;
import io.realm.Realm;

import java.io.File;
import java.util.List;

import model.ModelProvider;

import prefs.PrefUtil;

import trace.TraceUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UserModel {
    /**
     * Returns null when no Realm is available, not an empty list.
     */
    public final List<User> getUsers() {
        Realm realm = RealmProvider.getRealm();

        if (realm == null) {
            return null;
        }

        return c.i_2.a(realm, realm, User.class);
    }

    public final User getCurrentUser() {
        User user;
        Realm realm = RealmProvider.getRealm();

        if (realm == null) {
            return null;
        }

        Object obj = realm.where(User.class).findFirst();

        if (obj == null) {
            obj = null;
        }

        // Null when there is no Realm or the query finds no user.
        if ((user = (User) obj) != null) {
            return realm.r(user);
        }

        return null;
    }

    /**
     * Deletes saved book files in the background and sends a device request when an email is
     * known. Also clears every User row and the saved codes. Returns true only if the user
     * deletion and preference reset finish without an exception.
     */
    public final boolean logout() {
        boolean success = false;
        Realm realm = RealmProvider.getRealm();

        if (realm == null) {
            return success;
        }

        List<ReadBook> files = ModelProvider.readBookModel.getReadBooks();

        if (files != null) {
            RealmResults<ReadBook> realmList = (RealmResults) files;
            java.util.Iterator iterator = realmList.iterator();

            while (iterator.hasNext()) {
                ReadBook file;

                // Books with a null or empty save path are skipped. Each file deletion is launched
                // and not awaited.
                if ((file = (ReadBook) iterator.next()).getSavepath() != null) {
                    String filepath = file.getSavepath();

                    Intrinsics.checkNotNull(filepath);

                    if (filepath.length() > 0) {
                        File saved = new File(String.valueOf(file.getSavepath()));

                        BuildersKt.g(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0,
                                new LogoutFileCleanup(saved, null), 3, null);
                    }
                }
            }
        }

        DeviceModel deviceRepository = ModelProvider.deviceModel;
        String deviceModel = TraceUtil.deviceModel;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "TraceUtil.deviceModel");
        Device device = deviceRepository.getDevice(deviceModel);

        if (device != null) {
            String email = AccountInfo.INSTANCE.getEmail();

            // With no stored email, the device request is never built.
            if (email == null) {
                yb.i_2.i(Boolean.FALSE);
            } else {
                yb.i_2 prePublisher0 = new jc.l_2<>("D").l(sc.a_2.b);
                q2.m_2 errorHandler = q2.m_2.q;
                cc.c_2<Object> emptyConsumer = ec.a_2.b;
                cc.a_2 emptyAction = ec.a_2.a;
                yb.i_2 prePublisher1 = prePublisher0.f(emptyConsumer, errorHandler, emptyAction, emptyAction);
                q1.g deviceRequest = new q1.g("D", device, 6, null);
                yb.i_2 prePublisher2 = new jc.m_2<>(prePublisher1, deviceRequest).h(new q2.g(email, 6));
                q2.e_2 filter = q2.e_2.u;
                jc.f_2 filtered = new jc.f_2<>(prePublisher2, filter);
                q2.f_2 mapper = q2.f_2.o;
                new jc.m_2<>(filtered, mapper).l(zb.a_2.a());
            }
        }

        // On failure the transaction is rolled back if still open, then rethrown so the outer
        // catch leaves success false.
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

            // Reached only after the user deletion commits, so a failed commit leaves these
            // preferences untouched.
            String fcm = PrefUtil.getString("KEY_CP_CODE");

            if (fcm != null) {
                FirebaseMessaging.c().i.r(new r2.c_2(fcm, 7));
            }

            PrefUtil prefUtil = PrefUtil.INSTANCE;
            // Both keys are reset to empty strings rather than removed.
            prefUtil.putString("KEY_CP_CODE", "");
            prefUtil.putString("KEY_SAVE_CP_NAME", "");

            // File deletions and the device request already started are not undone if anything
            // above throws.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }
}
