package app.realm.sync;

import app.model.DataType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class FontSyncListener implements OrderedRealmCollectionChangeListener {
    public static final FontSyncListener INSTANCE = new FontSyncListener();

    @Override
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        RealmResults results = (RealmResults) obj;
        // Only an UPDATE change set emits a font event; the results are never read.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            EventBusHolder.bus.onNext(DataType.font);
        }
    }
}
