// Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException (in-memory
// store of stubs/java/io/realm): a second object with a primary key already stored.
package io.realm.exceptions;

public final class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
