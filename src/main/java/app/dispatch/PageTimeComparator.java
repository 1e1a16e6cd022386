/*
 * Orders notes by their date field, which holds zero-padded "yyyy-MM-dd HH:mm:ss" text, so text
 * order matches time order.
 */
package app.dispatch;

import app.bdb.model.BdbNote;

import java.util.Comparator;

// newest first
public final class PageTimeComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((BdbNote) b).date, ((BdbNote) a).date);
    }
}
