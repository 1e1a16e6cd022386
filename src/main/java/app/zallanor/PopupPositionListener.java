/*
 * One-shot global-layout callback that positions the accessibility dialog near a selection once
 * the dialog is measured. It clamps the dialog horizontally to the view, then places it above the
 * top handle or next to the bottom marker. It removes itself on every run, whether or not the
 * dialog exists.
 */
package app.zallanor;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.common.BDBLog;

public class PopupPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BDBePubView view;
  public final int left;
  public final int top;
  public final int offset;

  public PopupPositionListener(BDBePubView view, int left, int top, int offset) {
    this.view = view;
    this.left = left;
    this.top = top;
    this.offset = offset;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    BDBePubView epubView = this.view;
    FrameLayout frameLayout = epubView.accessibilityDialog;
    if (frameLayout != null) {
      int width = frameLayout.getWidth();
      int height = this.view.accessibilityDialog.getHeight();
      int top = this.top;
      float x = this.left;
      int viewWidth = epubView.viewWidth;
      // Keep the popup inside the view horizontally
      float posX;
      // Example: viewWidth 1080, dialog width 300, left 900; 1200 > 1080, so posX becomes 780; a
      // negative left moves it to the left padding instead.
      if (width + x > viewWidth) {
        posX = viewWidth - width;
      } else if (x < 0.0f) {
        posX = epubView.contentPadding.left;
      } else {
        posX = x;
      }
      float posY;
      // Above the top handle when the space above it exceeds offset plus dialog height; otherwise
      // below the bottom marker if the dialog fits under it within viewHeight, else directly above
      // the marker.
      if (epubView.handleTopImage.getY() > this.offset + height) {
        posY = this.view.handleTopImage.getY() - height - this.offset;
      } else {
        float markerY = this.view.bottomMarkerView.getY();
        if (markerY < epubView.viewHeight - height - epubView.bottomMarkerView.getHeight()) {
          posY = this.view.bottomMarkerView.getHeight() + this.view.bottomMarkerView.getY();
        } else {
          posY = this.view.bottomMarkerView.getY() - height;
        }
      }
      BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "AddPopupDlg left : " + this.left + ", Top : " + this.top + "]nTop[" + top + "]posY[" + posY + "][" + top);
      // setPosition receives the raw left and top, while setX and setY receive the clamped
      // coordinates computed above.
      this.view.accessibilityDialog.setPosition(x, (float) top);
      this.view.accessibilityDialog.setX(posX);
      this.view.accessibilityDialog.setY(posY);
      this.view.accessibilityDialog.setVisibility(0);
      epubView = this.view;
    }
    epubView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
