/*
 * Watches scroll changes of the report editor's web view. Once the scroll ratio falls to zero or
 * below, it clears the view's interceptTouch flag, and it never sets that flag back to true.
 */
package app.bookreport;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class ActivityScrollListener implements ViewTreeObserver.OnScrollChangedListener {
  public final BookReportWirteActivity activity;

  @Override
  public final void onScrollChanged() {
    BookReportWirteActivity writeActivity = this.activity;
    WebView view = (BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content);
    float contentHeight = view.getContentHeight();
    // Scroll range is the scaled content height in pixels minus the visible height. With scaleY 1,
    // content 1000, density 2 and height 800, the range is 1200, so scrollY 0 gives ratio 0 and
    // clears the flag, while scrollY 100 gives about 0.08 and leaves it.
    float scrollRange = view.getScaleY() * contentHeight * writeActivity.getResources().getDisplayMetrics().density - view.getHeight();
    // At the top of the content the editor is no longer treated as collapsed
    if (Math.min(((BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content)).getScrollY()
        / (scrollRange - writeActivity.getResources().getDisplayMetrics().density), 1.0F) <= 0.0) {
      ((BookReportWebView) writeActivity.findViewById(R.id.tv_bookreport_content)).interceptTouch = Boolean.FALSE;
    }
  }

  public ActivityScrollListener(BookReportWirteActivity bookReportWirteActivity) {
    super();
    this.activity = bookReportWirteActivity;
  }
}
