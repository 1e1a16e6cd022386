/*
 * Keeps the single FrameLayout container of a frame layout for subclasses to bind, after the
 * library base is set up with the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  public final android.widget.FrameLayout flContainer;

  public BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }
}
