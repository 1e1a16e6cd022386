package binding;

import com.evdator.ebook.db.data.Report;

/**
 * How many characters of a writer's id the lounge hides: all but the first {@code shown}. A
 * report with no writer hides none.
 */
public final class MaskHelper {
    private MaskHelper() {
    }

    public static int maskCount(Report report, int shown) {
        String userid = report.getUserid();
        return userid == null ? 0 : userid.length() - shown;
    }
}
