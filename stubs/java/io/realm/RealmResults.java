// Stand-in for Realm Java's io.realm.RealmResults (the real library needs its native core, which
// runs only on Android devices). A live list: it runs its query again whenever the in-memory store
// (stubs/java/io/realm/RealmStore) has been written since it last looked; iterators walk a snapshot,
// as the real ones do.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    final BaseRealm realm;
    final RealmStore store;
    final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<E> items;
    private long seenVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.realm = query.realm;
        this.store = query.realm.store;
        this.clazz = query.clazz;
        this.query = query.copy();
    }

    synchronized List<E> snapshotItems() {
        long version = store.version;
        if (items == null || version != seenVersion) {
            items = query.evaluate();
            seenVersion = version;
        }
        List<E> live = new ArrayList<>(items.size());
        for (E item : items) {
            if (RealmStore.ownerOf(item) == store) {
                live.add(item);
            }
        }
        return live;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return snapshotItems().get(location);
    }

    @Override
    public int size() {
        if (!isValid()) {
            return 0;
        }
        return snapshotItems().size();
    }

    @Override
    public Iterator<E> iterator() {
        realm.checkIfValid();
        return snapshotItems().iterator();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public Realm getRealm() {
        realm.checkIfValid();
        if (!(realm instanceof Realm)) {
            throw new IllegalStateException("This method is only available for typed Realms");
        }
        return (Realm) realm;
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public E first() {
        List<E> list = snapshotItems();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(0);
    }

    public E first(E defaultValue) {
        List<E> list = snapshotItems();
        return list.isEmpty() ? defaultValue : list.get(0);
    }

    public E last() {
        List<E> list = snapshotItems();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(list.size() - 1);
    }

    public E last(E defaultValue) {
        List<E> list = snapshotItems();
        return list.isEmpty() ? defaultValue : list.get(list.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        List<E> list = snapshotItems();
        for (E item : list) {
            store.remove((RealmModel) item);
        }
        return !list.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        realm.checkIfInTransaction();
        List<E> list = snapshotItems();
        if (list.isEmpty()) {
            return false;
        }
        store.remove((RealmModel) list.get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.checkIfInTransaction();
        List<E> list = snapshotItems();
        if (list.isEmpty()) {
            return false;
        }
        store.remove((RealmModel) list.get(list.size() - 1));
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkIfInTransaction();
        store.remove((RealmModel) snapshotItems().get(location));
    }

    public Number min(String fieldName) {
        Number min = null;
        for (Number value : numbers(fieldName)) {
            if (min == null || RealmQuery.compareValues(value, min) < 0) {
                min = value;
            }
        }
        return min;
    }

    public Number max(String fieldName) {
        Number max = null;
        for (Number value : numbers(fieldName)) {
            if (max == null || RealmQuery.compareValues(value, max) > 0) {
                max = value;
            }
        }
        return max;
    }

    public Number sum(String fieldName) {
        boolean integral = true;
        long longSum = 0;
        double doubleSum = 0;
        for (Number value : numbers(fieldName)) {
            if (value instanceof Double || value instanceof Float) {
                integral = false;
            }
            longSum += value.longValue();
            doubleSum += value.doubleValue();
        }
        return integral ? (Number) longSum : (Number) doubleSum;
    }

    public double average(String fieldName) {
        List<Number> numbers = numbers(fieldName);
        if (numbers.isEmpty()) {
            return 0;
        }
        return sum(fieldName).doubleValue() / numbers.size();
    }

    private List<Number> numbers(String fieldName) {
        realm.checkIfValid();
        List<Number> numbers = new ArrayList<>();
        for (E item : snapshotItems()) {
            for (Object value : RealmQuery.values(item, fieldName)) {
                if (value instanceof Number) {
                    numbers.add((Number) value);
                }
            }
        }
        return numbers;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    private void register(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        for (RealmStore.Registration registration : store.registrations) {
            if (registration.results == this && registration.listener == listener) {
                return;
            }
        }
        store.registrations.add(new RealmStore.Registration(this, listener));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        unregister(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        unregister(listener);
    }

    private void unregister(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        for (RealmStore.Registration registration : store.registrations) {
            if (registration.results == this && registration.listener == listener) {
                store.registrations.remove(registration);
            }
        }
    }

    public void removeAllChangeListeners() {
        for (RealmStore.Registration registration : store.registrations) {
            if (registration.results == this) {
                store.registrations.remove(registration);
            }
        }
    }
}
