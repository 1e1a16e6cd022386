package app.realm.sync;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;
import io.realm.log.RealmLog;
import io.realm.v;

public final class RealmLiveData<T extends RealmModel> extends LiveData<RealmResults<T>> {
    public final RealmChangeListener<RealmResults<T>> listener;
    public final RealmResults<T> results;

    @Override
    public void g() {
        // Nothing is registered unless this check on the native results passes.
        if (!this.results.i.f()) {
            return;
        }
        RealmResults<T> results = this.results;
        RealmChangeListener<RealmResults<T>> listener = this.listener;
        results.e(listener);
        OsResults osResults = results.i;
        // Registers the forwarder so later changes to the results reach this live data.
        osResults.a(results, new ObservableCollection.b_2<>(listener));
        // When this check holds, the current results are pushed right away instead of waiting for
        // the next change.
        if (this.results.g()) {
            k(this.results);
        }
    }

    @Override
    public void h() {
        v collection = this.results;
        RealmChangeListener<RealmResults<T>> listener = this.listener;
        // A null listener is rejected before the Realm state is checked.
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // A closed Realm only logs a warning; removal is still attempted.
        if (collection.f.l()) {
            RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.", collection.f.g_2.c);
        }
        collection.i.h(collection, listener);
    }

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        // Created once here, so the same instance is added in g() and removed in h().
        this.listener = new RealmLiveDataForwarder(this);
    }
}
