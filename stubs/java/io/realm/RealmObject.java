// Stand-in for Realm Java's io.realm.RealmObject (the real library needs its native core, which
// runs only on Android devices). An object is managed while the in-memory store
// (stubs/java/io/realm/RealmStore) holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.remove(object);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.wasDeleted(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }
}
