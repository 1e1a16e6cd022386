/*
 * Binds a tabbed pager screen that wraps five included layouts around a ViewPager, a
 * FullWidthTabLayout and a sort FrameLayout. The constructor maps nine slots, adopts each filled
 * include as a child binding, clears the root tag and invalidates. Each include is also a locally
 * observed field: a whole-object change on one sets that include's bit in mDirtyFlags, and bit 5
 * marks a full invalidation. invalidateAll, hasPendingBindings and executeBindings reach all five
 * includes in one fixed order: bottom menu, frame group, radio settings, sort, progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.FullWidthTabLayout;

public class ViewPagerTabsBinding extends BaseTabsBinding {

  /**
   * Slot n of the mapped array holds the include at position n-1 in this list:
   * toolbar_noti_title_search at 1, bottom_menu at 2, read_book_filter at 3, offline_mode at 4 and
   * new_audio_bar_layout at 5.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[]{"toolbar_noti_title_search", "bottom_menu", "read_book_filter", "offline_mode",
            "new_audio_bar_layout"},
        new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.toolbar_noti_title_search,
            R.layout.bottom_menu,
            R.layout.read_book_filter, R.layout.offline_mode, R.layout.new_audio_bar_layout});
    // Slots 6 to 8, found by id, are the pager, the tab layout and the sort frame.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 6);
    sViewsWithIds.put(R.id.tab_purchase, 7);
    sViewsWithIds.put(R.id.sort_frameLayout, 8);
  }

  // One bit per included layout; bit 5 marks a full invalidation.
  public long mDirtyFlags = -1;

  public ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 observed fields match the five cases in onFieldChange. The casts bind slot 1 to
    // BottomMenuBinding, 2 to FrameGroupBinding, 3 to RadioSettingsBinding, 4 to
    // SortOptionsBinding and 5 to ProgressBinding.
    super(bindingComponent, root, 5
        , (ProgressBinding) bindings[5]
        , (FrameGroupBinding) bindings[2]
        , (SortOptionsBinding) bindings[4]
        , (BottomMenuBinding) bindings[1]
        , (RadioSettingsBinding) bindings[3]
        , (FrameLayout) bindings[8]
        , (FullWidthTabLayout) bindings[7]
        , (ViewPager) bindings[6]
    );

    // Each include is adopted only when its slot was filled, which makes this binding its parent.
    ViewDataBinding progressBinding = this.progressBinding;
    if (progressBinding != null) {
      setContainedBinding(progressBinding);
    }

    ViewDataBinding frameGroupBinding = this.frameGroupBinding;
    if (frameGroupBinding != null) {
      setContainedBinding(frameGroupBinding);
    }

    ViewDataBinding sortBinding = this.sortBinding;
    if (sortBinding != null) {
      setContainedBinding(sortBinding);
    }

    ViewDataBinding bottomMenuBinding = this.bottomMenuBinding;
    if (bottomMenuBinding != null) {
      setContainedBinding(bottomMenuBinding);
    }

    ViewDataBinding radioBinding = this.radioBinding;
    if (radioBinding != null) {
      setContainedBinding(radioBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 replaces the five per-include bits, because every include is invalidated right after.
      mDirtyFlags = 0x20;
    }
    bottomMenuBinding.invalidateAll();
    frameGroupBinding.invalidateAll();
    radioBinding.invalidateAll();
    sortBinding.invalidateAll();
    progressBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The checks stop at the first include that reports pending work.
    if (bottomMenuBinding.hasPendingBindings()) {
      return true;
    }
    if (frameGroupBinding.hasPendingBindings()) {
      return true;
    }
    if (radioBinding.hasPendingBindings()) {
      return true;
    }
    if (sortBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids map to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10, and any
    // other id reports no change. Example: field 3 with fieldId 0 sets 0x8, and hasPendingBindings
    // then returns true until executeBindings zeroes the mask.
    switch (localFieldId) {
      case 0:
        return onChangeSortOption((SortOptionsBinding) object, fieldId);
      case 1:
        return onChangeProgress((ProgressBinding) object, fieldId);
      case 2:
        return onChangeTableOfContents((BottomMenuBinding) object, fieldId);
      case 3:
        return onChangeRadioSettings((RadioSettingsBinding) object, fieldId);
      case 4:
        return onChangeBottomMenu((FrameGroupBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSortOption(SortOptionsBinding SortOption, int fieldId) {
    // Only the whole-object change, id 0, counts. A property-level id returns false and nothing is
    // scheduled.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgress(ProgressBinding Progress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTableOfContents(BottomMenuBinding TableOfContents,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRadioSettings(RadioSettingsBinding RadioSettings,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBottomMenu(FrameGroupBinding BottomMenu, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions read the bits, so the mask is only cleared before the includes run their
      // own pending bindings, in the same order invalidateAll uses.
      mDirtyFlags = 0;
    }
    executeBindingsOn(bottomMenuBinding);
    executeBindingsOn(frameGroupBinding);
    executeBindingsOn(radioBinding);
    executeBindingsOn(sortBinding);
    executeBindingsOn(progressBinding);
  }

    /**
     * This layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
