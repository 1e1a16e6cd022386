package app.realm.sync;

import app.model.DataType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class CategorySyncListener implements OrderedRealmCollectionChangeListener {
    public static final CategorySyncListener INSTANCE = new CategorySyncListener();

    @Override
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        RealmResults results = (RealmResults) obj;
        // Only an UPDATE change set emits a category event; the results are never read.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            EventBusHolder.bus.onNext(DataType.category);
        }
    }
}
