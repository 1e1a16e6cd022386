// Realm code inlined into app.db.ReadBookModel (Realm.beginTransaction(), Realm.commitTransaction(), Realm.where(...)), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;

    // In searchBooks, Realm.where(...):
        r.b();
        RealmQuery query = new RealmQuery<>(r, ReadBook.class);

    // In getExpiredBooks, Realm.where(...):
        r.b();
        k0_2 results = new RealmQuery<>(r, ReadBook.class).d();

    // In clearRentInfo, Realm.beginTransaction():
            r.b();
            r.i.beginTransaction();

    // In clearRentInfo, Realm.commitTransaction():
                r.b();
                r.i.commitTransaction();

    // In resetDownloadState, Realm.beginTransaction():
                r.b();
                r.i.beginTransaction();

    // In resetDownloadState, Realm.commitTransaction():
                    r.b();
                    r.i.commitTransaction();
