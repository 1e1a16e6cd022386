package app.home.bookinfo;

import android.view.ViewGroup;

import kotlin.ranges.RangesKt;

import java.util.Iterator;

public final class ViewUtilsKt {
    /**
     * Yields child indices from `from` up to, but not including, the child count read once at call
     * time.
     */
    public static Iterator<Integer> childIterator(ViewGroup group, int from) {
        return RangesKt.until(from, group.getChildCount()).iterator();
    }

    /**
     * Appends first, separator and second, in that order, with nothing in between.
     */
    public static void appendTriple(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }
}
