package callbacks;

import com.lanbevia.runaengine.view.BDBWebView;

/**
 * Posted to the main thread when the page reports where a MoveTargetPage call landed (kind 0).
 */
public final class MoveTargetPageRunnable implements Runnable {
    public final BDBWebView.JsBridge bridge;
    public final int page;
    public final int kind;

    public MoveTargetPageRunnable(BDBWebView.JsBridge bridge, int page, int kind) {
        this.bridge = bridge;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (bridge.webView != null) {
            bridge.webView.onMoveToPage(page);
        }
    }
}
