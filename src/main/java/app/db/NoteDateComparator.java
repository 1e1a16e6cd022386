package app.db;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

/**
 * Orders Notes by getDate through c.e_2.h. As a raw Comparator, it throws ClassCastException for
 * any argument that is not a Note.
 */
public final class NoteDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return c.e_2.h(((Note) t1).getDate(), ((Note) t2).getDate());
    }
}
