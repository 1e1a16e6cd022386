package app.callback;

import io.realm.RealmQuery;

public final class RealmQueryHelper {
    public static Object findFirstByField(io.realm.a_2 realm, RealmQuery query, String field, String value, int flags) {
        // Calls realm.b() before adding the field condition, then returns query.e(). flags pass
        // through unchanged.
        realm.b();
        query.c(field, value, flags);
        return query.e();
    }
}
