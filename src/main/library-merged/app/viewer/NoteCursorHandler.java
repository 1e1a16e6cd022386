// R8-merged library code (datatransport's event-store cursor reader: rows and payload chunks into events) moved out of app.viewer.NoteCursorHandler; not built.
package app.viewer;

import android.database.Cursor;

import java.util.List;
import java.util.Objects;

    /**
     * Reads the cursor from its current position to the end and appends one entry per row, in
     * cursor order. An empty cursor leaves out unchanged. Always returns null.
     */
    @Override
    public Object a(Object cursorObj) {
        g7.m_2 eventStore = (g7.m_2) owner;
        List out = (List) target;
        z6.q_2 vectorClock = (z6.q_2) extra;
        Cursor it = (Cursor) cursorObj;

        w6.b_2 defaultEncoding = g7.m_2.k;
        // Fails before any row is read when owner is null, even if the cursor is empty.
        Objects.requireNonNull(eventStore);
        while (it.moveToNext()) {
            long id = it.getLong(0);
            // Column 7 decides where the payload comes from: any non-zero value means column 5
            // holds the bytes.
            boolean hasPayload = it.getInt(7) != 0;
            z6.m_2.a_2 eventBuilder = z6.m_2.a();
            eventBuilder.f(it.getString(1));
            eventBuilder.e(it.getLong(2));
            eventBuilder.g(it.getLong(3));

            if (hasPayload) {
                // the payload bytes are stored in the row itself
                String encodingName = it.getString(4);
                // A NULL encoding name in column 4 falls back to g7.m_2.k.
                eventBuilder.d(new z6.l_2(encodingName == null ? g7.m_2.k : new w6.b_2(encodingName),
                        it.getBlob(5)));
            } else {
                // the payload bytes are stored in event_payloads, read in sequence order
                String encodingName = it.getString(4);
                // Ordered by sequence_num so the chunks are combined in stored order. The row id
                // is passed as a bound string argument.
                eventBuilder.d(new z6.l_2(encodingName == null ? g7.m_2.k : new w6.b_2(encodingName),
                        (byte[]) g7.m_2.n(eventStore.i().query(
                                "event_payloads",
                                new String[] { "bytes" },
                                "event_id = ?",
                                new String[] { String.valueOf(id) },
                                null,
                                null,
                                "sequence_num"), q2.f_2.p)));
            }

            // Checked first so that a NULL column leaves the builder value unset instead of being
            // read as a number.
            if (!it.isNull(6)) {
                Integer sequenceNumber = it.getInt(6);
                ((z6.h_2.b_2) eventBuilder).b = sequenceNumber;
            }

            z6.m_2 ev = eventBuilder.b();
            // Every entry built by this call shares the same vectorClock object.
            out.add(new g7.b_2(id, vectorClock, ev));
        }

        return null;
    }
