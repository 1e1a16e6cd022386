// Stand-in for Realm Java's io.realm.RealmMigration (in-memory store of stubs/java/io/realm).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
