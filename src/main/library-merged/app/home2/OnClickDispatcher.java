// Realm code inlined into app.home2.OnClickDispatcher (Realm.beginTransaction(), Realm.commitTransaction(), Realm.where(...)), replaced there by calls to the library; not built.
package app.home2;

import io.realm.RealmQuery;

    // In onClick, Realm.beginTransaction():
                        realm.b();
                        // The delete runs in one transaction. On error it is cancelled if still
                        // open and rethrown to the outer catch. The realm is closed in every case.
                        realm.i.beginTransaction();

    // In onClick, Realm.where(...):
                            realm.b();
                            RealmQuery query = new RealmQuery<>(realm, SearchHistory.class);

    // In onClick, Realm.commitTransaction():
                            realm.b();
                            realm.i.commitTransaction();

    // Realm code inlined into OnClickDispatcher (RealmQuery.equalTo(...)), replaced there by calls to the library:
    // In onClick, RealmQuery.equalTo(...):
                            query.a.b();
                            query.c("pk", pk, 1);
