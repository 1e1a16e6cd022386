// R8-merged library code (datatransport's event-store callback: the schema step and the metrics snapshot read) moved out of app.epub.viewer.ReaderTaskCallback; not built.
package app.epub.viewer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.viewer.CaseDispatcher;

import callbacks.Callback;
import metrics.LogEvent;
import metrics.LogEvent.DropReason;
import metrics.LogEventBatch;
import metrics.MetricsSnapshot;
import metrics.MetricsState;
import metrics.StorageLimits;
import metrics.StorageLimitsHolder;
import logging.EventLog;
import persistence.EventStore;
import persistence.LastMetricsUploadMapper;
import persistence.LimitsConfig;
import persistence.LimitsHolder;
import transport.DbLogger;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

    @Override
    public final Object process(Object arg) {
        // Mode 2 expects an EventStore owner, two SQL strings and the database as arg. Every other
        // mode expects a Map payload, a MetricsSnapshot.Builder target and a Cursor arg.
        switch (mode) {
            case 2: {
                EventStore eventStore = (EventStore) owner;
                String createSql = (String) payload;
                String querySql = (String) target;
                SQLiteDatabase db = (SQLiteDatabase) arg;
                DbLogger logger = EventStore.logger;
                Objects.requireNonNull(eventStore);
                // The statement from payload runs before the query from target, so the query can
                // rely on what that statement sets up.
                db.compileStatement(createSql).execute();
                EventStore.queryWith(db.rawQuery(querySql, null),
                        new CaseDispatcher(eventStore, 18));
                // Rows with 16 or more attempts are deleted only after the query rows have been
                // dispatched, so those rows are still seen first.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                LogEvent.DropReason reason;
                EventStore eventStore = (EventStore) owner;
                Map map = (Map) payload;
                MetricsSnapshot.Builder builder = (MetricsSnapshot.Builder) target;
                Cursor cursor = (Cursor) arg;
                DbLogger logger = EventStore.logger;
                Objects.requireNonNull(eventStore);
                LogEvent.DropReason unknownReason = LogEvent.DropReason.REASON_UNKNOWN;
                // Cursor columns are 0 for the batch key, 1 for the drop reason code and 2 for the
                // event time. Codes map 0 to REASON_UNKNOWN, 1 to MESSAGE_TOO_OLD, 2 to
                // CACHE_FULL, 3 to PAYLOAD_TOO_BIG, 4 to MAX_RETRIES_REACHED, 5 to INVALID_PAYLOD
                // and 6 to SERVER_ERROR. Any other code logs a warning and becomes REASON_UNKNOWN.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    int dropReasonInt = cursor.getInt(1);
                    DropReason dropReason = unknownReason;
                    if (dropReasonInt != 0) {
                        dropReason = DropReason.MESSAGE_TOO_OLD;
                        if (dropReasonInt != 1) {
                            dropReason = DropReason.CACHE_FULL;
                            if (dropReasonInt != 2) {
                                dropReason = DropReason.PAYLOAD_TOO_BIG;
                                if (dropReasonInt != 3) {
                                    dropReason = DropReason.MAX_RETRIES_REACHED;
                                    if (dropReasonInt != 4) {
                                        dropReason = DropReason.INVALID_PAYLOD;
                                        if (dropReasonInt != 5) {
                                            reason = DropReason.SERVER_ERROR;
                                            if (dropReasonInt != 6) {
                                                EventLog.warn(
                                                        "SQLiteEventStore",
                                                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                        dropReasonInt);
                                                dropReason = unknownReason;
                                            } else {
                                                dropReason = reason;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    long timeLong = cursor.getLong(2);
                    // Events are grouped by key, and lists already in the map are appended to
                    // rather than replaced.
                    if (!map.containsKey(key)) {
                        map.put(key, new ArrayList());
                    }
                    ((List) map.get(key)).add(new LogEvent(timeLong, dropReason));
                }
                // Every key in the map becomes one batch, including keys present before this call.
                // An empty cursor with an empty map gives no batches.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int defaultCount = LogEventBatch.DEFAULT_COUNT;
                    new ArrayList<>();
                    builder.batches.add(
                            new LogEventBatch(
                                    (String) entry.getKey(),
                                    Collections.unmodifiableList((List) entry.getValue())));
                }
                // The current time is read once, before the transaction, and handed to the mapper.
                long now = eventStore.clock.now();
                SQLiteDatabase dbExecuteSession = eventStore.openDatabase();
                // endTransaction runs in finally, so a failing query still ends the transaction;
                // it is marked successful only if the query returned.
                dbExecuteSession.beginTransaction();
                MetricsState state;
                try {
                    state =
                            (MetricsState)
                                    EventStore.queryWith(
                                            dbExecuteSession.rawQuery(
                                                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                                    new String[0]),
                                            new LastMetricsUploadMapper(now));
                    dbExecuteSession.setTransactionSuccessful();
                } finally {
                    dbExecuteSession.endTransaction();
                }
                builder.state = state;
                // Database size in bytes is page_count times page_size. For example, 250 pages of
                // 4096 bytes give 1,024,000. It is paired with maxBytes from LimitsHolder.
                long pageCount =
                        eventStore
                                .openDatabase()
                                .compileStatement("PRAGMA page_count")
                                .simpleQueryForLong();
                long pageSize =
                        eventStore
                                .openDatabase()
                                .compileStatement("PRAGMA page_size")
                                .simpleQueryForLong();
                LimitsConfig limitsConfig = (LimitsConfig) LimitsHolder.limits;
                builder.limits =
                        new StorageLimitsHolder(
                                new StorageLimits(
                                        pageCount * pageSize, limitsConfig.maxBytes));
                builder.extras = eventStore.provider.get();
                return new MetricsSnapshot(
                        builder.state,
                        Collections.unmodifiableList(builder.batches),
                        builder.limits,
                        builder.extras);
            }
        }
    }
