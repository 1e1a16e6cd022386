/*
 * One-shot global-layout callback that positions the highlight dialog and an arrow image beside an
 * anchor point after the dialog is measured. It removes itself after each run, and when no
 * highlight dialog exists it only removes itself.
 */
package app.zallanor;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevia.runaengine.BDBePubView;

public class NotePopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BDBePubView view;
  public final float anchorY;
  public final float anchorX;

  public NotePopupLayoutListener(BDBePubView view, float anchorY, float anchorX) {
    this.view = view;
    this.anchorY = anchorY;
    this.anchorX = anchorX;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    BDBePubView epubView = this.view;
    FrameLayout frameLayout = epubView.highlightDialog;
    if (frameLayout == null) {
      epubView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      return;
    }
    int width = frameLayout.getWidth();
    int height = this.view.highlightDialog.getHeight();
    ImageView imageView;
    float arrowY;
    // Example: anchorY 150, flipOverlayView height 30, dialog height 200; 150 < 230, so
    // flipOverlayView is placed at y 150 and the dialog later at 150 + 30 = 180, below the arrow.
    if (this.anchorY < this.view.flipOverlayView.getHeight() + height) {
      imageView = this.view.flipOverlayView;
      arrowY = this.anchorY;
    } else {
      imageView = this.view.endHandle;
      // endHandle's bottom edge is aligned with the anchor, and the dialog later sits its own
      // height above the arrow.
      arrowY = this.anchorY - imageView.getHeight();
    }
    imageView.setY(arrowY);
    float arrowX = anchorX - imageView.getWidth();
    imageView.setX(arrowX);
    // The arrow's right edge lands on anchorX; the dialog is centred on the arrow using integer
    // halves of both widths.
    float posX = arrowX + imageView.getWidth() / 2 - width / 2;
    Rect padding = epubView.contentPadding;
    int left = padding.left;
    if (posX < left) {
      posX = left;
    } else {
      int viewWidth = epubView.viewWidth;
      int right = padding.right;
      // Overflow is measured against viewWidth minus right padding, and the dialog is then set so
      // its right edge lands at pageWidth minus that padding.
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
    this.view.highlightDialog.setX(posX);
    this.view.highlightDialog.setY(posY);
    // setPosition receives the same coordinates as setX and setY.
    this.view.highlightDialog.setPosition(posX, posY);
    this.view.highlightDialog.setVisibility(0);
    imageView.setVisibility(0);
    this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
