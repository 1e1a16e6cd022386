// Stand-in for Realm Java's io.realm.BaseRealm (the real library needs its native core, which runs
// only on Android devices): one open handle on an in-memory store (stubs/java/io/realm/RealmStore),
// with its write transactions.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    final RealmConfiguration configuration;
    final RealmStore store;
    final long threadId;
    int referenceCount = 1;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.threadId = Thread.currentThread().getId();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    /** Every handle reads the one store, so there is nothing to catch up with. */
    public void refresh() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.beginUndo();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.dropUndo();
        inTransaction = false;
        store.writeLock.unlock();
        store.notifyListeners();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void deleteAll() {
        checkIfInTransaction();
        for (Class<?> clazz : new java.util.ArrayList<>(store.classes.values())) {
            store.clear(clazz);
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        for (RealmStore.Registration registration : store.registrations) {
            if (registration.results.realm == this) {
                store.registrations.remove(registration);
            }
        }
        onClosed();
    }

    void onClosed() {
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
