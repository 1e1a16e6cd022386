// Stand-in for Realm Java's io.realm.RealmAsyncTask (in-memory store of stubs/java/io/realm).
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
