/*
 * Writes a report's registration date, reformatted with the given pattern, into a TextView on the
 * book report detail screen.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import app.db.CommonUtil;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.google.android.material.datepicker.DateTextHelper;

public final class LoungeBookReportBinder {
    // Shows the report's date and returns the activity's view with the given id
    public static View bindBookReport(Report report, String pattern, TextView textView, LoungeBookReportDetailActivity activity, int id) {
        String regdate = report.getRegdate();
        // A null regdate fails here, before the text view is changed.
        CommonUtil.checkNotNull(regdate);
        textView.setText(DateTextHelper.reformat(regdate, pattern));
        return activity.findViewById(id);
    }
}
