/*
 * Runnable that applies a layer type to the given web view, calling setLayerType with a null Paint
 * only when the view's current type differs.
 */
package app.zallanor;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.view.BDBWebView;

public final class LayerTypeSetter implements Runnable {
  public final BDBWebView webView;
  public final int layerType;

  public LayerTypeSetter(BDBWebView webView, int layerType) {
    this.webView = webView;
    this.layerType = layerType;
  }

  @Override // java.lang.Runnable
  public final void run() {
    WebView webView = this.webView;
    int layerType = this.layerType;
    FrameLayout.LayoutParams layoutParams = BDBePubView.FULL_LAYOUT_PARAMS;
    // Skipping an equal type means repeated posts with the same value leave the view untouched.
    if (webView.getLayerType() != layerType) {
      webView.setLayerType(layerType, null);
    }
  }
}
