package app.util;

/**
 * String concatenation that R8 outlined from its callers.
 */
public final class StringUtil {

    public static String concat(String text, int value) {
        return text + value;
    }
}
