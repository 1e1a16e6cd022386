// R8-merged library code (datatransport's db-open timeout and row-count cases) moved out of app.data.ApiFunctions; not built.
package app.data;

import android.database.Cursor;

import g7.EventStore;
import h7.LockTimeoutException;
import w6.DbLogger;
import io.realm.RealmQuery;

            case 16:
                Throwable throwable = (Throwable) obj;
                DbLogger dbLogger = EventStore.LOGGER;
                // Always throws. The original failure is kept as the cause.
                throw new LockTimeoutException("Timed out while trying to open db.", throwable);
            default:
                // Reads only the first row. An empty cursor gives null rather than 0.
                Cursor cursor = (Cursor) obj;
                DbLogger dbLogger2 = EventStore.LOGGER;
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;

    // Realm code inlined into ApiFunctions (Realm.where(...)), replaced there by calls to the library:
    // In execute, Realm.where(...):
        r.b();
        new RealmQuery<>(r, InkColor.class).d().c();
