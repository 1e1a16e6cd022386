/*
 * Keeps link navigation inside the same WebView: every requested URL is loaded back into the view
 * and reported as handled, and a null URL is simply swallowed.
 */
package app.push;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.db.CommonUtil;

public final class NotiWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        CommonUtil.checkParameterNotNull(webView, "view");
        if (str == null) {
            return true;
        }
        webView.loadUrl(str);
        return true;
    }
}
