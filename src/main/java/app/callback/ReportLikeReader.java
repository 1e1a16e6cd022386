package app.callback;

import app.db.CommonUtil;
import com.evdator.ebook.db.data.Report;

public final class ReportLikeReader {
    /**
     * Returns a report's like count unboxed; a null count fails at checkNotNull rather than at
     * unboxing.
     */
    public static int read(Report report) {
        Integer reportlike = report.getReportlike();
        CommonUtil.checkNotNull(reportlike);
        return reportlike;
    }
}
