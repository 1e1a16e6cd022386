/*
 * One-shot global-layout callback that places the memo dialog and an arrow image beside an anchor
 * point once the dialog has been measured. The dialog's width and height are read during layout,
 * and the listener removes itself after every run, including when no memo dialog exists.
 */
package app.zallanor;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.runaengine.BDBePubView;

public class HighlightPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BDBePubView view;
  public final float anchorY;
  public final float anchorX;

  public HighlightPopupLayoutListener(BDBePubView view, float anchorY, float anchorX) {
    this.view = view;
    this.anchorY = anchorY;
    this.anchorX = anchorX;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    BDBePubView epubView = view;
    FrameLayout frameLayout = epubView.memoDialog;
    if (frameLayout == null) {
      epubView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      return;
    }
    int width = frameLayout.getWidth();
    int height = view.memoDialog.getHeight();
    ImageView imageView;
    float arrowY;
    // When the anchor is too near the top for the arrow plus the dialog to fit above it,
    // flipOverlayView sits at the anchor and the dialog goes below; otherwise endHandle is raised
    // by its own height and the dialog goes above.
    if (this.anchorY < view.flipOverlayView.getHeight() + height) {
      imageView = view.flipOverlayView;
      arrowY = this.anchorY;
    } else {
      imageView = view.endHandle;
      arrowY = this.anchorY - imageView.getHeight();
    }
    imageView.setY(arrowY);
    float arrowX = anchorX - imageView.getWidth();
    imageView.setX(arrowX);
    // Centres the dialog on the arrow using integer halves: arrow x 100, arrow width 40, dialog
    // width 200 gives 100 + 20 - 100 = 20.
    float posX = arrowX + imageView.getWidth() / 2 - width / 2;
    Rect padding = epubView.contentPadding;
    int left = padding.left;
    // Clamps to the left padding; if the dialog would pass the right padding it is moved so its
    // right edge lands at pageWidth minus the right padding.
    if (posX < left) {
      posX = left;
    } else {
      int viewWidth = epubView.viewWidth;
      int right = padding.right;
      if (width + posX > viewWidth - right) {
        posX = epubView.pageWidth - right - width;
      }
    }
    float posY;
    if (imageView == epubView.flipOverlayView) {
      posY = arrowY + imageView.getHeight();
    } else {
      posY = arrowY - height;
    }
    view.memoDialog.setX(posX);
    view.memoDialog.setY(posY);
    view.memoDialog.setPosition(posX, posY);
    // 0 is View.VISIBLE; the dialog and the chosen arrow are shown only after being positioned.
    view.memoDialog.setVisibility(0);
    imageView.setVisibility(0);
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
