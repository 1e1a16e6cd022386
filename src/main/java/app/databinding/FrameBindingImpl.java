/*
 * Binds a layout whose only bound view is its root FrameLayout. mapBindings gets no id map and a
 * size of 1, so it fills slot 0 alone. The constructor clears the root's tag, stores the binding
 * on the root and marks it dirty. executeBindings has nothing to set and only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class FrameBindingImpl extends AbstractFrameBinding {

  public long _dirtyFlags = -1L;

  public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private FrameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0 );
    // A root that is not a FrameLayout fails this cast with ClassCastException.
    FrameLayout frame = (FrameLayout) bindings[0];
    frame.setTag(null);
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
