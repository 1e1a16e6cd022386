/*
 * Handles clicks for one toolbar button per instance, chosen by mode: mode 0 posts a quote
 * command, 1 sets a #8f5df6 background, 2 sets #74423e text, and any other mode hides the privacy
 * popup area. The color cases post the script through the web view's handler and then mirror the
 * color on the activity before refreshing its selection.
 */
package app.bookreport;

import android.view.View;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.epub.viewer.ViewActionRunnable;

public final class ColorToolbarClickListener implements View.OnClickListener {
  public final BookReportWirteActivity activity;
  public final int mode;

  public ColorToolbarClickListener(BookReportWirteActivity bookReportWirteActivity, int mode) {
    this.mode = mode;
    this.activity = bookReportWirteActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        // Quote changes no activity state, so no selection refresh follows.
        webView.handler.post(new ViewActionRunnable(webView, "setEditCommand('quote');", 2));
        return;
      }
      case 1: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setBackColor('#8f5df6');", 2));
        writeActivity.bgColor = "#8f5df6";
        writeActivity.updateBgColorSelection();
        return;
      }
      case 2: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setColor('#74423e');", 2));
        // textColor keeps the value just sent to the script, so the activity's stored color
        // matches what the web view was told.
        writeActivity.textColor = "#74423e";
        writeActivity.updateTextColorSelection();
        return;
      }
      default: {
        BookReportWirteActivity writeActivity = this.activity;
        // Visibility 8 hides the popup area; all other toolbar state is left as it is.
        writeActivity.findViewById(R.id.private_popup_area).setVisibility(8);
        return;
      }
    }
  }
}
