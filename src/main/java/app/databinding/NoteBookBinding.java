/*
 * Binds a note book layout that embeds one included layout and has no variables of its own. The
 * constructor maps eight slots, takes slot 1 as the included binding and ties it to this one.
 * After that, invalidateAll, hasPendingBindings and executeBindings each act on this binding and
 * then pass through to the included one. A change reported by the included binding sets bit 0x1,
 * while invalidateAll sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public class NoteBookBinding extends SearchLayoutBinding {
  /**
   * Index 0 in setIncludes is the slot of the view that holds the include, and the include's
   * binding lands in slot 1, which is why sViewsWithIds starts at 2.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  static {
    sIncludes.setIncludes(0, new String[]{"purchase_empty_view"}, new int[]{1}, new int[]{R.layout.purchase_empty_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.MainNoteFrame, 2);
    sViewsWithIds.put(R.id.ll_book_count, 3);
    sViewsWithIds.put(R.id.tv_read_note_cnt, 4);
    sViewsWithIds.put(R.id.sr_note_book_area, 5);
    sViewsWithIds.put(R.id.rv_NoteBook, 6);
    sViewsWithIds.put(R.id.iv_goto_top, 7);
  }

  public NoteBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private NoteBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 gives one observer slot, id 0, which onFieldChange routes to the
      // included binding.
      super(bindingComponent, root, 1,
              (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2],
              (DialogButtonsBinding) bindings[1], (ImageView) bindings[7],
              (LinearLayout) bindings[3], (RecyclerView) bindings[6],
              (CustomSwipeRefreshLayout) bindings[5], (TextView) bindings[4]);
      this.rootLayout.setTag(null);
      ViewDataBinding viewBinding = this.emptyView;
      if (viewBinding != null) {
        // A contained binding forwards its rebind requests to this binding, so a change inside the
        // included layout schedules a pass here.
        setContainedBinding(viewBinding);
      }
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    // Runs the included binding's pending work in the same pass, after this binding's flags are
    // cleared.
    this.executeBindingsOn(emptyView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the included layout also counts, so a caller that waits on this binding
    // also waits on the included one.
    if (this.emptyView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the included binding as well makes the next pass rebuild both layouts fully.
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onLoadChangeEmptyView((DialogButtonsBinding) object, fieldId);
    }
    return false;
  }

  private boolean onLoadChangeEmptyView(DialogButtonsBinding EmptyView, int fieldId) {
      switch (fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags as
        // they are.
        case 0 :
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
