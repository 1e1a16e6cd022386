// R8-merged library code (datatransport's metadata cursor reader, Firebase Messaging's auto-init consumer, a scheduled-task canceller) moved out of app.callback.CallbackDispatcher; not built.
package app.callback;

import android.database.Cursor;
import com.google.firebase.messaging.FirebaseMessaging;
import app.eventstore.EventStore;
import app.messaging.GlideRequest;
import app.tasks.EventListener;
import app.tasks.EventPayload;
import app.tasks.Task;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

            default: {
                Map<Long, Set<EventStore.MetadataEntry>> map =
                        (Map<Long, Set<EventStore.MetadataEntry>>) target;
                Cursor cursor = (Cursor) t;
                // Reads from the cursor's current position to its end and leaves it open. Column 0
                // is the key and columns 1 and 2 fill the entry.
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    Set<EventStore.MetadataEntry> entries = map.get(key);
                    // Rows that share a key go into one set, which is created on first sight and
                    // stored in the caller's map in place.
                    if (entries == null) {
                        entries = new HashSet<>();
                        map.put(key, entries);
                    }
                    entries.add(new EventStore.MetadataEntry(
                            cursor.getString(1),
                            cursor.getString(2),
                            null
                    ));
                }
                // The result is the mutated map, not the return value, which is always null.
                return null;
            }

    /**
     * 값을 소비할 때 호출됩니다.
     * @param t 소비할 객체입니다.
     */
    @Override
    public void accept(Object t) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        GlideRequest request = (GlideRequest) t;

        // When this check fails the request is dropped without being started.
        if (messaging.g.b()) {
            request.start();
        }
    }

    /**
     * 예약된 작업을 취소합니다.
     * @param payload 이벤트 페이로드입니다.
     */
    @Override
    public void onComplete(EventPayload payload) {
        ((ScheduledFuture) target).cancel(false);
    }
