// Realm code inlined into app.db.DeviceReorderTransaction (RealmQuery.equalTo(...), Realm.where(...)), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
        $realm.b();
        RealmQuery realmQuery = new RealmQuery<>($realm, Device.class);

    // In execute, RealmQuery.equalTo(...):
        realmQuery.a.b();
        realmQuery.c("userCode", $ucode, 1);
