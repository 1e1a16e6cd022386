/*
 * Binds one table-of-contents row from four inputs set through typed setters: visible, count,
 * selected and listener. Each setter stores its value, sets its own bit in mDirtyFlags, notifies
 * observers and schedules a rebind. executeBindings then takes and clears the flags and recomputes
 * only what those bits touch. The listener entry drives the row's title, page text and three
 * visibilities, while selected, visible and count decide both text colours.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindings;
import app.listeners.TableOfContents;
import text.CharAppender;

import com.evdator.aladin.R;

public class TocItemBinding extends ToggleBaseBinding {

  /**
   * Only the inner ConstraintLayout is found by id. Slots 0 to 5 come from layout tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_toc_item, 6);
  }

  // Bits 0-3: visible, count, selected, listener; bit 4 marks a full invalidation.
  public long mDirtyFlags = -1;

  public TocItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private TocItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[5]
        , (View) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (View) bindings[2]
    );

    backgroundView.setTag(null);
    actionView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    subtitleView.setTag(null);
    titleView.setTag(null);
    dividerView.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 4 is set. Both the text group and the colour group test bit 4, so a full rebind
      // recomputes everything.
      mDirtyFlags = 0x00000010L;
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
    return false;
  }

  @Override
  public void setVisible(Boolean Visible) {
    this.visible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // The argument is the property id that observers receive. The dirty bit set above is what
    // decides which views are recomputed.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setCount(Integer Count) {
    this.count = Count;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setSelected(Boolean Selected) {
    this.selected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setListener(TableOfContents.TocEntry Listener) {
    this.listener = Listener;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under the lock means a setter that runs during this pass sets its bit
      // on a fresh mask, and its requestRebind triggers a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean visible = this.visible;
    Integer count = this.count;
    Boolean selected = this.selected;
    TableOfContents.TocEntry listener = this.listener;
    boolean selectedBoolean;
    // 0x17 covers visible, count, selected and full invalidation, which are the inputs of the
    // colour group. A selected row adds 0x10000 and 0x40000, an unselected one adds 0x8000 and
    // 0x20000. These bits exist only in this local copy, and of them only 0x8000 and 0x20000 are
    // tested below, to compute the default colours.
    if ((dirtyFlags & 0x17L) != 0) {
      selectedBoolean = ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0x17L) != 0) {
        if (selectedBoolean) {
          dirtyFlags |= 0x10000L | 0x40000L;
        } else {
          dirtyFlags |= 0x8000L | 0x20000L;
        }
      }
    } else {
      selectedBoolean = false;
    }
    String title = null;
    int backgroundVisibility;
    int dividerVisibility;
    int actionVisibility;
    String pageText;
    // 0x18 means a listener change or a full invalidation. Example: depth 2 gives divider VISIBLE,
    // action GONE and background VISIBLE; depth 0 gives divider GONE, action VISIBLE and
    // background GONE; depth -1 gives divider and action GONE and background VISIBLE.
    if ((dirtyFlags & 0x18L) != 0) {
      int depth;
      int pageNo;
      if (listener != null) {
        title = listener.getText();
        depth = listener.getDepth();
        pageNo = listener.getPageNo();
      } else {
        // A null listener is treated as a top-level entry on page 0 with a null title.
        pageNo = 0;
        depth = 0;
      }
      boolean isNested = depth > 0;
      boolean isTopLevel = depth == 0;
      boolean hasDepth = depth != 0;
      dirtyFlags |= isNested ? 0x100L : 0x80L;
      dirtyFlags |= isTopLevel ? 0x40L : 0x20L;
      dirtyFlags |= hasDepth ? 0x4000L : 0x2000L;
      dividerVisibility = isNested ? View.VISIBLE : View.GONE;
      actionVisibility = isTopLevel ? View.VISIBLE : View.GONE;
      backgroundVisibility = hasDepth ? View.VISIBLE : View.GONE;
      // A page number such as 14 becomes the string "14", which is passed with 'p' to
      // CharAppender.append to build the page label.
      pageText = CharAppender.append(String.valueOf(pageNo), 'p');
    } else {
      // These zeros are never applied, because the block that writes them to the views is gated by
      // the same 0x18 test.
      backgroundVisibility = 0;
      dividerVisibility = 0;
      actionVisibility = 0;
      pageText = null;
    }
    int titleDefaultColor;
    int subtitleDefaultColor;
    // Reached only for an unselected row. A true visible picks the white_apha60 colour resource
    // for both texts, and false picks black_apha60.
    if ((dirtyFlags & 0x28000L) != 0) {
      boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);
      if ((dirtyFlags & 0x8000L) != 0) {
        dirtyFlags |= visibleBoolean ? 0x400L : 0x200L;
      }
      if ((dirtyFlags & 0x20000L) != 0) {
        dirtyFlags |= visibleBoolean ? 0x1000L : 0x800L;
      }
      if ((dirtyFlags & 0x8000L) != 0) {
        titleDefaultColor = visibleBoolean
            ? ViewDataBinding.getColorFromResource(titleView, R.color.white_apha60)
            : ViewDataBinding.getColorFromResource(titleView, R.color.black_apha60);
      } else {
        titleDefaultColor = 0;
      }
      subtitleDefaultColor = (dirtyFlags & 0x20000L) != 0
          ? visibleBoolean
              ? ViewDataBinding.getColorFromResource(subtitleView, R.color.white_apha60)
              : ViewDataBinding.getColorFromResource(subtitleView, R.color.black_apha60)
          : 0;
    } else {
      subtitleDefaultColor = 0;
      titleDefaultColor = 0;
    }
    int titleColor;
    int subtitleColor;
    if ((dirtyFlags & 0x17L) != 0) {
      // When the row is selected, both colours take count's int value directly; otherwise they
      // take the defaults. Example: selected with count 0xFF3366CC gives that colour to both the
      // title and the page text.
      Integer titleColorValue = selectedBoolean ? count.intValue() : titleDefaultColor;
      Integer subtitleColorValue = selectedBoolean ? count.intValue() : subtitleDefaultColor;
      titleColor = ViewDataBinding.safeUnbox(titleColorValue);
      subtitleColor = ViewDataBinding.safeUnbox(subtitleColorValue);
    } else {
      subtitleColor = 0;
      titleColor = 0;
    }
    // Text and visibility are written only when the listener or a full invalidation made them
    // dirty, and both texts go through setTextIfChanged.
    if ((dirtyFlags & 0x18L) != 0) {
      this.backgroundView.setVisibility(backgroundVisibility);
      this.actionView.setVisibility(actionVisibility);
      TextViewBindings.setTextIfChanged(this.subtitleView, pageText);
      TextViewBindings.setTextIfChanged(this.titleView, title);
      this.dividerView.setVisibility(dividerVisibility);
    }
    // Colours are reapplied on any change to visible, count or selected, or on a full
    // invalidation.
    if ((dirtyFlags & 0x17L) != 0) {
      this.subtitleView.setTextColor(subtitleColor);
      this.titleView.setTextColor(titleColor);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
