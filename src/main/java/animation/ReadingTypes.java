/*
 * Maps the three int codes of the reading-type constants to their names and back. It also holds
 * the linear interpolation helper that FloatArrayInterpolator calls.
 */
package animation;

import java.util.Objects;

// Int-encoded ReadingType constants: 1 = ALL, 2 = READING, 3 = NOT_DONE_YET.
public final class ReadingTypes {
    /**
     * Computes (f - f2) * f3 + f4. With f = 4, f2 = 2, f3 = 0.5 and f4 = 2 the result is 3,
     * halfway from f2 toward f when f4 equals f2.
     */
    public static float lerp(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Any code other than 1, 2 or 3 ends in a thrown NullPointerException.
     */
    public static String typeName(int i) {
        if (i == 1) {
            return "ALL";
        }
        if (i == 2) {
            return "READING";
        }
        if (i == 3) {
            return "NOT_DONE_YET";
        }
        throw null;
    }

    public static String typeNameOrNull(int i) {
        if (i == 1) {
            return "ALL";
        }
        if (i == 2) {
            return "READING";
        }
        // An unknown code gives the four-letter text null, not a null reference.
        if (i != 3) {
            return "null";
        }
        return "NOT_DONE_YET";
    }

    /**
     * The reverse of typeName, using exact, case-sensitive matches. A null name fails in
     * requireNonNull, and an unknown name throws IllegalArgumentException.
     */
    public static int valueOf(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("ALL")) {
            return 1;
        }
        if (str.equals("READING")) {
            return 2;
        }
        if (str.equals("NOT_DONE_YET")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.evdator.ebook.ui.purchase.filter.ReadingType.".concat(str));
    }
}
