/*
 * Bundles a Realm, a LiveData of search-history lists and the change listener that feeds it, so
 * the listener reaches both through a single reference.
 */
package app.db;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.SearchHistory;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.List;

public final class SearchHistoryLive {
    public final class HistoryHolder {
        public final Realm realm;
        public final MutableLiveData<List<SearchHistory>> historyLiveData;
        public final RealmChangeListener<RealmResults<SearchHistory>> realmListener;

        public HistoryHolder(Realm realm) {
            this.realm = realm;
            historyLiveData = new MutableLiveData<>();
            // Passing this binds the listener to this holder's realm and LiveData; it posts
            // nothing until it is added to a RealmResults.
            realmListener = new HistoryResultsListener(this);
        }
    }
}
