// Realm code inlined into app.callback.ReactiveCallbackRouter (Realm.beginTransaction(), Realm.commitTransaction(), Realm.where(...)), replaced there by calls to the library; not built.
package app.callback;

import io.realm.RealmQuery;

    // In a, Realm.beginTransaction():
                        realm.b();
                        realm.i.beginTransaction();

    // In a, Realm.where(...):
                            realm.b();
                            new RealmQuery<>(realm, BlogArt.class).d().c();

    // In a, Realm.commitTransaction():
                            realm.b();
                            realm.i.commitTransaction();
