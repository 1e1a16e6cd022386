/*
 * Maps the filter sheet's 23 identified views (close icon, view-mode, sort and book-type radio
 * groups and their buttons) into a 24-slot array and passes them to RadioSettingsBinding by
 * position. The binding observes nothing; its dirtyFlags only records whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class FilterOptionBinding extends RadioSettingsBinding {
  /**
   * Slots 1 to 23 follow the layout order, e.g. rg_sort_serise_area is 9 and cb_serise_first and
   * cb_serise_last follow as 10 and 11.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.view_background, 1);
    viewIds.put(R.id.ll_filter_area, 2);
    viewIds.put(R.id.iv_filter_close, 3);
    viewIds.put(R.id.rg_view_mode_area, 4);
    viewIds.put(R.id.cb_img, 5);
    viewIds.put(R.id.cb_list, 6);
    viewIds.put(R.id.tv_sort_title, 7);
    viewIds.put(R.id.sort_title_line, 8);
    viewIds.put(R.id.rg_sort_serise_area, 9);
    viewIds.put(R.id.cb_serise_first, 10);
    viewIds.put(R.id.cb_serise_last, 11);
    viewIds.put(R.id.ll_read_book_option_area, 12);
    viewIds.put(R.id.rg_sort_read_book_area, 13);
    viewIds.put(R.id.cb_recent, 14);
    viewIds.put(R.id.cb_older, 15);
    viewIds.put(R.id.cb_title, 16);
    viewIds.put(R.id.cb_author, 17);
    viewIds.put(R.id.rg_sort_book_type_area, 18);
    viewIds.put(R.id.cb_all, 19);
    viewIds.put(R.id.cb_epub, 20);
    viewIds.put(R.id.cb_pdf, 21);
    viewIds.put(R.id.cb_comic, 22);
    viewIds.put(R.id.cb_audio, 23);
  }

  public FilterOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIds));
  }
  private FilterOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are not in slot order: RadioSettingsBinding takes the 13 radio buttons first (slot
    // 19 cb_all through slot 16 cb_title), then the close icon, the two LinearLayouts, the four
    // RadioGroups, the sort divider, the sort title and finally the background view from slot 1.
    // Reordering them here changes which view each base field receives.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[19]
        , (android.widget.RadioButton) bindings[23]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioButton) bindings[22]
        , (android.widget.RadioButton) bindings[20]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[21]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RadioGroup) bindings[18]
        , (android.widget.RadioGroup) bindings[13]
        , (android.widget.RadioGroup) bindings[9]
        , (android.widget.RadioGroup) bindings[4]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  // Lets the binding be found again from its root view.
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; it replaces the all-ones value the field starts
        // with.
        dirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now.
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
    synchronized(this) {
      // Clearing is the whole bind step: no view property is set from data.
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
