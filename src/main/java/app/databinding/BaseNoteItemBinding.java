/*
 * Keeps the date and price text views of a note item layout for subclasses that bind text to them;
 * the constructor also takes three images, but no field here keeps them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNoteItemBinding extends ViewDataBinding {
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvPrice;

  public BaseNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, ImageView ivThumbnail, ImageView ivType, TextView tvDate, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
  }
}
