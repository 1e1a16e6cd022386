/*
 * Handles clicks for one editor toolbar button per instance, chosen by mode: mode 0 right-aligns,
 * 1 sets a #ffffff background, 2 sets #000000 text, and any other mode sets #5cc971 text. Each
 * case posts a script command through the web view's handler, so it runs on that handler's thread,
 * then records the value on the activity and refreshes the matching icon or selection.
 */
package app.bookreport;

import android.view.View;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.epub.viewer.ViewActionRunnable;

public final class ToolbarClickListener implements View.OnClickListener {
  public final BookReportWirteActivity activity;
  public final int mode;

  public ToolbarClickListener(BookReportWirteActivity bookReportWirteActivity, int mode) {
    this.mode = mode;
    this.activity = bookReportWirteActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        BookReportWirteActivity writeActivity = this.activity;
        // Alignment 2 is paired with justifyRight and is set before updateTextAlignIcon runs.
        writeActivity.alignment = 2;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setEditCommand('justifyRight');", 2));
        writeActivity.updateTextAlignIcon();
        return;
      }
      case 1: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setBackColor('#ffffff');", 2));
        // bgColor keeps the value just sent, so the activity's stored background matches the web
        // view.
        writeActivity.bgColor = "#ffffff";
        writeActivity.updateBgColorSelection();
        return;
      }
      case 2: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setColor('#000000');", 2));
        writeActivity.textColor = "#000000";
        writeActivity.updateTextColorSelection();
        return;
      }
      // The default branch is also a text color choice rather than a fallback, so any mode outside
      // 0 to 2 sets #5cc971.
      default: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setColor('#5cc971');", 2));
        writeActivity.textColor = "#5cc971";
        writeActivity.updateTextColorSelection();
        return;
      }
    }
  }
}
