package app.realm.sync;

import app.model.DataType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;
import io.realm.internal.r_2;

public final class AnnotationSyncListener implements OrderedRealmCollectionChangeListener {
    public static final AnnotationSyncListener INSTANCE = new AnnotationSyncListener();

    @Override
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        RealmResults results = (RealmResults) obj;
        // Only a change set whose f equals 2 emits an annotation event; the results are never
        // read.
        if (((r_2) changeSet).f == 2) {
            EventBusHolder.bus.emit(DataType.annotation);
        }
    }
}
