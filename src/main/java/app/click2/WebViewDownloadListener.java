/*
 * Handles downloads started in a web view by handing the URL to another app. It builds a VIEW
 * intent with the URL and MIME type and starts it through the web view's context. When no activity
 * can handle that type, the error is logged and the download goes no further.
 */
package app.click2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.view.BDBWebView;

public final class WebViewDownloadListener implements DownloadListener {
    public final BDBWebView webView;

    public WebViewDownloadListener(BDBWebView bDBWebView) {
        this.webView = bDBWebView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE, ", onDownloadStart: ");
        Intent intent = new Intent("android.intent.action.VIEW");
        // setDataAndType sets both at once, because calling setData and setType separately would
        // make each clear the other.
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            this.webView.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "Couldn't find activity to view mimetype: " + mimetype);
        }
    }
}
