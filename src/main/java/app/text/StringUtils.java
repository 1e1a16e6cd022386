/*
 * Provides null-tolerant string helpers: a literal replace-all, and checks for empty and blank
 * text.
 */
package app.text;

public class StringUtils {
    public static String replace(String source, String target, String replacement) {
        // With an empty source or target, or a null replacement, there is nothing to do, and the
        // input is returned unchanged.
        if (isEmpty(source) || isEmpty(target) || replacement == null) {
            return source;
        }
        int index = source.indexOf(target, 0);
        if (index == -1) {
            return source;
        }
        int targetLength = target.length();
        int diff = replacement.length() - targetLength;
        // Reserves extra room for up to sixteen replacements that lengthen the text.
        StringBuilder sb = new StringBuilder(source.length() + ((diff < 0 ? 0 : diff) * 16));
        int pos = -1;
        int start = 0;
        while (index != -1) {
            sb.append(source, start, index);
            sb.append(replacement);
            index += targetLength;
            start = index;
            // pos counts down from -1 and never reaches 0, so the loop ends only when no match
            // remains and every non-overlapping match is replaced from left to right. For example,
            // "aaa" with "aa" replaced by "b" gives "ba".
            pos += -1;
            if (pos == 0) {
                break;
            }
            index = source.indexOf(target, index);
        }
        sb.append(source, start, source.length());
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /** True when every character is whitespace (an empty text too). */
    public static boolean isBlank(CharSequence charSequence) {
        // A null argument throws NullPointerException here, unlike isEmpty.
        for (int i = 0; i < charSequence.length(); i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
