package app.check;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null check of a parameter whose enum type R8 turned into an int (0 stands for null, any other
 * value for ordinal + 1).
 */
public final class ValueChecks {

    public static void checkValue(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }
}
