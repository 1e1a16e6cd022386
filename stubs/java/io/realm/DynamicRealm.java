// Stand-in for Realm Java's io.realm.DynamicRealm (the real library needs its native core, which
// runs only on Android devices): the handle a RealmMigration gets on the in-memory store
// (stubs/java/io/realm/RealmStore) while the schema version is raised.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema(this);
    }
}
