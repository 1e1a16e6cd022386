/*
 * Global-layout callback that reacts to a layout change by recomputing padding from the config
 * margins (each times 16), applying the view size and reloading the view for the orientation
 * captured in the given Configuration. It does nothing unless hasSizeChanged reports a change or
 * isOrientation fails for that orientation.
 */
package app.zallanor;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.common.BDBLog;

public class ReloadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BDBePubView view;
  public final Configuration configuration;

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    BDBLog.i("## reloadLayout call onGlobalLayout");
    // Returns early only when both checks fail; this path does not unregister the listener, so it
    // runs again on the next layout pass.
    if (!BDBePubView.hasSizeChanged(this.view) && !BDBePubView.isOrientation(this.view, this.configuration.orientation)) {
      return;
    }
    BDBePubView epubView = this.view;
    epubView.contentPadding.left = (int) (epubView.viewConfig.getLeftRightMargin() * 16.0f);
    epubView.contentPadding.right = (int) (epubView.viewConfig.getLeftRightMargin() * 16.0f);
    epubView.contentPadding.top = (int) (epubView.viewConfig.getTopBottomMargin() * 16.0f);
    epubView.contentPadding.bottom = (int) (epubView.viewConfig.getTopBottomMargin() * 16.0f);
    BDBePubView.applyViewSize(this.view, this);
    // The orientation comes from the Configuration stored at construction, not from one read at
    // layout time.
    BDBePubView.reloadForOrientation(this.view, this.configuration.orientation, 0);
  }

  public ReloadLayoutListener(BDBePubView view, Configuration configuration) {
    this.view = view;
    this.configuration = configuration;
  }
}
