/*
 * Handles clicks for one editor toolbar button per instance, chosen by mode: mode 0 justifies text
 * fully, 1 sets a #f7ce45 background, 2 sets #969696 text, and any other mode returns from the
 * alignment bar to the main toolbar. Each formatting case posts a script command through the web
 * view's handler and then stores the choice on the activity, so its icon or selection can be
 * refreshed.
 */
package app.bookreport;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.epub.viewer.ViewActionRunnable;

public final class AlignToolbarClickListener implements View.OnClickListener {
  public final BookReportWirteActivity activity;
  /**
   * Picks the switch branch in onClick; every value other than 0, 1 and 2 takes the default
   * branch.
   */
  public final int mode;

  public AlignToolbarClickListener(BookReportWirteActivity bookReportWirteActivity, int mode) {
    this.mode = mode;
    this.activity = bookReportWirteActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        BookReportWirteActivity writeActivity = this.activity;
        // Alignment 3 is paired with justifyFull and is written before updateTextAlignIcon runs.
        writeActivity.alignment = 3;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setEditCommand('justifyFull');", 2));
        writeActivity.updateTextAlignIcon();
        return;
      }
      case 1: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setBackColor('#f7ce45');", 2));
        // bgColor is stored on the activity in the same hex form the script receives, before the
        // selection refresh.
        writeActivity.bgColor = "#f7ce45";
        writeActivity.updateBgColorSelection();
        return;
      }
      case 2: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setColor('#969696');", 2));
        writeActivity.textColor = "#969696";
        writeActivity.updateTextColorSelection();
        return;
      }
      default: {
        // Shows the main toolbar (visibility 0), hides the alignment scroller (visibility 8), then
        // refreshes the alignment icon.
        BookReportWirteActivity writeActivity = this.activity;
        ((LinearLayout) writeActivity.findViewById(R.id.ll_bottom_toolbar_main)).setVisibility(0);
        ((HorizontalScrollView) writeActivity.findViewById(R.id.scrollview_bottom_align)).setVisibility(8);
        writeActivity.updateTextAlignIcon();
        return;
      }
    }
  }
}
