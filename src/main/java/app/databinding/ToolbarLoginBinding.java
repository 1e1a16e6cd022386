/*
 * Binds a login-style toolbar to a ReportViewModel. The model's data decides whether the title is
 * shown, its isReportEditable LiveData picks the title label, and its titleText LiveData fills the
 * subtitle. executeBindings reads the dirty bits and recomputes only the outputs whose inputs
 * changed. It registers the two LiveData under observer ids 0 and 1, so later changes come back
 * through onFieldChange. Clicks on the icon and the title reach onIndexedClick through two
 * IndexedClickListener instances. Until setViewModel is called, the first pass leaves the title
 * visible with the second label and sets the subtitle to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdator.aladin.R;

import app.binding.TextViewBindings;
import app.bookreport.BookDataItem;
import app.bookreport.ReportViewModel;
import app.view.listener.IndexedClickListener;
import app.db.CommonUtil;

public class ToolbarLoginBinding extends BaseToolbarLoginBinding implements IndexedClickListener.IndexedClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // flag bits: 0x1 isReportEditable, 0x2 editText, 0x4 viewModel, 0x8 all
  public long mDirtyFlags = -1L;
  /**
   * Both listeners are built once in the constructor and attached only in a pass that has bit 0x8.
   */
  public final android.view.View.OnClickListener mCallback18;
  public final android.view.View.OnClickListener mCallback17;
  static {
    // Only the toolbar container is found by id; slots 1 to 3 come from binding tags, which is why
    // their tags are cleared below.
    sViewsWithIds.put(R.id.toolbar_login, 4);
  }

  public ToolbarLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ToolbarLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 2 gives observer ids 0 and 1, the two LiveData registered in
      // executeBindings.
      super(bindingComponent, root, 2,
              (ImageView) bindings[1], (ConstraintLayout) bindings[4],
              (TextView) bindings[3], (TextView) bindings[2]);
      this.ivLoginIcon.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.tvTitle.setTag(null);
      this.tvSubtitle.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Index 2 for the title and index 1 for the icon select the matching case in onIndexedClick.
      // Both listeners are created before invalidateAll, so the first pass attaches non-null
      // listeners.
      mCallback18 = new IndexedClickListener(this, 2);
      mCallback17 = new IndexedClickListener(this, 1);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ReportViewModel viewModel = mViewModel;
    int viewModelReportArgsVisible = 0;
    String viewModelEditTextGetValue;
    String isReportEditableText;

    if ((dirtyFlags & 0xfL) != 0L) {
        // 0xc means the model was replaced or everything was invalidated. Only then is data read
        // again, because it is a plain field with no observer.
        long reportArgsDirty = dirtyFlags & 0xcL;
        if (reportArgsDirty != 0L) {
            BookDataItem viewModelReportArgs;
            if (viewModel != null) {
                viewModelReportArgs = viewModel.data;
            } else {
                viewModelReportArgs = null;
            }
            boolean hideFilter;
            if (viewModelReportArgs != null) {
                hideFilter = viewModelReportArgs.isShowImage;
            } else {
                hideFilter = false;
            }
            if (reportArgsDirty != 0L) {
                dirtyFlags |= hideFilter ? 0x20L : 0x10L;
            }
            // When isShowImage is true the title is hidden; when it is false, or the model or its
            // data is null, the title stays VISIBLE.
            viewModelReportArgsVisible = hideFilter ? View.GONE : View.VISIBLE;
        } else {
            viewModelReportArgsVisible = 0;
        }
        // 0xd adds bit 0x1, so a new isReportEditable value recomputes the label without touching
        // visibility or the subtitle. Example: after a title click posts a new value the flags are
        // 0x1; 0x1 & 0xc and 0x1 & 0xe are both 0, so only the title text is set.
        long reportEditableDirty = dirtyFlags & 0xdL;
        if (reportEditableDirty != 0L) {
            LiveData viewModelIsReportEditable;
            if (viewModel != null) {
                viewModelIsReportEditable = viewModel.isReportEditable;
            } else {
                viewModelIsReportEditable = null;
            }
            // Registering on each relevant pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, viewModelIsReportEditable);
            // safeUnbox turns a null value into false, so an unset LiveData or a missing model
            // selects the second label.
            boolean reportEditable = ViewDataBinding.safeUnbox(viewModelIsReportEditable != null ? (Boolean) viewModelIsReportEditable.getValue() : null);
            if (reportEditableDirty != 0L) {
                dirtyFlags |= reportEditable ? 0x80L : 0x40L;
            }
            if (reportEditable) {
                isReportEditableText = "전체";
            } else {
                isReportEditableText = "내가 쓴 감상문";
            }
        } else {
            isReportEditableText = null;
        }
        // 0xe pairs the subtitle with bit 0x2, set by titleText changes, plus the model and
        // full-invalidation bits.
        if ((dirtyFlags & 0xeL) != 0L) {
            LiveData viewModelEditText;
            if (viewModel != null) {
                viewModelEditText = viewModel.titleText;
            } else {
                viewModelEditText = null;
            }
            updateLiveDataRegistration(1, viewModelEditText);
            if (viewModelEditText != null) {
                viewModelEditTextGetValue = (String) viewModelEditText.getValue();
            } else {
                viewModelEditTextGetValue = null;
            }
        } else {
            viewModelEditTextGetValue = null;
        }
    } else {
        viewModelEditTextGetValue = null;
        isReportEditableText = null;
    }
        // The listeners are final, so attaching them once, on a full invalidation, is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivLoginIcon.setOnClickListener(mCallback17);
            this.tvTitle.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvTitle.setVisibility(viewModelReportArgsVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindings.setTextIfChanged(this.tvTitle, isReportEditableText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindings.setTextIfChanged(this.tvSubtitle, viewModelEditTextGetValue);
        }
  }

  @Override
  public final void onIndexedClick(int requestCode, View view) {
    switch(requestCode) {
    case 2: {
        // With a null model, neither click has any effect.
        ReportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<Boolean> viewModelIsReportEditable = viewModel.isReportEditable;
            // toggles the flag: it becomes true only if it was false
            viewModelIsReportEditable.postValue(CommonUtil.equalsNullable(viewModelIsReportEditable.getValue(), Boolean.FALSE));
        }
        break;
    }
    case 1: {
        ReportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.showRefreshing();
        }
        break;
    }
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
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local id 0 is the isReportEditable LiveData and id 1 the titleText LiveData,
            // matching the ids passed to updateLiveDataRegistration.
            return onChangeViewModelIsReportEditable((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelEditText((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelIsReportEditable(androidx.lifecycle.MutableLiveData viewModelIsReportEditable, int fieldId) {
      switch (fieldId) {
        // Only fieldId 0 is accepted as a change; the dirty bit it sets makes the next pass redo
        // just the outputs under mask 0xd.
        case 0 :
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  private boolean onChangeViewModelEditText(androidx.lifecycle.MutableLiveData viewModelEditText, int fieldId) {
      switch (fieldId) {
        case 0 :
          synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }

  @Override
  public void setViewModel(ReportViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 makes the next pass read all three model-driven outputs again, because each of
        // the masks 0xc, 0xd and 0xe includes it.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
