/*
 * Binds the collapsing book-detail layout, which has no bound expressions and no includes. The
 * constructor maps the view tree into 16 slots, passes them to the ToolbarBinding fields, tags
 * root with this binding and invalidates. mDirtyFlags holds only bit 0, a full invalidation, and
 * executeBindings clears it without touching any view, so a rebind does nothing but reset the
 * pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingBookDetailBinding extends ToolbarBinding {

  /**
   * Slots 2 to 15 are located by id. Slots 0 and 1 are the tagged root panel and the
   * CoordinatorLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.toolbar_area, 3);
    sViewsWithIds.put(R.id.iv_toolbar_back, 4);
    sViewsWithIds.put(R.id.tv_toolbar_title, 5);
    sViewsWithIds.put(R.id.app_bar, 6);
    sViewsWithIds.put(R.id.toolbar_layout, 7);
    sViewsWithIds.put(R.id.app_toolbar, 8);
    sViewsWithIds.put(R.id.cl_cover_area, 9);
    sViewsWithIds.put(R.id.iv_meta_cover, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
    sViewsWithIds.put(R.id.tv_author, 12);
    sViewsWithIds.put(R.id.tv_publisher, 13);
    sViewsWithIds.put(R.id.comic_toc_rv, 14);
    sViewsWithIds.put(R.id.scrollControlView, 15);
  }

  public long mDirtyFlags = -1;

  /**
   * The null include table means mapBindings fills slots only from tags and ids.
   */
  public CollapsingBookDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private CollapsingBookDetailBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The field count of 0 means no observable is watched, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[6]
        , (Toolbar) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (RecyclerView) bindings[14]
        , (View) bindings[2]
        , (ImageView) bindings[10]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ScrollControlView) bindings[15]
        , (ConstraintLayout) bindings[3]
        , (CollapsingToolbarLayout) bindings[7]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
    );

    ((CoordinatorLayout) bindings[1]).setTag(null);
    // Both tagged views drop the tags that mapBindings matched on.
    rootPanel.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag, and once set it keeps hasPendingBindings true until the next
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can make this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
