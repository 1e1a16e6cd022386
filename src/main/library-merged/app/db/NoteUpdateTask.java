// Realm code inlined into app.db.NoteUpdateTask (Realm.where(...)), replaced there by calls to the library; not built.
package app.db;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
        realm.b();
        RealmQuery query = new RealmQuery<>(realm, Note.class);
