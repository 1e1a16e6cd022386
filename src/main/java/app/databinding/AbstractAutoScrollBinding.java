/*
 * Holds typed references to the auto-scroll panel's views, filled once by a generated subclass
 * that locates them in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAutoScrollBinding extends ViewDataBinding {

  public final ConstraintLayout autoScrollLayout;

  public final View toolbarArea;

  public final TextView speedText;

  public final View menuDivider;

  /**
   * Of the ten views passed in, only four are kept. The buttons, the seek bar and the
   * current-speed text are accepted but not stored, yet the subclass must still supply them in
   * this parameter order.
   */
  public AbstractAutoScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout autoScrollSpeedLayout, ImageButton ibAutoScroll, ImageButton ibMenuBookmark,
      ImageButton ibSpeedMinus, ImageButton ibSpeedPlus, SeekBar sbAutoSpeed,
      View toolbarArea, TextView tvCurrentAutoScrollSpeed, TextView tvSpeedText,
      View vToolbarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScrollLayout = autoScrollSpeedLayout;
    this.toolbarArea = toolbarArea;
    this.speedText = tvSpeedText;
    this.menuDivider = vToolbarLine;
  }
}
