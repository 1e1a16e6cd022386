/*
 * Keeps a holder's LiveData in step with a Realm search-history query by posting a detached copy
 * of the results each time they change, once they are loaded.
 */
package app.db;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class HistoryResultsListener implements RealmChangeListener<RealmResults<com.evdator.ebook.db.data.SearchHistory>> {

    public final SearchHistoryLive.HistoryHolder $holder;

    public HistoryResultsListener(final SearchHistoryLive.HistoryHolder holder) {
        super();

        $holder = holder;
    }

    @Override
    public final void onChange(RealmResults<com.evdator.ebook.db.data.SearchHistory> changed) {
        SearchHistoryLive.HistoryHolder holder = $holder;
        RealmResults<com.evdator.ebook.db.data.SearchHistory> results = changed;

        // Results from an async query can fire before loading, so those are skipped; copyFromRealm
        // yields unmanaged objects that observers can read off the Realm thread, and postValue
        // allows delivery from any thread.
        if (results.isLoaded()) {
            holder.historyLiveData.postValue(holder.realm.copyFromRealm(results));
        }
    }
}
