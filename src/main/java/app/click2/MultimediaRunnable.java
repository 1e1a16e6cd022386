package app.click2;

import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.view.BDBWebView;

import java.util.Objects;

/**
 * Type 0 reports a paused multimedia item. (The shrinker had merged Firebase components'
 * deferred provider set-up here as the last case; it stays in Firebase.)
 */
public final class MultimediaRunnable implements Runnable {
    public final Object context;
    public final int type;
    public final Object webView;

    public MultimediaRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.context = obj;
        this.webView = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) this.context;
                BDBePubMultimediaItem item = (BDBePubMultimediaItem) this.webView;
                bridge.webView.listener.OnPausedMultiMedia(item);
                return;
            }
        }
    }
}
