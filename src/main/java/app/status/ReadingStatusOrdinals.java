package app.status;

/**
 * Helpers R8 leaves for enums it turned into ints: a value is the constant's ordinal plus one and
 * 0 stands for null. The constant names of these enums are not kept in the code, so a value is
 * named and parsed by its number.
 */
public final class ReadingStatusOrdinals {
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int hashOf(int value) {
        return ordinal(value);
    }

    /** The values of an enum with count constants, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static void requireValid(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static String name(int value) {
        if (value == 0) {
            throw null;
        }
        return String.valueOf(value);
    }

    public static String nameOrNull(int value) {
        return value == 0 ? "null" : String.valueOf(value);
    }

    public static int valueOf(String name) {
        return Integer.parseInt(name);
    }
}
