/*
 * Holds the views of the book-total header that callers use: its container, the grid/list mode
 * radio group and the total text. Subclasses pass every mapped view to the constructor, which
 * keeps three of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BookTotalBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioGroup listModeGroup;

  @NonNull
  public final TextView bookTotalText;

  /**
   * The icon and the two radio buttons are accepted by position but not stored, so the mode choice
   * can only be reached through the group.
   */
  public BookTotalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView bookTotalIcon, AppCompatRadioButton gridButton,
      AppCompatRadioButton listButton, RadioGroup listModeGroup, TextView bookTotalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.listModeGroup = listModeGroup;
    this.bookTotalText = bookTotalText;
  }
}
