package app.callback;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.RealmQuery;

public final class RealmQueryHelper {
    public static Object findFirstByField(BaseRealm realm, RealmQuery query, String field, String value, int flags) {
        // Adds the field condition (flags 1: case-sensitive) to the query made on realm, then
        // returns its first match.
        query.equalTo(field, value, flags == 1 ? Case.SENSITIVE : Case.INSENSITIVE);
        return query.findFirst();
    }
}
