// Stand-in for Realm Java's io.realm.RealmModel: marks a class that the in-memory store of
// stubs/java/io/realm keeps (Realm's own core runs only on Android devices).
package io.realm;

public interface RealmModel {
}
