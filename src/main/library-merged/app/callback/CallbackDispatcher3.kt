// R8-merged library code (datatransport's dropped-event cleanup case) moved out of app.callback.CallbackDispatcher3; not built.
package app.callback

import android.database.sqlite.SQLiteDatabase

            else -> {
                val store = target as g7.m_2
                val database = o as SQLiteDatabase
                // All dropped-event rows are removed before the upload time is stamped with
                // store.g.a().
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.g.a())
                    .execute()
                null
            }
