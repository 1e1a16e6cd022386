package textutil;

/**
 * Appends two parts to a builder and returns the text.
 */
public final class PathConcat {
    public static String join(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
