/*
 * Realm change listener that passes each new RealmResults to the RealmLiveData it was built for,
 * by calling setValue, which notifies that LiveData's active observers.
 */
package app.realm.sync;

import app.db.CommonUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class RealmLiveDataForwarder implements RealmChangeListener {
    public final RealmLiveData liveData;

    public RealmLiveDataForwarder(RealmLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChange(Object obj) {
        RealmLiveData target = this.liveData;
        RealmResults results = (RealmResults) obj;
        CommonUtil.checkParameterNotNull(target, "this$0");
        target.setValue(results);
    }
}
