package oe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * R8 outline: a date text read with the given pattern. A text that does not match fails with the
 * ParseException itself, unchecked, as the Kotlin caller had it.
 */
public final class DateTextParser {
    public static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw DateTextParser.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
