/*
 * Turns the content web view's interceptTouch on only while the app bar is fully collapsed, and
 * off at every other offset.
 */
package app.bookreport;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class WebViewInterceptOffsetListener
        implements AppBarLayout.OnOffsetChangedListener {
    public WebViewInterceptOffsetListener(BookReportWirteActivity bookReportWirteActivity) {
        this.activity = bookReportWirteActivity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout object, int n) {
        // 앱바가 완전히 접혔는지 웹뷰에 알림
        if (n == 0 || Math.abs(n) < object.getTotalScrollRange()) {
            // The offset runs from 0 when expanded to minus the scroll range when collapsed. With
            // a range of 300, -150 leaves interception off and -300 turns it on. The n == 0 test
            // keeps it off when the range is 0.
            BookReportWebView webView = (BookReportWebView) this.activity.findViewById(R.id.tv_bookreport_content);
            Boolean bl = Boolean.FALSE;
            webView.interceptTouch = bl;
            return;
        }
        ((BookReportWebView) this.activity.findViewById(R.id.tv_bookreport_content)).interceptTouch = Boolean.TRUE;
    }

    public final BookReportWirteActivity activity;
}
