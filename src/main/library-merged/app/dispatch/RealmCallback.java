// Realm code inlined into app.dispatch.RealmCallback (Realm.where(...)), replaced there by calls to the library; not built.
package app.dispatch;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
                realm.b();
                RealmQuery where2 = new RealmQuery<>(realm, Note.class);
