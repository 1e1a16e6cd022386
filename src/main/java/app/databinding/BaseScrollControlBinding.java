/*
 * Keeps the root container, list, scroll control and title views of a scroll control layout for
 * subclasses; the icon image argument is taken but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseScrollControlBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
  public final androidx.recyclerview.widget.RecyclerView rvList;
  public final com.evdator.ebook.ui.custom_view.ScrollControlView scrollControl;
  public final android.widget.TextView tvTitle;
  /** The area shown while the list is empty (the no-result text under clRoot). */
  public final View ivThumbnail;

  public BaseScrollControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clRoot, ImageView ivIcon,
      androidx.recyclerview.widget.RecyclerView rvList,
      com.evdator.ebook.ui.custom_view.ScrollControlView scrollControl, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rvList = rvList;
    this.scrollControl = scrollControl;
    this.tvTitle = tvTitle;
    // ivThumbnail is the same object as clRoot, typed as View, so any visibility change made
    // through it applies to clRoot.
    this.ivThumbnail = clRoot;
  }
}
