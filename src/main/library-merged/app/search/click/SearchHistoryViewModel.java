// Realm code inlined into app.search.click.SearchHistoryViewModel (Realm.where(...)), replaced there by calls to the library; not built.
package app.search.click;

import io.realm.RealmQuery;

    // In reload, Realm.where(...):
                realmOrNull.b();
                RealmQuery<SearchHistory> realmQueryB = new RealmQuery<>(realmOrNull, SearchHistory.class);

    // In reload, Realm.where(...):
                realmOrNull2.b();
                RealmQuery<SearchHistory> realmQueryB2 = new RealmQuery<>(realmOrNull2, SearchHistory.class);
