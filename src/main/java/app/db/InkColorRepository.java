package app.db;

import com.evdator.ebook.db.data.InkColor;

import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import ud.j0_2;

import java.util.List;

public final class InkColorRepository {

    public InkColorRepository() {
        c.b_2.g(cd.k_2.b(j0_2.b), null, 0, new InkColorListInitializer(this, null), 3, null);
    }

    /**
     * Colors come back sorted by their "order" field, lowest first.
     */
    public final List<InkColor> loadInkColors() {
        Realm realm = EventBusHolder.getRealmOrNull();
        // With no realm available, dd.k_2.f is returned and nothing is queried or closed.
        if (realm == null) {
            return dd.k_2.f;
        }

        RealmQuery query = RealmQueryFactory.createQuery(realm, realm, InkColor.class);
        query.sort("order", Sort.ASCENDING);
        List<InkColor> result = realm.u(query.d());
        // The result is taken before the realm is closed.
        realm.close();

        return result;
    }
}
