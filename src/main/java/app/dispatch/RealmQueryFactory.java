package app.dispatch;


import io.realm.Realm;
import io.realm.RealmQuery;

public final class RealmQueryFactory {
    /**
     * Checks the captured value and the realm, then starts a query on the given model class (where()
     * checks that the realm is open).
     */
    public static RealmQuery createRealmQuery(String paramName, String paramDescription, Realm realm, String realmVariableName, Realm realmInstance, Class modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramName, paramDescription);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, realmVariableName);
        // The query is built on realmInstance, not on the checked realm. Every caller here passes
        // the same Realm for both.
        return realmInstance.where(modelClass);
    }
}
