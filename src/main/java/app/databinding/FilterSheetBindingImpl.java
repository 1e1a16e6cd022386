/*
 * Binds the filter sheet layout, which has no data expressions, by finding its 25 views and
 * handing them to the base class in the constructor's parameter order. mapBindings fills an array
 * whose slots follow VIEW_IDS, and the private constructor casts each slot. The binding is then
 * stored on the root view and marked dirty. A rebind only clears the dirty flag, and no observed
 * field ever sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class FilterSheetBindingImpl extends AbstractFilterSheetBinding {

  /**
   * Slots run from 1 to 24, with slot 0 for the root, which is why mapBindings is asked for 25
   * entries. A further view with an id would need the next slot and a larger count.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.view_background, 1);
    VIEW_IDS.put(R.id.ll_filter_area, 2);
    VIEW_IDS.put(R.id.top_container, 3);
    VIEW_IDS.put(R.id.iv_filter_close, 4);
    VIEW_IDS.put(R.id.rg_view_mode_area, 5);
    VIEW_IDS.put(R.id.cb_img, 6);
    VIEW_IDS.put(R.id.cb_list, 7);
    VIEW_IDS.put(R.id.tv_sort_title, 8);
    VIEW_IDS.put(R.id.sort_title_line, 9);
    VIEW_IDS.put(R.id.rg_sort_serise_area, 10);
    VIEW_IDS.put(R.id.cb_serise_first, 11);
    VIEW_IDS.put(R.id.cb_serise_last, 12);
    VIEW_IDS.put(R.id.ll_read_book_option_area, 13);
    VIEW_IDS.put(R.id.rg_sort_read_book_area, 14);
    VIEW_IDS.put(R.id.cb_recent, 15);
    VIEW_IDS.put(R.id.cb_older, 16);
    VIEW_IDS.put(R.id.cb_title, 17);
    VIEW_IDS.put(R.id.cb_author, 18);
    VIEW_IDS.put(R.id.rg_sort_book_type_area, 19);
    VIEW_IDS.put(R.id.cb_all, 20);
    VIEW_IDS.put(R.id.cb_epub, 21);
    VIEW_IDS.put(R.id.cb_pdf, 22);
    VIEW_IDS.put(R.id.cb_comic, 23);
    VIEW_IDS.put(R.id.cb_audio, 24);
  }

  public long _dirtyFlags = -1L;

  public FilterSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
  }

  private FilterSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter list, which is alphabetical, not slot
    // order. For example, cbAll comes first and is bindings[20], the slot VIEW_IDS gives
    // R.id.cb_all.
    super(bindingComponent, root, 0 , (RadioButton) bindings[20], (RadioButton) bindings[24], (RadioButton) bindings[18], (RadioButton) bindings[23], (RadioButton) bindings[21], (RadioButton) bindings[6], (RadioButton) bindings[7], (RadioButton) bindings[16], (RadioButton) bindings[22], (RadioButton) bindings[15], (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioButton) bindings[17], (ImageView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[13], (RadioGroup) bindings[19], (RadioGroup) bindings[14], (RadioGroup) bindings[10], (RadioGroup) bindings[5], (View) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[8], (View) bindings[1]);
    ConstraintLayout filterSheet = (ConstraintLayout) bindings[0];
    filterSheet.setTag(null);
    // Lets code that holds only the root view recover this binding through the R.id.dataBinding
    // tag.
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

  /**
   * There are no expressions, so a pass only clears the flags, ending the pending state that
   * hasPendingBindings reports.
   */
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
