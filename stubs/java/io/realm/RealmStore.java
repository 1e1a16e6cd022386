// Part of the stand-in for Realm Java (stubs/java/io/realm): the in-memory store behind one
// RealmConfiguration path. It keeps the model objects themselves ("managed" objects), one list per
// model class, serialises write transactions, can roll a transaction back, and tells the change
// listeners of live results after each commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Every managed object and the store that holds it. */
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    /** Objects deleted from a store: they stay invalid, as deleted objects of the real library do. */
    private static final Map<Object, Boolean> DELETED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String path;
    long schemaVersion;
    final Map<String, List<RealmModel>> tables = new LinkedHashMap<>();
    final Map<String, Class<?>> classes = new HashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped by every write, so that live results know when to look again. */
    volatile long version;
    private Map<String, List<RealmModel>> undoTables;
    private Map<RealmModel, Object[]> undoValues;
    final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath(), configuration.getSchemaVersion());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.remove(configuration.getPath());
        if (store == null) {
            return false;
        }
        synchronized (store) {
            for (List<RealmModel> table : store.tables.values()) {
                for (RealmModel object : table) {
                    OWNERS.remove(object);
                }
            }
            store.tables.clear();
        }
        return true;
    }

    static boolean wasDeleted(Object object) {
        return DELETED.containsKey(object);
    }

    static RealmStore ownerOf(Object object) {
        return object == null ? null : OWNERS.get(object);
    }

    // ---- reflection over the model classes ----

    static String tableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + tableName(clazz) + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + field.getName(), e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field " + field.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClass(RealmModel object) {
        return (Class<? extends RealmModel>) object.getClass();
    }

    // ---- tables ----

    synchronized List<RealmModel> table(Class<?> clazz) {
        String name = tableName(clazz);
        List<RealmModel> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
            classes.put(name, clazz);
        }
        return table;
    }

    synchronized List<RealmModel> snapshot(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    synchronized RealmModel findByPrimaryKey(Class<?> clazz, Field key, Object value) {
        for (RealmModel object : table(clazz)) {
            if (Objects.equals(get(key, object), value)) {
                return object;
            }
        }
        return null;
    }

    synchronized void add(RealmModel object) {
        table(object.getClass()).add(object);
        OWNERS.put(object, this);
        version++;
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> table = tables.get(tableName(object.getClass()));
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        OWNERS.remove(object);
        DELETED.put(object, Boolean.TRUE);
        version++;
    }

    synchronized void clear(Class<?> clazz) {
        for (RealmModel object : new ArrayList<>(table(clazz))) {
            remove(object);
        }
    }

    synchronized boolean isEmpty() {
        for (List<RealmModel> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // ---- copies ----

    /** Stores a copy of an unmanaged object graph, or updates the stored object with the same key. */
    RealmModel copyToStore(RealmModel source, boolean update, Map<RealmModel, RealmModel> cache) {
        if (ownerOf(source) == this) {
            return source;
        }
        RealmModel done = cache.get(source);
        if (done != null) {
            return done;
        }
        Class<? extends RealmModel> clazz = modelClass(source);
        Field key = primaryKey(clazz);
        RealmModel target = null;
        if (key != null) {
            RealmModel existing = findByPrimaryKey(clazz, key, get(key, source));
            if (existing != null) {
                if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(key, source) + " .");
                }
                target = existing;
            }
        } else if (update) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(clazz);
        }
        cache.put(source, target);
        for (Field field : fields(clazz)) {
            set(field, target, copyValue(get(field, source), update, cache));
        }
        if (created) {
            add(target);
        } else {
            version++;
        }
        return target;
    }

    private Object copyValue(Object value, boolean update, Map<RealmModel, RealmModel> cache) {
        if (value instanceof RealmModel) {
            RealmModel model = (RealmModel) value;
            return primaryKey(model.getClass()) == null ? copyToStore(model, false, cache) : copyToStore(model, update, cache);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, update, cache));
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    /** A detached copy of a stored object graph, down to maxDepth links. */
    static RealmModel detach(RealmModel source, int depth, int maxDepth, Map<RealmModel, RealmModel> cache) {
        RealmModel done = cache.get(source);
        if (done != null) {
            return done;
        }
        Class<? extends RealmModel> clazz = modelClass(source);
        RealmModel copy = newInstance(clazz);
        cache.put(source, copy);
        for (Field field : fields(clazz)) {
            Object value = get(field, source);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? detach((RealmModel) value, depth + 1, maxDepth, cache) : null;
            } else if (value instanceof RealmList) {
                if (depth < maxDepth) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? detach((RealmModel) element, depth + 1, maxDepth, cache) : element);
                    }
                    value = list;
                } else {
                    value = null;
                }
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, copy, value);
        }
        return copy;
    }

    // ---- transactions ----

    synchronized void beginUndo() {
        undoTables = new HashMap<>();
        undoValues = new IdentityHashMap<>();
        for (Map.Entry<String, List<RealmModel>> entry : tables.entrySet()) {
            undoTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                undoValues.put(object, values(object));
            }
        }
    }

    synchronized void rollback() {
        if (undoTables == null) {
            return;
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                OWNERS.remove(object);
            }
        }
        tables.clear();
        for (Map.Entry<String, List<RealmModel>> entry : undoTables.entrySet()) {
            tables.put(entry.getKey(), entry.getValue());
            for (RealmModel object : entry.getValue()) {
                OWNERS.put(object, this);
                DELETED.remove(object);
                Object[] values = undoValues.get(object);
                List<Field> fields = fields(object.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), object, values[i]);
                }
            }
        }
        undoTables = null;
        undoValues = null;
        version++;
    }

    synchronized void dropUndo() {
        undoTables = null;
        undoValues = null;
        version++;
    }

    private static Object[] values(RealmModel object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(fields.get(i), object);
            values[i] = value instanceof RealmList ? new RealmList<>((RealmList<?>) value) : value;
        }
        return values;
    }

    // ---- change listeners ----

    /** What a listener saw last: each element and its field values. */
    static List<Object> fingerprint(List<?> items) {
        List<Object> print = new ArrayList<>(items.size());
        for (Object item : items) {
            List<Field> fields = fields(item.getClass());
            Object[] values = new Object[fields.size() + 1];
            values[0] = new Identity(item);
            for (int i = 0; i < fields.size(); i++) {
                Object value = get(fields.get(i), item);
                if (value instanceof RealmModel) {
                    value = new Identity(value);
                } else if (value instanceof List) {
                    List<Object> ids = new ArrayList<>();
                    for (Object element : (List<?>) value) {
                        ids.add(element instanceof RealmModel ? new Identity(element) : element);
                    }
                    value = ids;
                } else if (value instanceof byte[]) {
                    value = Arrays.toString((byte[]) value);
                }
                values[i + 1] = value;
            }
            print.add(Arrays.asList(values));
        }
        return print;
    }

    /** Looks at every registered results list after a commit and calls the listeners of those that changed. */
    void notifyListeners() {
        for (Registration registration : registrations) {
            registration.post();
        }
    }

    static final class Identity {
        final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    /** One listener on one results list, called on the looper of the thread that added it. */
    static final class Registration {
        final RealmResults<?> results;
        final Object listener;
        final Handler handler;
        List<Object> seen;

        Registration(RealmResults<?> results, Object listener) {
            this.results = results;
            this.listener = listener;
            Looper looper = Looper.myLooper();
            this.handler = looper == null ? null : new Handler(looper);
            this.seen = fingerprint(results.snapshotItems());
        }

        void post() {
            if (handler == null) {
                deliver();
            } else {
                handler.post(this::deliver);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void deliver() {
            if (!results.store.registrations.contains(this) || results.realm.isClosed()) {
                return;
            }
            List<Object> now = fingerprint(results.snapshotItems());
            ChangeSet changes = ChangeSet.between(seen, now);
            seen = now;
            if (changes.isEmpty()) {
                return;
            }
            if (listener instanceof OrderedRealmCollectionChangeListener) {
                ((OrderedRealmCollectionChangeListener) listener).onChange(results, changes);
            } else {
                ((RealmChangeListener) listener).onChange(results);
            }
        }
    }

    static final class ChangeSet implements OrderedCollectionChangeSet {
        final int[] deletions;
        final int[] insertions;
        final int[] changes;

        ChangeSet(int[] deletions, int[] insertions, int[] changes) {
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        static ChangeSet between(List<Object> before, List<Object> after) {
            Map<Object, Integer> beforeIndex = new HashMap<>();
            for (int i = 0; i < before.size(); i++) {
                beforeIndex.put(((List<?>) before.get(i)).get(0), i);
            }
            Map<Object, Integer> afterIndex = new HashMap<>();
            for (int i = 0; i < after.size(); i++) {
                afterIndex.put(((List<?>) after.get(i)).get(0), i);
            }
            List<Integer> deletions = new ArrayList<>();
            for (int i = 0; i < before.size(); i++) {
                if (!afterIndex.containsKey(((List<?>) before.get(i)).get(0))) {
                    deletions.add(i);
                }
            }
            List<Integer> insertions = new ArrayList<>();
            List<Integer> changes = new ArrayList<>();
            for (int i = 0; i < after.size(); i++) {
                Integer old = beforeIndex.get(((List<?>) after.get(i)).get(0));
                if (old == null) {
                    insertions.add(i);
                } else if (!before.get(old).equals(after.get(i))) {
                    changes.add(i);
                }
            }
            return new ChangeSet(toArray(deletions), toArray(insertions), toArray(changes));
        }

        private static int[] toArray(List<Integer> list) {
            int[] array = new int[list.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = list.get(i);
            }
            return array;
        }

        boolean isEmpty() {
            return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
        }

        @Override
        public int[] getDeletions() {
            return deletions;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public int[] getChanges() {
            return changes;
        }

        @Override
        public State getState() {
            return State.UPDATE;
        }

        @Override
        public Throwable getError() {
            return null;
        }
    }
}
