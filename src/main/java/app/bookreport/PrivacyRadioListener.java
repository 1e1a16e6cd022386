/*
 * Updates the privacy label on the report writer when its open/close radio group changes, using
 * one fixed text for rb_open and another for rb_close.
 */
package app.bookreport;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class PrivacyRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final BookReportWirteActivity activity;

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    BookReportWirteActivity writeActivity = this.activity;
    TextView view;
    String s;
    // Any id other than rb_close and rb_open returns without touching the label, including -1 when
    // the group is cleared.
    if (checkedId != R.id.rb_close) {
      if (checkedId != R.id.rb_open) {
        return;
      }
      view = (TextView) writeActivity.findViewById(R.id.tv_private_label);
      s = "모든 기관 공개";
    } else {
      view = (TextView) writeActivity.findViewById(R.id.tv_private_label);
      s = "소속 기관 공개";
    }
    view.setText(s);
  }

  public PrivacyRadioListener(BookReportWirteActivity bookReportWirteActivity) {
    super();
    this.activity = bookReportWirteActivity;
  }
}
