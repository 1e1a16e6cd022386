/*
 * Static helpers that remap sort codes, build a string from a class's simple name, and format
 * dates.
 */
package app.callback;

import app.db.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DisplayUtils {
    /**
     * Remaps codes 1..5 to 4, 0, 1, 2, 3; for example, 3 gives 1. Any other code reaches throw
     * null and raises a NullPointerException.
     */
    public static int mapSortType(int sortType) {
        if (sortType == 1) return 4;
        if (sortType == 2) return 0;
        if (sortType == 3) return 1;
        if (sortType == 4) return 2;
        if (sortType == 5) return 3;
        throw null;
    }

    /**
     * Appends to the caller's builder and keeps what it already holds: the simple name, the first
     * separator, the name again and the second separator.
     */
    public static String joinClassNames(Class klass, StringBuilder stringBuilder, String singleQuoteStr, String doubleQuoteStr) {
        stringBuilder.append(klass.getSimpleName());
        stringBuilder.append(singleQuoteStr);
        stringBuilder.append(klass.getSimpleName());
        stringBuilder.append(doubleQuoteStr);
        return stringBuilder.toString();
    }

    public static String formatDate(String pattern, Date date, String key) {
        // SimpleDateFormat built from the pattern alone uses the default locale.
        String result = new SimpleDateFormat(pattern).format(date);
        CommonUtil.checkNotNullExpressionValue(result, key);
        return result;
    }
}
