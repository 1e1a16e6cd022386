/*
 * Binds the table-of-contents search row, whose root is a LinearLayout and whose four id-bearing
 * views take slots 1 to 4. mapBindings fills a 5-slot array, and the private constructor casts the
 * slots into the base fields. It then stores this binding on the root and marks it dirty, and a
 * rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class TocSearchBindingImpl extends AbstractTocSearchBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.ll_search_toc, 1);
    VIEW_IDS.put(R.id.tv_search_toc, 2);
    VIEW_IDS.put(R.id.text_content, 3);
    VIEW_IDS.put(R.id.text_page, 4);
  }

  public long _dirtyFlags = -1L;

  public TocSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private TocSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is layout, content, page, search text, so slot 3 (text_content) comes before slot
    // 4 (text_page), and slot 2 (tv_search_toc) comes last.
    super(bindingComponent, root, 0 , (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
    LinearLayout tocSearch = (LinearLayout) bindings[0];
    tocSearch.setTag(null);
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
   * Clears the flags under the lock so hasPendingBindings turns false; there are no views to
   * update.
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
