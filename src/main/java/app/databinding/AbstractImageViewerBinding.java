/*
 * Exposes the layout's single TouchImageView as imageView, assigned once from the view a generated
 * subclass finds in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.ui.viewer.imgSlider.TouchImageView;

public abstract class AbstractImageViewerBinding extends ViewDataBinding {

  public static final int NO_VALUE = 0;

  public final TouchImageView imageView;

  public AbstractImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchImageView ivCollectImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = ivCollectImg;
  }
}
