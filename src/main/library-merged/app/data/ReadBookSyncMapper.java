// Realm code inlined into app.data.ReadBookSyncMapper (Realm.where(...)), replaced there by calls to the library; not built.
package app.data;

import io.realm.RealmQuery;

    // In e, Realm.where(...):
        make.b();
        RealmQuery deleteAllFromRealm = new RealmQuery<>(make, SearchHistory.class);
