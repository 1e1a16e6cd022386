/*
 * Reads all stored ink colors sorted by their order field in ascending order. They are returned as
 * copies taken out of Realm, and the Realm instance is closed after the read.
 */
package app.db;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.evdator.ebook.db.data.InkColor;

import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

public final class InkColorRepository {

    /**
     * Starts InkColorListInitializer on the IO dispatcher and returns without waiting for it to
     * finish.
     */
    public InkColorRepository() {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InkColorListInitializer(this, null));
    }

    public final List<InkColor> loadInkColors() {
        Realm realm = EventBusHolder.getRealmOrNull();
        // With no realm available, CollectionsKt.emptyList() is returned and nothing is queried or closed.
        if (realm == null) {
            return CollectionsKt.emptyList();
        }

        RealmQuery<InkColor> query = RealmQueryFactory.createQuery(realm, realm, InkColor.class);
        query.sort("order", Sort.ASCENDING);
        // copyFromRealm detaches the results, so the list stays readable after the Realm is closed
        // on the next line.
        List<InkColor> result = realm.copyFromRealm(query.findAll());
        realm.close();

        return result;
    }
}
