/*
 * Binds the series book list layout: two included layouts become child bindings
 * (book_more_bottom_view in slot 5, purchase_empty_view in slot 4), containers fill slots 0 to 2
 * and six views are found by id. The two children are the observed local fields, id 0 for
 * bookMoreBottom and id 1 for purchaseEmpty, and each is invalidated, checked for pending work and
 * executed along with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class SeriesBookBinding extends SeriesBookBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  static {
    // Eleven slots; the first argument of setIncludes is the slot of the view holding the include,
    // so book_more_bottom_view sits in the root (slot 0) and purchase_empty_view inside slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    includedLayouts.setIncludes(0,
      new String[] {"book_more_bottom_view"},
      new int[] {5},
      new int[] {R.layout.book_more_bottom_view});
    includedLayouts.setIncludes(1,
      new String[] {"purchase_empty_view"},
      new int[] {4},
      new int[] {R.layout.purchase_empty_view});
    viewIds = new SparseIntArray();
    // Slots 3 and 6 to 10 are found by id; slots 1 and 2 have no entry here and no include, so
    // mapBindings finds them by their layout tags.
    viewIds.put(R.id.serction_two, 3);
    viewIds.put(R.id.tv_seriesbook_cnt, 6);
    viewIds.put(R.id.btn_edit_list, 7);
    viewIds.put(R.id.btn_filter, 8);
    viewIds.put(R.id.recycler_view, 9);
    viewIds.put(R.id.iv_gotop, 10);
  }

  public SeriesBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
  }
  private SeriesBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 covers the two child bindings; slots 1 and 2 go to listArea and
    // filterArea in that order.
    super(bindingComponent, root, 2
        , (app.databinding.ProfileHeaderBinding) bindings[5]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (app.databinding.DialogButtonsBinding) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    if (this.bookMoreBottom != null) {
      setContainedBinding(this.bookMoreBottom);
    }
    // These containers were matched by tag during mapping, so the tag is cleared once they are
    // mapped, as is done for the root below.
    this.listArea.setTag(null);
    this.filterArea.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    if (this.purchaseEmpty != null) {
      setContainedBinding(this.purchaseEmpty);
    }
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full rebind, above bit 0x1 for bookMoreBottom and 0x2 for purchaseEmpty.
        dirtyFlags = 0x4L;
    }
    // The children are invalidated too, so a full rebind also refreshes both included layouts.
    purchaseEmpty.invalidateAll();
    bookMoreBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Any child with pending work makes this binding pending as well.
    if (purchaseEmpty.hasPendingBindings()) {
      return true;
    }
    if (bookMoreBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is bookMoreBottom and 1 is purchaseEmpty; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeBookMoreBottom((app.databinding.ProfileHeaderBinding) object, fieldId);
      case 1 :
        return onChangePurchaseEmpty((app.databinding.DialogButtonsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBookMoreBottom(app.databinding.ProfileHeaderBinding Tobj, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
          synchronized(this) {
                dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
  }
  private boolean onChangePurchaseEmpty(app.databinding.DialogButtonsBinding Tobj, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
          synchronized(this) {
                // OR adds this child's bit to what is pending, e.g. 0x1 from bookMoreBottom plus
                // 0x2 gives 0x3.
                dirtyFlags |= 0x2L;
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
    // Flags are reset before the children run, so a change they report during their bind sets a
    // fresh bit instead of being wiped.
    executeBindingsOn(purchaseEmpty);
    executeBindingsOn(bookMoreBottom);
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
