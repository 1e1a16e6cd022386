// Realm code inlined into app.callback.MultiTaskCallback (Realm.where(...)), replaced there by calls to the library; not built.
package app.callback;

import io.realm.RealmQuery;

    // In execute, Realm.where(...):
        realm2.b();
        RealmQuery query = new RealmQuery<>(realm2, SearchHistory.class);
