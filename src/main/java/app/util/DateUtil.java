package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's date stamps: a date written in a SimpleDateFormat pattern.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /** The date in the pattern; message names the value for the null check, as Kotlin's callers pass it. */
    public static String format(String pattern, Date date, String message) {
        String text = new SimpleDateFormat(pattern).format(date);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }
}
