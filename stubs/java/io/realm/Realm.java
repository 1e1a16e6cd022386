// Stand-in for Realm Java's io.realm.Realm (the real library needs its native core, which runs only
// on Android devices). It keeps the public members the app calls, over an in-memory store
// (stubs/java/io/realm/RealmStore): one store per configured name, shared by every thread of the
// process; each thread gets its own reference-counted handle, as with the real library.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.log.RealmLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Realm extends BaseRealm {
    private static final Object INIT_LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static final ExecutorService ASYNC_WRITES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncWrite");
        thread.setDaemon(true);
        return thread;
    });

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (INIT_LOCK) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // A new Application is a new process (as each Robolectric test is): its files, and so its stores, are its own.
            if (applicationContext != appContext) {
                applicationContext = appContext;
                setDefaultConfiguration(new RealmConfiguration.Builder().build());
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (INIT_LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (INIT_LOCK) {
            return defaultConfiguration;
        }
    }

    public static void removeDefaultConfiguration() {
        synchronized (INIT_LOCK) {
            defaultConfiguration = null;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm cached = instances.get(configuration.getPath());
        if (cached != null && !cached.isClosed()) {
            cached.referenceCount++;
            return cached;
        }
        RealmStore store = RealmStore.open(configuration);
        synchronized (store) {
            if (store.schemaVersion > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", configuration.getSchemaVersion(), store.schemaVersion));
            }
            if (store.schemaVersion < configuration.getSchemaVersion()) {
                if (store.isEmpty()) {
                    store.schemaVersion = configuration.getSchemaVersion();
                } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    RealmStore.delete(configuration);
                    store = RealmStore.open(configuration);
                } else if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getPath(), "Realm on disk need to migrate from v" + store.schemaVersion + " to v" + configuration.getSchemaVersion());
                } else {
                    DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                    dynamicRealm.beginTransaction();
                    try {
                        configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, configuration.getSchemaVersion());
                        store.schemaVersion = configuration.getSchemaVersion();
                        dynamicRealm.commitTransaction();
                    } catch (RuntimeException e) {
                        dynamicRealm.cancelTransaction();
                        throw e;
                    } finally {
                        dynamicRealm.close();
                    }
                }
            }
        }
        Realm realm = new Realm(configuration, store);
        instances.put(configuration.getPath(), realm);
        return realm;
    }

    /** Deletes the store the configuration names; every handle on it must be closed first. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        Realm open = THREAD_INSTANCES.get().get(configuration.getPath());
        if (open != null && !open.isClosed()) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
        }
        return RealmStore.delete(configuration);
    }

    @Override
    void onClosed() {
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        if (instances.get(getPath()) == this) {
            instances.remove(getPath());
        }
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema(this);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfInTransaction();
        if (RealmStore.primaryKey(clazz) != null) {
            throw new RealmException(String.format("'%s' has a primary key, use 'createObject(Class<E>, Object)' instead.", RealmStore.tableName(clazz)));
        }
        E object = RealmStore.newInstance(clazz);
        store.add(object);
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        Field key = RealmStore.primaryKey(clazz);
        if (key == null) {
            throw new RealmException(String.format("'%s' does not have a primary key defined, use 'createObject(Class<E>)' instead.", RealmStore.tableName(clazz)));
        }
        if (store.findByPrimaryKey(clazz, key, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(key, object, primaryKeyValue);
        store.add(object);
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        return (E) store.copyToStore(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        return (E) store.copyToStore(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealm(object);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        if (object != null && RealmStore.primaryKey(object.getClass()) == null) {
            copyToRealm(object);
        } else {
            copyToRealmOrUpdate(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (object == null || RealmStore.ownerOf(object) != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.detach(object, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        if (objects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object, maxDepth));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        store.clear(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /** Runs the transaction on a background thread; the callbacks come back on this thread's looper. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration asyncConfiguration = configuration;
        Looper looper = Looper.myLooper();
        final Handler handler = looper == null ? null : new Handler(looper);
        final Future<?> future = ASYNC_WRITES.submit(() -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(asyncConfiguration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            final Throwable error = failure;
            Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    RealmLog.error(error, "Async transaction failed");
                }
            };
            if (handler != null) {
                handler.post(callback);
            } else {
                callback.run();
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    private static void checkNotNullObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
