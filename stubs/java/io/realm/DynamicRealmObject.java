// Stand-in for Realm Java's io.realm.DynamicRealmObject (the real library needs its native core,
// which runs only on Android devices): reads and writes one stored object's columns by name. A
// column that a migration added beside the model class's own fields is kept in a side table.
package io.realm;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DynamicRealmObject extends RealmObject {
    private static final Map<String, Set<String>> EXTRA_COLUMNS = new HashMap<>();
    private static final Map<Object, Map<String, Object>> EXTRA_VALUES = Collections.synchronizedMap(new IdentityHashMap<>());

    private final BaseRealm realm;
    private final RealmModel object;

    DynamicRealmObject(BaseRealm realm, RealmModel object) {
        this.realm = realm;
        this.object = object;
    }

    static synchronized Set<String> extraColumns(RealmStore store, String className) {
        return EXTRA_COLUMNS.computeIfAbsent(store.path + "#" + className, key -> new LinkedHashSet<>());
    }

    static Map<String, Object> extraValues(Object object) {
        return EXTRA_VALUES.computeIfAbsent(object, key -> new HashMap<>());
    }

    private Field field(String fieldName) {
        for (Field field : RealmStore.fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    public Object get(String fieldName) {
        realm.checkIfValid();
        Field field = field(fieldName);
        if (field != null) {
            return RealmStore.get(field, object);
        }
        if (!extraColumns(realm.store, RealmStore.tableName(object.getClass())).contains(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return extraValues(object).get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public int getInt(String fieldName) {
        Object value = get(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public long getLong(String fieldName) {
        Object value = get(fieldName);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean getBoolean(String fieldName) {
        return Boolean.TRUE.equals(get(fieldName));
    }

    public void set(String fieldName, Object value) {
        realm.checkIfInTransaction();
        Field field = field(fieldName);
        if (field != null) {
            RealmStore.set(field, object, value);
        } else {
            extraValues(object).put(fieldName, value);
        }
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }
}
