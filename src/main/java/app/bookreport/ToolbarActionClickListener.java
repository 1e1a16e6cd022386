/*
 * Handles clicks for one report writer toolbar button per instance, chosen by mode. Modes 0, 1 and
 * 3 post center alignment, a #969696 background or #75d3fe text through the web view's handler and
 * mirror the choice on the activity. Mode 2 swaps the main toolbar for the text color bar, and any
 * other mode opens ReadNoteDetailActivity.
 */
package app.bookreport;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

import app.epub.viewer.ViewActionRunnable;

public final class ToolbarActionClickListener implements View.OnClickListener {
  public final BookReportWirteActivity activity;
  /**
   * Every value other than 0 through 3 falls to the default branch, which starts the note detail
   * screen.
   */
  public final int mode;

  public ToolbarActionClickListener(BookReportWirteActivity bookReportWirteActivity, int mode) {
    this.mode = mode;
    this.activity = bookReportWirteActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        BookReportWirteActivity writeActivity = this.activity;
        // Alignment 1 is paired with justifyCenter and is set before the icon refresh.
        writeActivity.alignment = 1;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setEditCommand('justifyCenter');", 2));
        writeActivity.updateTextAlignIcon();
        return;
      }
      case 1: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setBackColor('#969696');", 2));
        writeActivity.bgColor = "#969696";
        writeActivity.updateBgColorSelection();
        return;
      }
      case 2: {
        // The text color scroller is shown (0) before the main toolbar is hidden (8); nothing is
        // posted to the web view in this case.
        BookReportWirteActivity writeActivity = this.activity;
        ((HorizontalScrollView) writeActivity.findViewById(R.id.scrollview_bottom_textcolor)).setVisibility(0);
        ((LinearLayout) writeActivity.findViewById(R.id.ll_bottom_toolbar_main)).setVisibility(8);
        return;
      }
      case 3: {
        BookReportWirteActivity writeActivity = this.activity;
        BookReportWebView webView = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
        webView.handler.post(new ViewActionRunnable(webView, "setColor('#75d3fe');", 2));
        writeActivity.textColor = "#75d3fe";
        writeActivity.updateTextColorSelection();
        return;
      }
      default: {
        BookReportWirteActivity writeActivity = this.activity;
        // Book code, title, writer and cover URL come from the activity's fields, and isAdd is
        // passed as true.
        Intent intent = new Intent(writeActivity, ReadNoteDetailActivity.class);
        intent.putExtra("bookcode", writeActivity.bookCode);
        intent.putExtra("title", writeActivity.bookTitle);
        intent.putExtra("writer", writeActivity.bookWriter);
        String coverUrl = writeActivity.imageUrl;
        intent.putExtra("imageUrl", coverUrl);
        intent.putExtra("isAdd", true);
        // Request code 1000 identifies this launch when its result comes back to the activity.
        writeActivity.startActivityForResult(intent, 1000);
        return;
      }
    }
  }
}
