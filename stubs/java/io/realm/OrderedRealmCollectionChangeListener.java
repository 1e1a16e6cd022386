// Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener (in-memory store of
// stubs/java/io/realm).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
