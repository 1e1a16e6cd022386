// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet (in-memory store of
// stubs/java/io/realm): the indices of a results list that a commit deleted, inserted or changed.
package io.realm;

public interface OrderedCollectionChangeSet {
    enum State {
        INITIAL,
        UPDATE,
        ERROR
    }

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    State getState();

    Throwable getError();
}
