/*
 * Binds the notice web page layout: the included toolbar becomes a child binding in slot 1 and the
 * WebView is found by id in slot 2. The toolbar is the one observed local field (id 0), and
 * invalidateAll, hasPendingBindings and executeBindings each pass through to it, so both bindings
 * refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class NoticeWebBinding extends NoticeWebBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  static {
    // Three slots, plus the include list for slot 0, the root: the layout named there is bound as
    // slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0,
      new String[] {"background_white_toolbar_back"},
      new int[] {1},
      new int[] {R.layout.background_white_toolbar_back});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.wv_notice_content, 2);
  }

  public NoticeWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }
  private NoticeWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves id 0 for the toolbar; onFieldChange dispatches on that id.
    super(bindingComponent, root, 1
        , (app.databinding.ToolbarBackBinding) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    if (this.toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit for a full rebind; 0x1 is left for toolbar changes set in
        // onChangeToolbar.
        dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar also counts, so the answer covers the child as well.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((app.databinding.ToolbarBackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(app.databinding.ToolbarBackBinding Tobj, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
          synchronized(this) {
                // OR keeps a pending full-rebind bit; e.g. flags 0x2 become 0x3.
                dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after this binding's flags are reset.
    executeBindingsOn(toolbar);
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
