/*
 * Reacts to focus changes on one of two screens, chosen by mode. Mode 0 records title focus on the
 * report writer, shows or hides the soft keyboard and hides the tooltip. Any other mode turns
 * focus gain on the lounge screen into a click on its edit area, and focus loss into hiding the
 * keyboard.
 */
package app.bookreport;

import app.click.FlagHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class EditFocusChangeListener implements View.OnFocusChangeListener {
  /**
   * Held as Object because the mode decides the cast: mode 0 needs a BookReportWirteActivity and
   * every other mode a LoungeBookDiscussionListActivity, or the cast throws.
   */
  public final Object activity;
  public final int mode;

  public EditFocusChangeListener(EvdatorActivity evdatorActivity, int mode) {
    this.mode = mode;
    this.activity = evdatorActivity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    switch (this.mode) {
      case 0: {
        BookReportWirteActivity writeActivity = (BookReportWirteActivity) this.activity;
        writeActivity.titleFocused = hasFocus;
        if (hasFocus) {
          InputMethodManager manager = writeActivity.inputMethodManager;
          manager.showSoftInput(view, 1);
        } else {
          InputMethodManager manager = writeActivity.inputMethodManager;
          manager.hideSoftInputFromWindow(view.getWindowToken(), 1);
        }
        // The tooltip is hidden on both focus gain and focus loss.
        writeActivity.setTooltipVisible(false);
        return;
      }
      default: {
        LoungeBookDiscussionListActivity loungeActivity = (LoungeBookDiscussionListActivity) this.activity;
        // Gaining focus triggers the edit area's click handler; losing it hides the keyboard
        // through FlagHelper.
        if (hasFocus) {
          ((ConstraintLayout) loungeActivity.findViewById(R.id.cl_edit_text_area)).callOnClick();
        } else {
          FlagHelper.hideKeyboard(loungeActivity);
        }
        return;
      }
    }
  }
}
