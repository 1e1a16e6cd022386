/*
 * Binds the image viewer layout, finding its root ConstraintLayout and the TouchImageView whose id
 * VIEW_IDS maps to slot 1. The constructor passes that view to the base class, stores the binding
 * on the root and schedules a first rebind. Because the layout has no expressions, that rebind
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.imgSlider.TouchImageView;

public class ImageViewerBindingImpl extends AbstractImageViewerBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.iv_collect_img, 1);
  }

  public long _dirtyFlags = -1L;

  public ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 2 covers slot 0 for the root and slot 1 for iv_collect_img.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0 , (TouchImageView) bindings[1]);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (_dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * With no observed fields, no change can mark this binding dirty; only invalidateAll does.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      _dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
