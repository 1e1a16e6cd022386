// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy. The in-memory store of
// stubs/java/io/realm keeps the model objects themselves, so no class implements it here; the
// model constructors still test for it as the generated code does.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
