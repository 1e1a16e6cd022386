/*
 * Applies one formatting choice in the report editor per click: left alignment, one of two
 * background colors, or a text color, chosen by the action code. Each branch finds the
 * BookReportWebView content view and posts a script command to its handler as a ViewActionRunnable
 * with mode 2. It then records the choice on the activity and refreshes the matching selection UI.
 * Because the script is queued on the handler, the field and UI updates here can happen before the
 * script runs.
 */
package app.bookreport;

import android.view.View;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.db.CommonUtil;
import app.epub.viewer.ViewActionRunnable;

public final class TextStyleClickListener implements View.OnClickListener {
    /**
     * 0 justifies left, 1 sets background #000000, 2 sets background #5cc971, and any other value
     * sets text color #8f5df6.
     */
    public final int action;
    public final BookReportWirteActivity activity;

    public TextStyleClickListener(BookReportWirteActivity bookReportWirteActivity, int i) {
        this.action = i;
        this.activity = bookReportWirteActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookReportWirteActivity bookReportWirteActivity = this.activity;
                int i = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity, "this$0");
                // alignment is set before updateTextAlignIcon is called at the end of this branch.
                bookReportWirteActivity.alignment = 0;
                BookReportWebView bookReportWebView = (BookReportWebView) bookReportWirteActivity.findViewById(R.id.tv_bookreport_content);
                bookReportWebView.handler.post(new ViewActionRunnable(bookReportWebView, "setEditCommand('justifyLeft');", 2));
                bookReportWirteActivity.updateTextAlignIcon();
                return;
            case 1:
                BookReportWirteActivity bookReportWirteActivity2 = this.activity;
                int i2 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity2, "this$0");
                BookReportWebView bookReportWebView2 = (BookReportWebView) bookReportWirteActivity2.findViewById(R.id.tv_bookreport_content);
                bookReportWebView2.handler.post(new ViewActionRunnable(bookReportWebView2, "setBackColor('#000000');", 2));
                // The color string stored on the activity matches the one in the posted script,
                // and updateBgColorSelection runs only after both are set.
                bookReportWirteActivity2.bgColor = "#000000";
                bookReportWirteActivity2.updateBgColorSelection();
                return;
            case 2:
                BookReportWirteActivity bookReportWirteActivity3 = this.activity;
                int i3 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity3, "this$0");
                BookReportWebView bookReportWebView3 = (BookReportWebView) bookReportWirteActivity3.findViewById(R.id.tv_bookreport_content);
                bookReportWebView3.handler.post(new ViewActionRunnable(bookReportWebView3, "setBackColor('#5cc971');", 2));
                bookReportWirteActivity3.bgColor = "#5cc971";
                bookReportWirteActivity3.updateBgColorSelection();
                return;
            default:
                BookReportWirteActivity bookReportWirteActivity4 = this.activity;
                int i4 = BookReportWirteActivity.DEFAULT_ZERO;
                CommonUtil.checkParameterNotNull(bookReportWirteActivity4, "this$0");
                BookReportWebView bookReportWebView4 = (BookReportWebView) bookReportWirteActivity4.findViewById(R.id.tv_bookreport_content);
                bookReportWebView4.handler.post(new ViewActionRunnable(bookReportWebView4, "setColor('#8f5df6');", 2));
                // Text color uses its own field and refresh method, separate from the background
                // color's bgColor and updateBgColorSelection.
                bookReportWirteActivity4.textColor = "#8f5df6";
                bookReportWirteActivity4.updateTextColorSelection();
                return;
        }
    }
}
