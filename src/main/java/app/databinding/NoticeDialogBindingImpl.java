/*
 * Binds the notice dialog layout, locating the root and its five id-bearing views through
 * mapBindings and passing them to the base class in parameter order. After construction the
 * binding is stored on the root and marked dirty. Its rebind only clears that state, as nothing in
 * the layout is computed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class NoticeDialogBindingImpl extends AbstractNoticeDialogBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.tv_content, 2);
    VIEW_IDS.put(R.id.cl_buttonContainer, 3);
    VIEW_IDS.put(R.id.tv_close_month, 4);
    VIEW_IDS.put(R.id.tv_close, 5);
  }

  public long _dirtyFlags = -1L;

  public NoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private NoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base parameters run container, close, close-month, content, title, so the slots are
    // passed as 3, 5, 4, 2, 1 to match VIEW_IDS.
    super(bindingComponent, root, 0 , (ConstraintLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    ConstraintLayout noticeDialog = (ConstraintLayout) bindings[0];
    noticeDialog.setTag(null);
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

  /**
   * Returns true from construction until the first executeBindings clears the flags.
   */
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
