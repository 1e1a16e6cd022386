package app.declaration.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        y2.a_2.k(webView, "view");
        if (str == null) {
            return true;
        }
        webView.loadUrl(str);
        return true;
    }
}
