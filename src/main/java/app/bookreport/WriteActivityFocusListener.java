/*
 * Tracks focus on the report writer's content area. While the area has focus it shows the soft
 * keyboard and the bottom area; when focus is lost it hides both.
 */
package app.bookreport;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class WriteActivityFocusListener implements View.OnFocusChangeListener {
  public final BookReportWirteActivity activity;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    BookReportWirteActivity writeActivity = this.activity;
    // contentFocused is updated to the focus state before any view changes.
    writeActivity.contentFocused = hasFocus;
    if (hasFocus) {
      InputMethodManager manager = writeActivity.inputMethodManager;
      manager.showSoftInput(view, 1);
      writeActivity.findViewById(R.id.bookreport_bottom_area).setVisibility(0);
    } else {
      // On focus loss the bottom area is hidden before the keyboard, the reverse of the order on
      // gain; the tooltip is hidden in both cases.
      writeActivity.findViewById(R.id.bookreport_bottom_area).setVisibility(8);
      InputMethodManager manager = writeActivity.inputMethodManager;
      manager.hideSoftInputFromWindow(view.getWindowToken(), 1);
    }
    writeActivity.setTooltipVisible(false);
  }

  public WriteActivityFocusListener(BookReportWirteActivity bookReportWirteActivity) {
    super();
    this.activity = bookReportWirteActivity;
  }
}
