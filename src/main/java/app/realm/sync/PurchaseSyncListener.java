package app.realm.sync;

import app.model.DataType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class PurchaseSyncListener implements OrderedRealmCollectionChangeListener {
    public static final PurchaseSyncListener INSTANCE = new PurchaseSyncListener();

    @Override
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        RealmResults results = (RealmResults) obj;
        // Only an UPDATE change set emits a purchase event; the results themselves are
        // never read.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            EventBusHolder.bus.onNext(DataType.purchase);
        }
    }
}
