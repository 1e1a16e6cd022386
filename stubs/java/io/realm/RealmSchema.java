// Stand-in for Realm Java's io.realm.RealmSchema (the real library needs its native core, which
// runs only on Android devices): the classes the in-memory store (stubs/java/io/realm/RealmStore)
// holds, by their simple names.
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmSchema {
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        realm.checkIfValid();
        return realm.store.classes.containsKey(className) ? new RealmObjectSchema(realm, className) : null;
    }

    public boolean contains(String className) {
        return realm.store.classes.containsKey(className);
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (String className : realm.store.classes.keySet()) {
            all.add(new RealmObjectSchema(realm, className));
        }
        return all;
    }

    /** A class the store does not hold yet gets an empty table; its objects come with their model class. */
    public RealmObjectSchema create(String className) {
        realm.checkIfInTransaction();
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        synchronized (realm.store) {
            realm.store.tables.put(className, new java.util.ArrayList<>());
            realm.store.classes.put(className, Object.class);
        }
        return new RealmObjectSchema(realm, className);
    }
}
