/*
 * Sorts Notes by getStart in descending order by passing the arguments to compareValues swapped.
 */
package app.db;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

public final class NoteStartDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Note) t2).getStart(), ((Note) t1).getStart());
    }
}
