/*
 * Orders InkData items by drawingData.childNum, lowest first, so later-numbered strokes sort after
 * earlier ones.
 */
package app.pdf;

import java.util.Comparator;

public final class ChildNumComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((InkData) t).drawingData.childNum, ((InkData) t2).drawingData.childNum);
    }
}
