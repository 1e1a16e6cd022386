// Realm code inlined into app.click.ClickDispatcher2 (case 9: Realm.executeTransaction's body with where,
// equalTo, findAll, deleteAllFromRealm), replaced there by calls to the library; not built.
package app.click;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;

    // In onClick, case 9:
                    try {
                        realm.b();
                        realm.i.beginTransaction();
                        try {
                            realm.b();
                            RealmQuery query = new RealmQuery<>(realm, SearchHistory.class);
                            query.b("type", 0);
                            query.d().c();
                            realm.b();
                            realm.i.commitTransaction();
                        } catch (Throwable e) {
                            if (realm.m()) {
                                realm.a();
                            } else {
                                RealmLog.c("Could not cancel transaction, not currently in a transaction.");
                            }
                            throw e;
