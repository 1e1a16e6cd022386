// Realm code inlined into app.db.UserModel (Realm.where in getCurrentUser, Realm.beginTransaction/where/commitTransaction in logout), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;
import io.realm.Realm;

    // In getCurrentUser, realm.where(User.class).findFirst():
        realm.b();

        Object obj = new RealmQuery<>(realm, User.class).e();

    // In logout, realm.beginTransaction() and the deletion of every User row:
            realm.b();
            realm.i.beginTransaction();
            try {
                realm.b();
                new RealmQuery<>(realm, User.class).d().c();
                realm.b();
                realm.i.commitTransaction();
