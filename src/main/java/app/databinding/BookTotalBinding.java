/*
 * Maps the book-total layout's views into an array by resource id and hands them to the base
 * binding by position. The layout has no variables or observed fields, so the binding's only state
 * is dirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class BookTotalBinding extends BookTotalBaseBinding {
  /**
   * Maps resource id to slot in the bindings array; slot 0 is the root view, so the highest slot
   * here, 6, gives the array size of 7 used below.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.cl_book_total_container, 1);
    viewIds.put(R.id.iv_book_total, 2);
    viewIds.put(R.id.tv_book_total, 3);
    viewIds.put(R.id.rg_list_mode, 4);
    viewIds.put(R.id.rb_grid, 5);
    viewIds.put(R.id.rb_list, 6);
  }

  public BookTotalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
  }
  private BookTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed. Each cast takes the slot listed in viewIds,
    // e.g. slot 5 (rb_grid) becomes gridButton and slot 4 (rg_list_mode) becomes listModeGroup.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  // Stores this binding on the root view so it can be looked up again from that view.
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no field is observed; it replaces the all-ones value the field
        // initializer gives during construction.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    // Nothing is written to the views; clearing the flags is all that makes hasPendingBindings
    // report false afterward.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
