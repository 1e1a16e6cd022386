/*
 * Records the open/close radio choice on the detail screen's report as its isopen value.
 */
package app.bookreport;

import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;

public final class ReportPrivacyRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final BookReportDetailActivity activity;

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    BookReportDetailActivity detailActivity = this.activity;
    Report report;
    String s;
    // rb_open stores Y and rb_close stores N; any other id, such as -1 from a cleared group,
    // leaves the report unchanged. Nothing is sent to the server here.
    if (checkedId != R.id.rb_close) {
      if (checkedId != R.id.rb_open) {
        return;
      }
      report = detailActivity.report;
      s = "Y";
    } else {
      report = detailActivity.report;
      s = "N";
    }
    report.setIsopen(s);
  }

  public ReportPrivacyRadioListener(BookReportDetailActivity bookReportDetailActivity) {
    super();
    this.activity = bookReportDetailActivity;
  }
}
