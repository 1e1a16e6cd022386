/*
 * Global-layout callback that turns the view config's margins into pixel padding on the epub view,
 * then applies the view size and initialises the view.
 */
package app.zallanor;

import android.view.ViewTreeObserver;

import com.lanbevia.runaengine.BDBePubView;

public class MarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BDBePubView view;

  public MarginLayoutListener(BDBePubView view) {
    this.view = view;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    BDBePubView epubView = this.view;
    // Each margin is multiplied by 16 and truncated to int, so a left-right margin of 1.5 gives 24
    // pixels on both sides.
    epubView.contentPadding.left = (int) (epubView.viewConfig.getLeftRightMargin() * 16.0f);
    epubView.contentPadding.right = (int) (epubView.viewConfig.getLeftRightMargin() * 16.0f);
    epubView.contentPadding.top = (int) (epubView.viewConfig.getTopBottomMargin() * 16.0f);
    epubView.contentPadding.bottom = (int) (epubView.viewConfig.getTopBottomMargin() * 16.0f);
    // Padding is set first because applyViewSize and initView work from the view with the new
    // values; the listener itself is passed along.
    BDBePubView.applyViewSize(this.view, this);
    BDBePubView.initView(this.view);
  }
}
