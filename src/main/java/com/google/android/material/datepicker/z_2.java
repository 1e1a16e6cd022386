package com.google.android.material.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date-text helper (R8 moved it into this package): reformats the server's date texts and
 * tells whether a date is still to come.
 */
public final class z_2 {
    public static final z_2 f = new z_2();

    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyy.MM.dd", "yyyyMMdd"};

    private z_2() {
    }

    static Date parse(String text) {
        if (text == null) return null;
        for (String pattern : FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.KOREA);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // the next form
            }
        }
        return null;
    }

    /** The date text in the given pattern; a text that is no date comes back as it is. */
    public static String g(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat(pattern, Locale.KOREA).format(parsed);
    }

    /** True while the date (a day, or a moment) has not passed; null or no date gives false. */
    public Boolean c(String date) {
        Date parsed = parse(date);
        if (parsed == null) return false;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !parsed.before(today.getTime());
    }
}
