// Realm code inlined into app.db.RealmBatchTask (Realm.where(...)), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
                realm.b();
                RealmQuery realmQuery = new RealmQuery<>(realm, Note.class);

    // Realm code inlined into RealmBatchTask (RealmQuery.equalTo(...)), replaced there by calls to the library:
    // In execute, RealmQuery.equalTo(...):
                realmQuery.a.b();
                realmQuery.c("bookcode", bookcode, 1);
