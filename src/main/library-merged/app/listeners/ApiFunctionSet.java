// R8-merged library code (datatransport's row-count cursor case, a payload handler) moved out of app.listeners.ApiFunctionSet; not built.
package app.listeners;

import android.database.Cursor;

import app.events.EventPayload;
import app.events.PayloadHandler;
import app.eventstore.EventStore;
import app.logging.DbLogger;

            case 10:
            case 11:
            case 12:
            case 13:
            default:
                Cursor cursor = (Cursor) obj;
                DbLogger logger = EventStore.DEFAULT_LOGGER;
                // Reads the first column of the next row, or 0 when no row remains.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;

    @Override // app.events.PayloadHandler
    public Object handle(EventPayload eventPayload) {
        Object value = Holder.VALUE;
        return value;
    }
