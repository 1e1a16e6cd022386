/*
 * Orders ink colors by their order field, smallest first, so the color with order 1 sorts to the
 * front.
 */
package app.pdf;

import app.bdb.model.BdbInkColor;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ColorComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int intValue;
        intValue = ComparisonsKt.compareValues(((BdbInkColor) obj).order, ((BdbInkColor) obj2).order);
        return intValue;
    }
}
