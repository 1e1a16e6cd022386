/*
 * Binds a note item row whose date and price texts are built from fixed inputs and not from any
 * variable. Each pass that sees bit 0x1 or 0x2 computes both strings and hands them to
 * TextViewBindings.setTextIfChanged. invalidateAll sets 0x2 and the constructor starts with all
 * bits set, so the first pass and every pass after invalidateAll write both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import app.binding.TextViewBindings;
import text.CharAppender;

public class NoteItemBinding extends BaseNoteItemBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  static {
    // Slots 1 and 2 are absent from this map, so the price and date views are found by their
    // binding tags.
    sViewsWithIds.put(R.id.iv_edit, 3);
    sViewsWithIds.put(R.id.iv_type, 4);
    sViewsWithIds.put(R.id.iv_thumbnail, 5);
  }

  public NoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
              (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4],
              (TextView) bindings[2], (TextView) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Those binding tags are cleared now that the views sit in their slots.
      this.tvDate.setTag(null);
      this.tvPrice.setTag(null);
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String androidxDatabindingViewDataBindingStyleFormatTvDateTextYyyyMmddAHhMm = null;
    String androidxDatabindingViewDataBindingSafeUnboxTvPriceTextTextEqualsSAppendP = null;

    // 0x3 covers both bits this binding tests. onFieldChange never sets a bit, so only
    // invalidateAll or the initial all-ones value make this test pass.
    if ((dirtyFlags & 0x3L) != 0) {
            // The date text comes from reformat with a null input and the pattern shown, and the
            // price text from appending 'p' to the string of 0. Neither depends on state, so every
            // pass yields the same two strings.
            androidxDatabindingViewDataBindingStyleFormatTvDateTextYyyyMmddAHhMm = com.google.android.material.datepicker.DateTextHelper.reformat(null, "yyyy.MM.dd a hh:mm");
            androidxDatabindingViewDataBindingSafeUnboxTvPriceTextTextEqualsSAppendP = CharAppender.append(String.valueOf(0), 'p');
    }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.tvDate, androidxDatabindingViewDataBindingStyleFormatTvDateTextYyyyMmddAHhMm);
            TextViewBindings.setTextIfChanged(this.tvPrice, androidxDatabindingViewDataBindingSafeUnboxTvPriceTextTextEqualsSAppendP);
        }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, because the local field count is 0, so there is nothing to
    // react to.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
