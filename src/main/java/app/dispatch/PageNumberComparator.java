/*
 * Orders notes by ascending page number for the page-sorted annotation list; notes on equal pages
 * compare as equal.
 */
package app.dispatch;

import app.bdb.model.BdbNote;

import java.util.Comparator;

public final class PageNumberComparator<T> implements Comparator {

    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((BdbNote) a).page, ((BdbNote) b).page);
    }
}
