// R8-merged library code (datatransport's event insert into its SQLite store) moved out of app.data.EventWriteTransaction; not built.
package app.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import eventstore.EventStore;
import eventstore.EventStore.DatabaseCallback;
import metrics.LogEvent;
import transport.priority.PriorityMapping;
import logging.DbLogger;
import events.EventBuilder;
import events.TransportEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

    /**
     * Runs with obj as the open SQLiteDatabase. Returns the new events row id, or -1 when the
     * store is full.
     */
    @Override
    public final Object insertEvent(Object obj) {
        Long l;
        EventStore eventStore = (EventStore) this.store;
        TransportEvent transportEvent = (TransportEvent) this.event;
        EventBuilder eventBuilder = (EventBuilder) this.context;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        DbLogger dbLogger = EventStore.logger;
        // Size in bytes is page_count times page_size; 1000 pages of 4096 bytes gives 4,096,000.
        long simpleQueryForLong = eventStore.db().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.db().compileStatement("PRAGMA page_size").simpleQueryForLong();
        // At or above the limit, the event is recorded as a CACHE_FULL drop and no row is written.
        if (simpleQueryForLong >= eventStore.limits.maxDbSize()) {
            eventStore.recordDrop(1L, LogEvent.DropReason.CACHE_FULL, transportEvent.transportName());
            return -1L;
        }
        // An existing transport_contexts row is reused; otherwise one is created with
        // next_request_ms 0.
        Long findContextId = eventStore.findContextId(sQLiteDatabase, eventBuilder);
        if (findContextId != null) {
            l = findContextId;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", eventBuilder.backendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(eventBuilder.priority())));
            contentValues.put("next_request_ms", 0);
            if (eventBuilder.extras() != null) {
                // Flag 0 is Base64.DEFAULT.
                contentValues.put("extras", Base64.encodeToString(eventBuilder.extras(), 0));
            }
            l = Long.valueOf(sQLiteDatabase.insert("transport_contexts", null, contentValues));
        }
        long longValue = l.longValue();
        int maxPayloadSize = eventStore.limits.maxPayloadSize();
        byte[] bArr = transportEvent.payload().bytes;
        // A payload exactly at the limit still counts as inline.
        boolean z = bArr.length <= maxPayloadSize;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", Long.valueOf(longValue));
        contentValues2.put("transport_name", transportEvent.transportName());
        contentValues2.put("timestamp_ms", Long.valueOf(transportEvent.timestampMs()));
        contentValues2.put("uptime_ms", Long.valueOf(transportEvent.uptimeMs()));
        contentValues2.put("payload_encoding", transportEvent.payload().encoding.name);
        contentValues2.put("code", transportEvent.code());
        contentValues2.put("num_attempts", 0);
        contentValues2.put("inline", Boolean.valueOf(z));
        // An oversized payload leaves an empty blob here, and its bytes go to event_payloads.
        contentValues2.put("payload", z ? transportEvent.payload().bytes : new byte[0]);
        long insert = sQLiteDatabase.insert("events", null, contentValues2);
        // Payloads over the size limit are stored in chunks in event_payloads
        if (!z) {
            // The chunk count rounds up: 2500 bytes with a limit of 1000 gives 3 chunks of 1000,
            // 1000 and 500.
            int ceil = (int) Math.ceil((double) bArr.length / maxPayloadSize);
            int i2 = 1;
            while (i2 <= ceil) {
                // Chunk i covers bytes [(i-1)*limit, min(i*limit, length)), and sequence_num
                // starts at 1.
                byte[] copyOfRange = Arrays.copyOfRange(bArr, (i2 - 1) * maxPayloadSize, Math.min(i2 * maxPayloadSize, bArr.length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(i2));
                contentValues3.put("bytes", copyOfRange);
                sQLiteDatabase.insert("event_payloads", null, contentValues3);
                i2++;
            }
        }
        // Each metadata entry becomes one event_metadata row keyed by the new event id.
        for (Map.Entry next : Collections.unmodifiableMap(transportEvent.metadata()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            String str = (String) next.getKey();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", str);
            contentValues4.put("value", (String) next.getValue());
            sQLiteDatabase.insert("event_metadata", null, contentValues4);
        }
        return Long.valueOf(insert);
    }
