/*
 * Clears the view model's collapsed app bar flag when the report web view scrolls back to its top;
 * it never sets the flag to true.
 */
package app.bookreport;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

public final class WebViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
  public final ReportViewModel viewModel;
  public final BookReportWebView webView;

  @Override
  public final void onScrollChanged() {
    WebView view = this.webView;
    ReportViewModel model = this.viewModel;
    float contentHeight = view.getContentHeight();
    // The ratio is scroll position over the scaled content height minus view height minus one
    // density step, capped at 1. With content 500, density 3 and height 1000, the range is 500, so
    // scrollY 0 gives 0 and posts FALSE.
    float scrollRange = view.getScaleY() * contentHeight * view.getContext().getResources().getDisplayMetrics().density - view.getHeight();
    // At the top of the content the app bar is no longer treated as collapsed
    if (Math.min(view.getScrollY() / (scrollRange - view.getContext().getResources().getDisplayMetrics().density), 1.0F) <= 0.0) {
      model.isAppBarCollapsed.postValue(Boolean.FALSE);
    }
  }

  public WebViewScrollListener(BookReportWebView bookReportWebView, ReportViewModel reportViewModel) {
    super();
    this.webView = bookReportWebView;
    this.viewModel = reportViewModel;
  }
}
