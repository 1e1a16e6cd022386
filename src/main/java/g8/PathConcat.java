package g8;

/**
 * R8 outline: appends two parts to a builder that already holds the first part and returns the
 * whole string.
 */
public final class PathConcat {
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
