/*
 * Status helpers for reports: the status value array, a status-to-index map, and a like-count
 * label.
 */
package app.callback;

import android.widget.TextView;

import com.evdator.ebook.db.data.Report;
import app.status.ReadingStatusOrdinals;

public final class ReportViews {
    public static int[] statusValues() {
        return ReadingStatusOrdinals.values(5);
    }

    /**
     * Maps 1 to -1, 2 to 2, 3 to 0, 4 to 1 and 5 to 3; any other status reaches throw null and
     * raises a NullPointerException.
     */
    public static int toIndex(int status) {
        if (status == 1) {
            return -1;
        }
        if (status == 2) {
            return 2;
        }
        if (status == 3) {
            return 0;
        }
        if (status == 4) {
            return 1;
        }
        if (status != 5) {
            throw null;
        }
        return 3;
    }

    public static void showLikes(Report report, TextView textView) {
        // String.valueOf on a null Integer shows the text "null" instead of failing.
        textView.setText(String.valueOf(report.getReportlike()));
    }
}
