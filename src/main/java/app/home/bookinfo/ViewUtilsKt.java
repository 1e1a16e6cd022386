package app.home.bookinfo;

import android.view.ViewGroup;

import kotlin.ranges.RangesKt;

import java.util.Iterator;

public final class ViewUtilsKt {
    /**
     * Yields child indices from the last child, as counted at call time, down to `from`, so
     * removing the current child moves none of those still to come.
     */
    public static Iterator<Integer> childIterator(ViewGroup group, int from) {
        return RangesKt.downTo(group.getChildCount() - 1, from).iterator();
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
