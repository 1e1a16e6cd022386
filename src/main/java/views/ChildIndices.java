package views;

import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.ranges.RangesKt;

/**
 * The child positions of a view group from a first index up to its child count (Kotlin's
 * ViewGroup index range, as the shrinker outlined it for the progress-overlay removals).
 */
public final class ChildIndices {
    private ChildIndices() {
    }

    public static Iterator<Integer> iterate(ViewGroup group, int from) {
        return RangesKt.until(from, group.getChildCount()).iterator();
    }
}
