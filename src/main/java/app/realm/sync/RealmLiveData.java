package app.realm.sync;

import androidx.lifecycle.MutableLiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.log.RealmLog;

public final class RealmLiveData<T extends RealmModel> extends MutableLiveData<RealmResults<T>> {
    public final RealmChangeListener<RealmResults<T>> listener;
    public final RealmResults<T> results;

    @Override
    protected void onActive() {
        // Nothing is registered unless the results are still valid.
        if (!this.results.isValid()) {
            return;
        }
        RealmResults<T> results = this.results;
        RealmChangeListener<RealmResults<T>> listener = this.listener;
        // Registers the forwarder so later changes to the results reach this live data.
        results.addChangeListener(listener);
        // When the results are loaded, they are pushed right away instead of waiting for the next
        // change.
        if (this.results.isLoaded()) {
            setValue(this.results);
        }
    }

    @Override
    protected void onInactive() {
        RealmResults<T> collection = this.results;
        RealmChangeListener<RealmResults<T>> listener = this.listener;
        // A null listener is rejected before the Realm state is checked.
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // A closed Realm only logs a warning; removal is still attempted.
        if (!collection.isValid()) {
            RealmLog.warn("Calling removeChangeListener on a closed Realm, make sure to close all listeners before closing the Realm.");
        }
        collection.removeChangeListener(listener);
    }

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        // Created once here, so the same instance is added in onActive() and removed in onInactive().
        this.listener = new RealmLiveDataForwarder(this);
    }
}
