// Realm code inlined into app.realm.sync.RealmLiveData (RealmResults.addChangeListener in its activation), replaced there by a call to the library; not built.
package app.realm.sync;

import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;

    // In g() (LiveData.onActive), results.addChangeListener(listener):
        results.e(listener);
        OsResults osResults = results.i;
        // Registers the forwarder so later changes to the results reach this live data.
        osResults.a(results, new ObservableCollection.b_2<>(listener));
