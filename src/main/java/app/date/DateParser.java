package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a date the server or the store wrote in the given pattern (the device's locale and time
 * zone). Text that does not match the pattern fails with IllegalArgumentException.
 */
public final class DateParser {
    private DateParser() {
    }

    public static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
