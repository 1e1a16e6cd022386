// Realm code inlined into app.db.RealmBatchTask (Realm.where(...)), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
                realm.b();
                RealmQuery realmQuery = new RealmQuery<>(realm, Note.class);
