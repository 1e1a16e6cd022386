/*
 * Orders InkData items by drawingData.childNum ascending; eraseStrokes applies it after the pageNo
 * sort.
 */
package app.pdf;

import java.util.Comparator;

public final class StrokeChildComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((InkData) t).drawingData.childNum, ((InkData) t2).drawingData.childNum);
    }
}
