/*
 * Maps the image viewer's toolbar, ViewPager2 slider, caption, page counter, pinch guide and
 * previous/next buttons into a 13-slot array and passes them to ViewPagerBinding by position. It
 * binds no data; dirtyFlags only tracks whether a rebind was requested since the last
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ImageCollectBinding extends ViewPagerBinding {
  /**
   * Keys are view ids and values are array slots; 12 ids plus the root at slot 0 give the size 13
   * used below.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.ll_img_pinch, 1);
    viewIds.put(R.id.iv_toolbar_close, 2);
    viewIds.put(R.id.tv_toolbar_title, 3);
    viewIds.put(R.id.collect_img_slider_vp2, 4);
    viewIds.put(R.id.ll_img_info, 5);
    viewIds.put(R.id.img_title, 6);
    viewIds.put(R.id.current_img_page, 7);
    viewIds.put(R.id.cl_guide_view_wrapper, 8);
    viewIds.put(R.id.ll_pinch_guide, 9);
    viewIds.put(R.id.btn_toggle_area, 10);
    viewIds.put(R.id.iv_collect_next, 11);
    viewIds.put(R.id.iv_collect_prev, 12);
  }

  public ImageCollectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
  }
  private ImageCollectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows ViewPagerBinding's parameters, not the slots: the toggle button (slot 10)
    // comes first and the toolbar title (slot 3) last.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
  // Links the root view back to this binding.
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
    // Read under the same lock that invalidateAll and executeBindings write under, so a flag set
    // on one thread is seen on another.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so every change notification is ignored.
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
