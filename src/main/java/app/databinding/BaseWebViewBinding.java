/*
 * Declares an abstract data-binding base that forwards to ViewDataBinding and keeps the layout's
 * WebView as a public final field, which WebViewerActivityBindingImpl fills from its slot 1.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public BaseWebViewBinding(Object bindingComponent, View root, int localFieldCount
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
