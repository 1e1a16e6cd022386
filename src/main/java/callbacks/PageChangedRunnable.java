package callbacks;

import com.lanbevia.runaengine.view.BDBWebView;

/**
 * Posted to the main thread when the page reports that it turned to another page (kind 0): the
 * web view's percent is brought up to date and its listener told that the move finished.
 */
public final class PageChangedRunnable implements Runnable {
    public final BDBWebView.JsBridge bridge;
    public final int kind;

    public PageChangedRunnable(BDBWebView.JsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        BDBWebView webView = bridge.webView;
        if (webView == null || webView.listener == null) {
            return;
        }
        webView.updateCurrentPercent();
        webView.listener.bdbWebViewMoveDidFinished(webView);
    }
}
