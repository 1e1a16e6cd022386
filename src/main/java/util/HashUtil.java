package util;

/** One step of a data class hashCode: adds the text's hash to the running value and multiplies. */
public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(String text, int hash, int multiplier) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }
}
