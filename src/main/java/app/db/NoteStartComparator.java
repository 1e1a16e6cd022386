package app.db;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

/**
 * Orders Notes by getStart through compareValues. Any argument that is not a Note throws
 * ClassCastException.
 */
public final class NoteStartComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Note) t1).getStart(), ((Note) t2).getStart());
    }
}
