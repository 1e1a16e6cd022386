/*
 * Binds the auto-scroll panel and, unlike the layouts with no expressions, tracks three observed
 * values in local fields 0 to 2. It sets a ColorDrawable background on two layouts and a string
 * from R.string.page_count on the speed text. Changes arrive through onFieldChange, which sets one
 * dirty bit per field, while invalidateAll sets 0x10 for a full rebind, and requestRebind
 * schedules executeBindings. executeBindings takes and clears the bits under the lock, then uses
 * masks to redo only the parts whose inputs changed.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.TextViewBindings;

import com.evdator.aladin.R;

public class AutoScrollBindingImpl extends AbstractAutoScrollBinding {

  /**
   * Only views without expressions are listed, at slots 4 to 11. Slots 1 to 3 hold the views the
   * layout binds expressions to, and slot 0 is the root, which gives an array of 12.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.toolbar_area, 4);
    VIEW_IDS.put(R.id.ib_menu_bookmark, 5);
    VIEW_IDS.put(R.id.v_toolbar_line, 6);
    VIEW_IDS.put(R.id.ib_auto_scroll, 7);
    VIEW_IDS.put(R.id.tv_current_auto_scroll_speed, 8);
    VIEW_IDS.put(R.id.ib_speed_minus, 9);
    VIEW_IDS.put(R.id.sb_auto_speed, 10);
    VIEW_IDS.put(R.id.ib_speed_plus, 11);
  }

  public long _dirtyFlags = -1L;

  /**
   * Kept here rather than in the base class because executeBindings sets its background together
   * with autoScrollLayout's.
   */
  public final ConstraintLayout speedControlLayout;

  public AutoScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
  }

  private AutoScrollBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing 3 local fields reserves ids 0, 1 and 2 for the observed values that onFieldChange
    // dispatches.
    super(bindingComponent, root, 3 , (ConstraintLayout) bindings[1], (ImageButton) bindings[7], (ImageButton) bindings[5], (ImageButton) bindings[9], (ImageButton) bindings[11], (SeekBar) bindings[10], (View) bindings[4], (TextView) bindings[8], (TextView) bindings[3], (View) bindings[6]);
    ConstraintLayout autoscrollLayout = (ConstraintLayout) bindings[1];
    autoscrollLayout.setTag(null);
    ConstraintLayout autoscrollSpeedLayout = (ConstraintLayout) bindings[0];
    autoscrollSpeedLayout.setTag(null);
    this.speedControlLayout = (ConstraintLayout) bindings[2];
    this.speedControlLayout.setTag(null);
    TextView speedText = (TextView) bindings[3];
    speedText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * 0x10 is a bit that no field observer sets. It lies inside both the 0x19 and 0x1e masks, so a
   * full rebind redoes both the backgrounds and the text.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 0x10L;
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

  // local fields 0..2 are observed LiveData values, each marking its own dirty bit
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBackgroundColor((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeCurrentPage((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeTotalPage((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 only when fieldId is 0; any other id returns false and leaves the flags
   * unchanged.
   */
  private boolean onChangeBackgroundColor(androidx.lifecycle.MutableLiveData backgroundColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          _dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCurrentPage(androidx.lifecycle.MutableLiveData currentPage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          _dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalPage(androidx.lifecycle.MutableLiveData totalPage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          _dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a change arriving mid-pass sets fresh
    // bits and triggers another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = _dirtyFlags;
      _dirtyFlags = 0;
    }
    String tvSpeedTextAndroidStringPageCount = null;
    int backgroundColor = 0;

    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
          updateLiveDataRegistration(0, null);
          String backgroundColorValue = null;
          if (backgroundColorValue != null) {
            backgroundColor = Color.parseColor(backgroundColorValue);
          }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
          updateLiveDataRegistration(1, null);
          updateLiveDataRegistration(2, null);
          tvSpeedTextAndroidStringPageCount = this.speedText.getResources().getString(R.string.page_count, null, null);
        }
    }
    // 0x19 covers bits 0x1, 0x8 and 0x10. For example, after only onChangeCurrentPage the flags
    // are 0x2; 0x2 & 0x19 is 0, so the backgrounds stay as they are, while 0x2 & 0x1e is 2, so the
    // text below is refreshed.
    if ((dirtyFlags & 0x19L) != 0) {
        this.autoScrollLayout.setBackground(new ColorDrawable(backgroundColor));
        this.speedControlLayout.setBackground(new ColorDrawable(backgroundColor));
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        TextViewBindings.setTextIfChanged(this.speedText, tvSpeedTextAndroidStringPageCount);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
