// R8-merged library code (datatransport's SQLiteEventStore cursor case of the apply group) moved out of app.listeners.ListenerDispatcher; not built.
package app.listeners

import android.database.Cursor
import g7.m_2

            else -> {
                (target as m_2).let { store ->
                    (o as Cursor).let { data ->
                        while (data.moveToNext()) {
                            // Each row supplies an int in column 0 and a string in column 1. An
                            // empty cursor makes no calls. This branch always returns null.
                            store.b(data.getInt(0), c7.c_2.a_2.MESSAGE_TOO_OLD, data.getString(1))
                        }
                    }
                }
                null
            }
