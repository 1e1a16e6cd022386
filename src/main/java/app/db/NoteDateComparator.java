package app.db;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

/**
 * Orders Notes by getDate through compareValues. As a raw Comparator, it throws ClassCastException for
 * any argument that is not a Note.
 */
public final class NoteDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Note) t1).getDate(), ((Note) t2).getDate());
    }
}
