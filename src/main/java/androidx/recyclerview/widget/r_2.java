package androidx.recyclerview.widget;

/**
 * A string-joining outline of the app's own code that the shrinker placed in RecyclerView's
 * package: a path (or any value) followed by a suffix.
 */
public final class r_2 {
    private r_2() {
    }

    public static String b(Object value, String suffix) {
        return value + suffix;
    }
}
