// R8-merged library code (datatransport's transport-context query, the default case) moved out of app.data.ApiDispatcher; not built.
package app.data;

import android.database.sqlite.SQLiteDatabase;

            default: {
                // Every kind without its own case reads the transport contexts that have events.
                SQLiteDatabase db = (SQLiteDatabase) inp;
                w6.b_2 encoding = g7.m_2.k;

                // distinct returns each transport context once, even when many events point to it.
                String str = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                return (List) g7.m_2.n(db.rawQuery(str, new String[0]), CursorFunctions.READ_CURSOR_LIST);
            }
