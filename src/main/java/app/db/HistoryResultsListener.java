package app.db;

import io.realm.b0_2;
import io.realm.k0_2;

/**
 * Pushes changed search-history results into the owning holder's LiveData.
 */
public final class HistoryResultsListener implements b0_2 {

    public final SearchHistoryLive.HistoryHolder $holder;

    public HistoryResultsListener(final SearchHistoryLive.HistoryHolder holder) {
        super();

        $holder = holder;
    }

    @Override
    public final void a(Object changed) {
        SearchHistoryLive.HistoryHolder holder = $holder;
        io.realm.v results = (k0_2) changed;

        // A change is dropped unless this check on the results passes.
        if (results.i.f()) {
            holder.historyLiveData.l(holder.realm.u(results));
        }
    }
}
