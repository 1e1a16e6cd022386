/*
 * Orders InkData items by pageNo ascending, casting both arguments to InkData.
 */
package app.pdf;

import java.util.Comparator;

public final class PointerIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((InkData) t).pageNo, ((InkData) t2).pageNo);
    }
}
