/*
 * Holds the views of a media player control layout: buttons, images, a RangeSeekBar, a SeekBar,
 * text labels for times and percentage, and two nested bindings for included layouts. A concrete
 * subclass maps the layout's views and passes them in a fixed order, and the constructor stores
 * the references that are declared as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.evdator.ebook.ui.RangeSeekBar;

public abstract class PlayerControlsBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final ConstraintLayout buttonLayout;

  /**
   * Binding of an included layout, typed FrameGridBinding; that layout's own views are reached
   * through it.
   */
  public final FrameGridBinding loadingLayout;

  public final ImageView backImage;

  public final Button actionButton;

  public final ImageView playerImage;

  public final ImageView progressImage;

  public final Button optionButton;

  public final ImageView rightImage;

  /**
   * rangeSeekBar is the custom RangeSeekBar class, kept separate from the platform SeekBar below.
   */
  public final RangeSeekBar rangeSeekBar;

  public final SeekBar seekBar;

  /**
   * Binding of an included layout, typed ImageTitleBinding; that layout's own views are reached
   * through it.
   */
  public final ImageTitleBinding titleLayout;

  public final TextView currentTimeText;

  public final TextView labelText;

  public final TextView percentText;

  public final TextView totalTimeText;

  public PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount,
                               ConstraintLayout buttonLayout, ConstraintLayout controlLayout,
                               ConstraintLayout playerLayout, FrameGridBinding loadingLayout,
                               ConstraintLayout headerLayout, ConstraintLayout footerLayout,
                               ImageView backImage, Button actionButton, ImageView playerImage,
                               ImageView progressImage, Button optionButton,
                               CircularProgressIndicator uncertainLoadView, ImageView rightImage,
                               ImageView shadowImage, ImageView slideImage,
                               RangeSeekBar rangeSeekBar, SeekBar seekBar,
                               ImageTitleBinding titleLayout, TextView currentTimeText,
                               TextView labelText, TextView percentText, TextView totalTimeText) {
    // localFieldCount sizes the table that ViewDataBinding uses for observed fields.
    super(bindingComponent, root, localFieldCount);
    this.buttonLayout = buttonLayout;
    this.loadingLayout = loadingLayout;
    this.backImage = backImage;
    this.actionButton = actionButton;
    this.playerImage = playerImage;
    this.progressImage = progressImage;
    this.optionButton = optionButton;
    this.rightImage = rightImage;
    this.rangeSeekBar = rangeSeekBar;
    this.seekBar = seekBar;
    this.titleLayout = titleLayout;
    this.currentTimeText = currentTimeText;
    this.labelText = labelText;
    this.percentText = percentText;
    this.totalTimeText = totalTimeText;
  }

}
