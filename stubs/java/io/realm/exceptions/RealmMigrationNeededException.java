// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException (in-memory store of
// stubs/java/io/realm): thrown when a store holds an older schema version than the configuration.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
