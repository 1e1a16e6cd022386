// Realm code inlined into app.data.ApiRequestMapper (Realm.where(...)), replaced there by calls to the library; not built.
package app.data;

import io.realm.RealmQuery;

    // In e, Realm.where(...):
        realm.b();
        new RealmQuery<>(realm, Category.class).d().c();
