// Realm code inlined into app.data.CategoryAndProgressAction (Realm.where(...)), replaced there by calls to the library; not built.
package app.data;

import io.realm.RealmQuery;

    // In e, Realm.where(...):
        realm.b();

        final RealmQuery<CategorySelect> q2 = new RealmQuery<CategorySelect>(realm, CategorySelect.class);

    // Realm code inlined into CategoryAndProgressAction (RealmQuery.equalTo(...)), replaced there by calls to the library:
    // In e, RealmQuery.equalTo(...):
        q2.a.b();
        q2.c("type", value, 1);
