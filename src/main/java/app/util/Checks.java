package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks of the generated binding code, as Kotlin makes them: a null value
 * fails with the name it was given.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
