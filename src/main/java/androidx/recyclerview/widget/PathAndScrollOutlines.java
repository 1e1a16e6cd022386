package androidx.recyclerview.widget;

/**
 * Outlines of the app's own code that the shrinker placed in RecyclerView's package: a path (or
 * any value) followed by a suffix, and a list scrolled by a part of its height.
 */
public final class PathAndScrollOutlines {
    private PathAndScrollOutlines() {
    }

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }

    /** Scrolls a list down by its height divided into parts (3: a third of it), dx across. */
    public static void scrollByPart(RecyclerView view, int parts, int dx) {
        view.scrollBy(dx, view.getHeight() / parts);
    }
}
