// Stand-in for Realm Java's io.realm.RealmChangeListener (in-memory store of stubs/java/io/realm).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
