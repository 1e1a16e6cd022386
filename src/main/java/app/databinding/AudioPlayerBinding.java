/*
 * Binds an audio player layout that has no variables: it finds five views by id, hands them to the
 * ImageTitleBinding constructor and registers itself on the root view. The dirty flags only record
 * whether a pass is pending. They start at -1, become 0x1 after invalidateAll and drop to 0 in
 * each executeBindings, which sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class AudioPlayerBinding extends ImageTitleBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; ids take slots 1 to 5, and
   * slot 0 is the ConstraintLayout whose tag is cleared below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_BookTitle, 2);
    sViewsWithIds.put(R.id.btn_Driving, 3);
    sViewsWithIds.put(R.id.btn_BookMark, 4);
    sViewsWithIds.put(R.id.btn_AudioPlayer_Close, 5);
  }

  public AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the view tree under root and returns a six-slot array, one slot for each
      // index used in sViewsWithIds plus slot 0.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of zero means no observable is registered, and onFieldChange returns
      // false for every call.
      super(bindingComponent, root, 0,
            (ImageView) bindings[5], // btnClose
            (ImageView) bindings[1], // btnBack
            (ImageView) bindings[4], // btnBookMark
            (ImageView) bindings[3], // btnDriving
            (TextView) bindings[2] // tvTitle
      );
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Storing the binding under R.id.dataBinding lets the data binding library find this binding
      // again from its root view.
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
