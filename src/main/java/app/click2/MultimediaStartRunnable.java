/*
 * When run, reports the start of a multimedia item to the listener of the bridge's web view. For
 * video items it first switches that web view to a hardware layer.
 */
package app.click2;

import android.view.View;

import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.view.BDBWebView;

public final class MultimediaStartRunnable implements Runnable {
    public final Object multimediaItem;
    public final Object webViewHolder;

    public MultimediaStartRunnable(Object obj, Object obj2, int type) {
        this.webViewHolder = obj;
        this.multimediaItem = obj2;
    }

    @Override
    public final void run() {
        BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) this.webViewHolder;
        BDBePubMultimediaItem item = (BDBePubMultimediaItem) this.multimediaItem;
        // Video playback needs a hardware layer.
        if (item.Type.equalsIgnoreCase("video") && bridge.webView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            // Reached only when Type equals "video" ignoring case and the layer is not already
            // hardware, so repeated starts leave it alone. A null Type throws before this line.
            bridge.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Runs after the layer change, so the listener sees the web view already in hardware mode.
        bridge.webView.listener.OnStartMultiMedia(item);
    }
}
