/*
 * WebView client that loads requested URLs in the same WebView through this callback.
 */
package app.declaration.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadingWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        // Both branches return true, which tells the WebView not to handle the URL itself, so a
        // null URL is simply dropped.
        if (str == null) {
            return true;
        }
        webView.loadUrl(str);
        return true;
    }
}
