package app.db;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

/**
 * Orders Notes by getStart through c.e_2.h. Any argument that is not a Note throws
 * ClassCastException.
 */
public final class NoteStartComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return c.e_2.h(((Note) t1).getStart(), ((Note) t2).getStart());
    }
}
