package app.realm;

import io.realm.RealmQuery;
import io.realm.y_2;

public final class RealmQueryFactory {
    public static RealmQuery createQuery(y_2 realm, y_2 instance, Class clazz) {
        realm.b();
        // The query is built on instance; realm is only used for the b() call that must run first.
        return new RealmQuery<>(instance, clazz);
    }
}
