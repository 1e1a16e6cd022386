package io.realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's date helper (the shrinker moved it into this package): the current time, kept to the
 * precision of the given pattern.
 */
public final class r0_2 {
    private r0_2() {
    }

    public static Date b(String pattern) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(format.format(now));
        } catch (ParseException e) {
            return now;
        }
    }
}
