/*
 * Holds the notice page's WebView and the binding of its included back-button toolbar, so callers
 * reach the toolbar's own views through that child binding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeWebBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final WebView noticeWebView;

  public NoticeWebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBackBinding toolbar, WebView noticeWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.noticeWebView = noticeWebView;
  }
}
