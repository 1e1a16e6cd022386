package app.dispatch;

// Members of app.dispatch.MultiTask that R8 merged in from libraries: the Firebase
// datatransport event store's query and record lambdas and the Play services messaging RPC's
// retry. Kept here verbatim, out of the build; the libraries keep their own copies.

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import messaging.IntentResolver;
import scheduling.ShiftSetter;
import persistence.EventStore;
import tracking.AnalyticsTracker;
import events.EventBuilder;
import logging.DbLogger;
import tasks.EventPayload;
import tasks.RetryHandler;
import platform.ServiceChecks;
import app.data.RequestDispatcher;
import app.listeners.ApiFunctionSet;
import io.realm.RealmQuery;

final class MultiTask {

    /**
     * If findContextId returns null, the result is FALSE and no events query runs.
     */
    @Override
    public Object queryEventExists(Object obj) {
        DbLogger dbLogger = EventStore.LOGGER;
        EventStore eventStore = (EventStore) this.target;
        Long contextId = eventStore.findContextId((SQLiteDatabase) obj, (EventBuilder) this.extra);
        // LIMIT 1 stops at the first matching event. The id is bound as a string parameter, not
        // concatenated into the SQL.
        return contextId == null ? Boolean.FALSE : (Boolean) EventStore.withCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), RequestDispatcher.MIN_SDK_VERSION);
    }

    /**
     * The payload result must be an Integer.
     */
    @Override
    public Object retryOnAuthError(EventPayload eventPayload) {
        Intent intent = (Intent) this.extra;
        Object obj = IntentResolver.LOCK;
        // A retry through bindService happens only when ServiceChecks.isSupported() is true and
        // the code is 402. Otherwise the same payload is returned.
        return ServiceChecks.isSupported() && ((Integer) eventPayload.getResult()).intValue() == 402 ? IntentResolver.bindService((Context) this.target, intent).continueWith(Runnable::run, ApiFunctionSet.FALLBACK_HANDLER) : eventPayload;
    }

    /**
     * Records the captured events and always returns null.
     */
    @Override
    public Object execute() {
        ShiftSetter shiftSetter = (ShiftSetter) this.target;
        shiftSetter.eventStore.recordEvents((Iterable) this.extra);
        return null;
    }


    // In execute(Realm), Realm.where(Font.class) as R8 inlined it (checkIfValid plus the query's
    // constructor), replaced there by realm.where:
        realm.b();
        RealmQuery where = new RealmQuery<>(realm, Font.class);
}
