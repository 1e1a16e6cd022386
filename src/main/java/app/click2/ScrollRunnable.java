/*
 * Runs one deferred scroll chosen by type. Type 0 moves the bridge's web view to the page held in
 * scrollY, and any other type sets a vertical ePub scroll view's Y offset. The object passed in
 * must match the type, or the cast throws.
 */
package app.click2;

import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollRunnable implements Runnable {
    public final Object context;
    public final int scrollY;
    public final int type;

    public ScrollRunnable(Object obj, int scrollY, int type) {
        this.type = type;
        this.context = obj;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((BDBWebView.JsBridge) this.context).webView.onMoveToPage(this.scrollY);
                return;
            default:
                ((BDBePubVerticalScrollView) this.context).setScrollY(this.scrollY);
                return;
        }
    }
}
