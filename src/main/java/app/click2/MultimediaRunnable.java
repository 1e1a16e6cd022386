package app.click2;

import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.view.BDBWebView;

import components.BdbModule;
import components.EmptySupplier;

import handlers.DeferredHandler;

import java.util.Objects;

import providers.ValueSupplier;

/**
 * Type 0 reports a paused multimedia item. Any other type installs `webView` as the module's
 * delegate, once.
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
            default: {
                BdbModule module = (BdbModule) this.context;
                ValueSupplier supplier = (ValueSupplier) this.webView;
                // A second call fails here, because delegate is no longer EmptySupplier.
                if (module.delegate != EmptySupplier.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler handler;
                // The pending handler is taken and the delegate is set under the module lock, so
                // both change together.
                synchronized (module) {
                    handler = module.pendingHandler;
                    module.pendingHandler = null;
                    module.delegate = supplier;
                }
                // A null pending handler throws only after the delegate is already replaced.
                Objects.requireNonNull(handler);
                return;
            }
        }
    }
}
