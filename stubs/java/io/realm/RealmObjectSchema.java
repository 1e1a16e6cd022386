// Stand-in for Realm Java's io.realm.RealmObjectSchema (the real library needs its native core,
// which runs only on Android devices). In the in-memory store (stubs/java/io/realm/RealmStore) the
// columns are the fields of the model classes, so adding, renaming or removing a column changes
// what DynamicRealmObject reads and writes beside those fields, and transform() visits each stored
// object of the class.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final BaseRealm realm;
    private final String className;

    RealmObjectSchema(BaseRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private List<RealmModel> objects() {
        synchronized (realm.store) {
            List<RealmModel> table = realm.store.tables.get(className);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    public boolean hasField(String fieldName) {
        for (java.lang.reflect.Field field : RealmStore.fields(realm.store.classes.get(className))) {
            if (field.getName().equals(fieldName)) {
                return true;
            }
        }
        return DynamicRealmObject.extraColumns(realm.store, className).contains(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        realm.checkIfInTransaction();
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        DynamicRealmObject.extraColumns(realm.store, className).add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        realm.checkIfInTransaction();
        if (!DynamicRealmObject.extraColumns(realm.store, className).remove(fieldName) && !hasField(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        for (RealmModel object : objects()) {
            DynamicRealmObject.extraValues(object).remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        realm.checkIfInTransaction();
        for (RealmModel object : objects()) {
            DynamicRealmObject dynamic = new DynamicRealmObject(realm, object);
            Object value = dynamic.get(currentFieldName);
            DynamicRealmObject.extraValues(object).remove(currentFieldName);
            dynamic.set(newFieldName, value);
        }
        Set<String> extra = DynamicRealmObject.extraColumns(realm.store, className);
        extra.remove(currentFieldName);
        if (!hasField(newFieldName)) {
            extra.add(newFieldName);
        }
        return this;
    }

    /** Keys and indexes are read off the model classes here, so these only check the field. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        Set<Object> keys = new HashSet<>();
        for (RealmModel object : objects()) {
            if (!keys.add(new DynamicRealmObject(realm, object).get(fieldName))) {
                throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values");
            }
        }
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        realm.checkIfInTransaction();
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        if (required) {
            for (RealmModel object : objects()) {
                DynamicRealmObject dynamic = new DynamicRealmObject(realm, object);
                if (dynamic.get(fieldName) == null) {
                    throw new IllegalStateException("Field '" + fieldName + "' of '" + className + "' holds null values and cannot be made required.");
                }
            }
        }
        return this;
    }

    private void checkField(String fieldName) {
        realm.checkIfInTransaction();
        if (!hasField(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    public RealmObjectSchema transform(Function function) {
        realm.checkIfInTransaction();
        if (function != null) {
            for (RealmModel object : objects()) {
                function.apply(new DynamicRealmObject(realm, object));
            }
        }
        return this;
    }
}
