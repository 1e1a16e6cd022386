/*
 * Binds the audio table-of-contents layout, which has no data expressions, so its work is locating
 * views and tracking one pending-rebind state. The public constructor walks the inflated view tree
 * with mapBindings, producing an array indexed by the slot numbers in VIEW_IDS. The private
 * constructor casts each slot into the base class's parameters. invalidateAll then marks the
 * binding dirty and requests a rebind, executeBindings only clears that flag, and
 * hasPendingBindings reports whether it has been cleared yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

public class AudioTocBindingImpl extends AbstractAudioTocBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.AudioTocTopMenu, 1);
    VIEW_IDS.put(R.id.btn_BackToc, 2);
    VIEW_IDS.put(R.id.tv_toolbar_title, 3);
    VIEW_IDS.put(R.id.TocRepeatFrame, 4);
    VIEW_IDS.put(R.id.img_RepeatSelect, 5);
    VIEW_IDS.put(R.id.btn_ChangeRepeatToc, 6);
    VIEW_IDS.put(R.id.v_toolbar_line, 7);
    VIEW_IDS.put(R.id.AudioTocContent, 8);
    VIEW_IDS.put(R.id.AudioTocScrollContainer, 9);
    VIEW_IDS.put(R.id.AudioTocCoverFrame, 10);
    VIEW_IDS.put(R.id.img_BookCover, 11);
    VIEW_IDS.put(R.id.tv_bookTitle_toc, 12);
    VIEW_IDS.put(R.id.tv_author_toc, 13);
    VIEW_IDS.put(R.id.tv_publisher_toc, 14);
    VIEW_IDS.put(R.id.fileTotalTimeFrameLine, 15);
    VIEW_IDS.put(R.id.fileTotalTimeFrame, 16);
    VIEW_IDS.put(R.id.tv_FileTotalTime, 17);
    VIEW_IDS.put(R.id.TocListFrame, 18);
    VIEW_IDS.put(R.id.PlayListView, 19);
    VIEW_IDS.put(R.id.NoTocListFrame, 20);
    VIEW_IDS.put(R.id.scrollControlView, 21);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the value to 0x1. Every read and write of it goes through a block
   * synchronized on this.
   */
  public long _dirtyFlags = -1L;

  public AudioTocBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
  }

  /**
   * Casts each array slot to the type the base constructor expects; for example, bindings[19] is
   * the view whose id VIEW_IDS maps to 19, PlayListView, and it becomes playListView. A slot
   * holding a view of another type throws ClassCastException here. Passing 0 local fields means no
   * observable is ever watched.
   */
  private AudioTocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0 , (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (NestedScrollView) bindings[9], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[20], (RecyclerView) bindings[19], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[6], (ConstraintLayout) bindings[16], (View) bindings[15], (ImageView) bindings[11], (ImageView) bindings[5], (ScrollControlView) bindings[21], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[3], (View) bindings[7]);
    ConstraintLayout audiocontentLayout = (ConstraintLayout) bindings[0];
    audiocontentLayout.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so code that holds only the
    // root view can get the binding back.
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
