/*
 * Binds a lounge screen layout that has no variables of its own and four included layouts, and
 * keeps their bindings in step. Each method fans out to the four includes: invalidateAll
 * invalidates them, executeBindings runs their bindings after clearing its own flags, and
 * hasPendingBindings asks each one in turn. A change that an include reports through onFieldChange
 * only sets a dirty bit, which causes a new pass that again runs all four.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class LoungeBinding extends MainTabBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fourteen slots: the root in slot 0, the four includes in slots 1 to 4, and the view ids
    // below in slots 5 to 13.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[] {"toolbar_noti_title_search", "offline_mode", "bottom_menu", "new_audio_bar_layout"},
            new int[] {1,2,3,4},
            new int[] {R.layout.toolbar_noti_title_search,R.layout.offline_mode,R.layout.bottom_menu,R.layout.new_audio_bar_layout});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 5);
    sViewsWithIds.put(R.id.tab_purchase, 6);
    sViewsWithIds.put(R.id.iv_gotop, 7);
    sViewsWithIds.put(R.id.cl_lounge_report_tooltip_area, 8);
    sViewsWithIds.put(R.id.tv_tooltip_report_text, 9);
    sViewsWithIds.put(R.id.iv_tooltip_report_close, 10);
    sViewsWithIds.put(R.id.cl_lounge_discusstion_tooltip_area, 11);
    sViewsWithIds.put(R.id.tv_tooltip_discusstion_text, 12);
    sViewsWithIds.put(R.id.iv_tooltip_discusstion_close, 13);
  }


  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark the progress, sort-options, bottom-menu and frame-group
   * includes as changed, and 0x10 marks full invalidation. The value -1 lasts only until the
   * constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;


  public LoungeBinding(DataBindingComponent bindingComponent, View root) {
      // The static tables must agree with the slots the private constructor casts. For example,
      // R.id.view_pager goes to slot 5, which becomes the ViewPager argument.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LoungeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 4 sizes the local field table for the four include bindings handled in onFieldChange.
      super(bindingComponent, root, 4
              , (ProgressBinding) bindings[4]
              , (FrameGroupBinding) bindings[3]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
              , (SortOptionsBinding) bindings[2]
              , (BottomMenuBinding) bindings[1]
              , (android.widget.ImageView) bindings[7]
              , (android.widget.ImageView) bindings[13]
              , (android.widget.ImageView) bindings[10]
              , (com.google.android.material.tabs.TabLayout) bindings[6]
              , (android.widget.TextView) bindings[12]
              , (android.widget.TextView) bindings[9]
              , (androidx.viewpager.widget.ViewPager) bindings[5]
      );
      // Link each included layout binding to this parent binding
      if (this.progressIncluded != null) {
          setContainedBinding(this.progressIncluded);
      }
      if (this.frameGroupIncluded != null) {
          setContainedBinding(this.frameGroupIncluded);
      }
      if (this.sortOptionsIncluded != null) {
          setContainedBinding(this.sortOptionsIncluded);
      }
      if (this.bottomMenuIncluded != null) {
          setContainedBinding(this.bottomMenuIncluded);
      }
      ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Schedules the first pass, which runs each include after its own full invalidation.
      invalidateAll();
  }

  protected void executeBindings() {
      synchronized (this) {
          // The flags are cleared without being read because no view here depends on them. Every
          // pass runs all four include bindings, whichever bit was set.
          mDirtyFlags = 0;
      }
      // Runs the includes in the same order that hasPendingBindings and invalidateAll use.
      executeBindingsOn(bottomMenuIncluded);
      executeBindingsOn(sortOptionsIncluded);
      executeBindingsOn(frameGroupIncluded);
      executeBindingsOn(progressIncluded);
  }

  /**
   * Returns at the first source with pending work: first this binding's bits, then each include in
   * turn. The includes are asked only after the lock is released.
   */
  public boolean hasPendingBindings() {
      synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      if (bottomMenuIncluded.hasPendingBindings()) {
          return true;
      }
      if (sortOptionsIncluded.hasPendingBindings()) {
          return true;
      }
      if (frameGroupIncluded.hasPendingBindings()) {
          return true;
      }
      if (progressIncluded.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  public void invalidateAll() {
      synchronized (this) {
          // Assigned rather than ORed, since any non-zero value already forces the next pass.
          mDirtyFlags = 0x10L;
      }
      // Each include is invalidated before requestRebind, so the scheduled pass rebinds them
      // completely when executeBindings reaches them.
      bottomMenuIncluded.invalidateAll();
      sortOptionsIncluded.invalidateAll();
      frameGroupIncluded.invalidateAll();
      progressIncluded.invalidateAll();
      requestRebind();
  }

  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes each include's change by local id (0 progress, 1 sort options, 2 bottom menu, 3
      // frame group), each setting bit 1 << id. Any other id returns false and causes no rebind.
      switch (localFieldId) {
          case 0 :
              return onChangeProgressLayout((ProgressBinding) object, fieldId);
          case 1 :
              return onChangeSortOptionsLayout((SortOptionsBinding) object, fieldId);
          case 2 :
              return onChangeBottomMenuLayout((BottomMenuBinding) object, fieldId);
          case 3 :
              return onChangeFrameGroupLayout((FrameGroupBinding) object, fieldId);
      }
      return false;
  }
  private boolean onChangeProgressLayout(ProgressBinding object, int fieldId) {
      // Only a whole-object change (fieldId 0) marks the include dirty, and returning true asks
      // the framework to rebind.
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeSortOptionsLayout(SortOptionsBinding object, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeFrameGroupLayout(FrameGroupBinding object, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeBottomMenuLayout(BottomMenuBinding object, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x4L;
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
