/*
 * Handles clicks on the report writing screen's bottom toolbar, with the mode fixed at
 * construction choosing one of four actions. Modes 0 and 1 swap the main toolbar for the alignment
 * strip or the background color strip. Mode 2 and every other value restyle the content web view
 * by queuing a script on its handler. They then record the chosen color on the activity and
 * refresh the matching selection.
 */
package app.bookreport;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.epub.viewer.ViewActionRunnable;

public final class BookReportWriteToolbarListener implements android.view.View.OnClickListener {

    /**
     * Fixed per instance, so each button needs its own listener. Any value other than 0, 1 or 2
     * falls to the text color branch.
     */
    public final int mode;


    public final BookReportWirteActivity activity;

    public BookReportWriteToolbarListener(BookReportWirteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // 텍스트 정렬 메뉴 열기
                BookReportWirteActivity activity = this.activity;
                int n = BookReportWirteActivity.DEFAULT_ZERO;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                ((HorizontalScrollView) activity.findViewById(R.id.scrollview_bottom_align)).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.findViewById(R.id.ll_bottom_toolbar_main)).setVisibility(View.GONE);
                // Only this branch refreshes an icon after swapping the bars; mode 1 shows the
                // background strip without a refresh.
                activity.updateTextAlignIcon();
                return;

            case 1:
                // 배경색 메뉴 열기
                activity = (BookReportWirteActivity) this.activity;
                n = BookReportWirteActivity.DEFAULT_ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                ((HorizontalScrollView) activity.findViewById(R.id.scrollview_bottom_bgcolor)).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.findViewById(R.id.ll_bottom_toolbar_main)).setVisibility(View.GONE);
                return;

            case 2:
                // 배경색을 #75d3fe로 변경
                activity = this.activity;
                n = BookReportWirteActivity.DEFAULT_ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findViewById(R.id.tv_bookreport_content);
                // post queues the script instead of running it now, so bgColor below is assigned
                // before the web view may have applied the new background.
                webView.handler.post(new ViewActionRunnable(webView, "setBackColor('#75d3fe');", 2));
                activity.bgColor = "#75d3fe";
                activity.updateBgColorSelection();
                return;

            default:
                // 글자색을 #ed7098로 변경
                activity = this.activity;
                n = BookReportWirteActivity.DEFAULT_ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                webView = (BookReportWebView) activity.findViewById(R.id.tv_bookreport_content);
                webView.handler.post(new ViewActionRunnable(webView, "setColor('#ed7098');", 2));
                // As in mode 2, the field is set before updateTextColorSelection is called, while
                // the script is still only queued.
                activity.textColor = "#ed7098";
                activity.updateTextColorSelection();
                return;

        } // switch
    } // onClick
} // class
