// R8-merged library code (datatransport's event-store callback: failed events recorded from a cursor, kind 18) moved out of app.viewer.CaseDispatcher; not built.
package app.viewer;

import android.database.Cursor;

public final class CaseDispatcher implements g7.m_2.b_2 {

    @Override
    public Object apply(Object input) {
        switch (kind) {
            default: {
                g7.m_2 eventStore = (g7.m_2) target;
                Cursor cursor = (Cursor) input;

                // Reading starts from the cursor's current position, so rows already passed are
                // skipped. The cursor is left open for its owner to close.
                while (cursor.moveToNext()) {
                    // Column 0 is read as an int and column 1 as a string, so the query behind the
                    // cursor must keep that column order.
                    int kodeType = cursor.getInt(0);
                    String event = cursor.getString(1);
                    eventStore.b(kodeType, c7.c_2.a_2.MAX_RETRIES_REACHED, event);
                }
                return null;
            }
        }
    }
}
