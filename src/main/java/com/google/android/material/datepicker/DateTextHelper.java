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
public final class DateTextHelper {
    public static final DateTextHelper INSTANCE = new DateTextHelper();

    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyy.MM.dd", "yyyyMMdd"};

    private DateTextHelper() {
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
    public static String reformat(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat(pattern, Locale.KOREA).format(parsed);
    }

    /** True while the date (a day, or a moment) has not passed; null or no date gives false. */
    public Boolean isNotPast(String date) {
        Date parsed = parse(date);
        if (parsed == null) return false;
        Calendar today = Calendar.getInstance();
        if (date.trim().length() > 10) return !parsed.before(today.getTime());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !parsed.before(today.getTime());
    }

    /** The date text read in pattern from and written in pattern to; a text that does not parse comes back as it is. */
    public String convert(String date, String from, String to) {
        try {
            Date parsed = new SimpleDateFormat(from, Locale.KOREA).parse(date);
            return parsed == null ? date : new SimpleDateFormat(to, Locale.KOREA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** Now, in the given pattern; bit 1 of mask set means the default, "yyyy-MM-dd HH:mm:ss". */
    public static String now(DateTextHelper self, String pattern, int mask) {
        if ((mask & 1) != 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }
}
