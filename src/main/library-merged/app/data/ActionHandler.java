// R8-merged library code (datatransport's event batch loader and drop recorder) moved out of app.data.ActionHandler; not built.
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import c7.LogEvent;
import f7.ShiftSetter;
import g7.EventStore;
import g7.StoredEvent;
import g7.StoredEventImpl;
import h7.AnalyticsTracker;
import app.callback.CallbackDispatcher;
import w6.EventType;
import z6.EventBuilder;
import z6.TransportEvent;

import gc.ConsumerObserver;

        int i = 0;
        if (this.kind != 0) {
            EventStore store = (EventStore) this.target;
            EventBuilder requestedPriority = (EventBuilder) this.payload;
            SQLiteDatabase db = (SQLiteDatabase) obj;
            // The requested type is loaded first, so it takes the batch ahead of any other type.
            List<StoredEvent> events = store.loadEvents(db, requestedPriority, store.config.getBatchSize());
            EventType[] values = EventType.values();
            // Fill the remaining batch capacity with events of the other types
            while (true) {
                if (i >= values.length) {
                    break;
                }
                EventType eventType = values[i];
                i++;
                if (eventType != requestedPriority.getType()) {
                    // Example: batch size 50 with 30 events of the requested type leaves 20 for
                    // the others, filled in EventType.values() order. The loop stops once the
                    // batch is full.
                    int restCapacity = store.config.getBatchSize() - events.size();
                    if (restCapacity <= 0) {
                        break;
                    }
                    EventBuilder request = requestedPriority.withType(eventType);
                    events.addAll(store.loadEvents(db, request, restCapacity));
                }
            }
            // Builds a clause like "event_id IN (3,7,9)" from numeric ids, so no quoting is
            // needed. With no events the list is "()".
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder();
            sb.append("event_id");
            sb.append(" IN (");
            for (int i3 = 0; i3 < events.size(); i3++) {
                sb.append(events.get(i3).getId());
                if (i3 < events.size() - 1) {
                    sb.append(',');
                }
            }
            sb.append(')');
            Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
            // After this call hashMap is read as event id to a Set of MetadataEntry.
            EventStore.useCursor(query, new CallbackDispatcher(hashMap, 16));
            ListIterator<StoredEvent> listIterator = events.listIterator();
            while (listIterator.hasNext()) {
                StoredEvent eventEntry = listIterator.next();
                // Events with no metadata rows stay as loaded. The others are replaced in place
                // with the same id and context, so list order is kept.
                if (hashMap.containsKey(eventEntry.getId())) {
                    TransportEvent.Builder eventBuilder = eventEntry.getEvent().toBuilder();
                    Set set = (Set) hashMap.get(eventEntry.getId());
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        EventStore.MetadataEntry metadataEntry = (EventStore.MetadataEntry) it.next();
                        eventBuilder.addMetadata(metadataEntry.key, metadataEntry.value);
                    }
                    long id = eventEntry.getId();
                    EventBuilder context = eventEntry.getContext();
                    TransportEvent event = eventBuilder.build();
                    listIterator.set(new StoredEventImpl(id, context, event));
                }
            }
            return events;
        }

    @Override
    public Object execute() {
        ShiftSetter setter = (ShiftSetter) this.target;
        Map map = (Map) this.payload;
        Objects.requireNonNull(setter);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            setter.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), LogEvent.DropReason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    // RxJava code inlined into ActionHandler (Single.subscribe(onSuccess, onError)) in its event-service branch, replaced there by a call to the library:
                ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
                single.subscribe(observer);
