/*
 * Maps the EPUB search screen's 18 identified views (toolbar, search box, search-way tabs and
 * history list) into a 19-slot array and passes them to SearchBaseBinding in that constructor's
 * order. Nothing is observed and no values are bound, so after construction the only state is
 * dirtyFlags, which invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class EpubSearchMetaFragmentBindingImpl extends SearchBaseBinding {
  /**
   * Slot numbers follow the layout's view order; slot 0 is kept for the root, which is why
   * mapBindings is asked for 19 slots with 18 ids.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.cl_top_area, 1);
    viewIds.put(R.id.tv_toolbar_title, 2);
    viewIds.put(R.id.iv_toolbar_close, 3);
    viewIds.put(R.id.cl_search_area, 4);
    viewIds.put(R.id.et_search, 5);
    viewIds.put(R.id.btn_clear, 6);
    viewIds.put(R.id.btn_search, 7);
    viewIds.put(R.id.search_line, 8);
    viewIds.put(R.id.seperate, 9);
    viewIds.put(R.id.search_way_tabs, 10);
    viewIds.put(R.id.search_way_tab1, 11);
    viewIds.put(R.id.search_way_tab2, 12);
    viewIds.put(R.id.search_way_tab3, 13);
    viewIds.put(R.id.fl_search_way, 14);
    viewIds.put(R.id.cl_search_history_wrapper, 15);
    viewIds.put(R.id.cl_search_history_top_area, 16);
    viewIds.put(R.id.tv_allDelTextList, 17);
    viewIds.put(R.id.rv_epub_search_hisytory, 18);
  }

  public EpubSearchMetaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
  }
  private EpubSearchMetaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match SearchBaseBinding's parameters: slot 4 (cl_search_area) goes
    // to searchContainer, slot 1 (cl_top_area) to searchArea, slot 17 (tv_allDelTextList) to
    // titleText and slot 2 (tv_toolbar_title) to toolbarTitle.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.view.View) bindings[8]
        , (com.google.android.material.tabs.TabItem) bindings[11]
        , (com.google.android.material.tabs.TabItem) bindings[12]
        , (com.google.android.material.tabs.TabItem) bindings[13]
        , (com.evdator.ebook.ui.FullWidthTabLayout) bindings[10]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  // Registers the binding on its root view; invalidateAll then schedules the first rebind.
  root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs, because invalidateAll leaves bit 0x1
      // set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no observable is registered, so there is never a change to react to.
    return false;
  }
  @Override
  protected void executeBindings() {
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
