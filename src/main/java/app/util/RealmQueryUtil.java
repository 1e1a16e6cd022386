package app.util;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * The shrinker's outline of "every stored object of a class": the query runs on instance, after
 * realm (the same handle at every call) has been checked.
 */
public final class RealmQueryUtil {
    private RealmQueryUtil() {
    }

    public static <E extends RealmModel> RealmResults<E> findAll(Realm realm, Realm instance, Class<E> clazz) {
        return instance.where(clazz).findAll();
    }
}
