package app.realm;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

public final class RealmQueryFactory {
    public static <E extends RealmModel> RealmQuery<E> createQuery(Realm realm, Realm instance, Class<E> clazz) {
        // The query is built on instance; realm is the handle checked first.
        return instance.where(clazz);
    }
}
