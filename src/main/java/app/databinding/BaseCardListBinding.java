/*
 * Holds the views of a card list layout for subclasses that bind it. The constructor receives
 * views already found in the tree and keeps eleven of them as public final fields for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCardListBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;
  public final ImageView ivCover;
  public final androidx.recyclerview.widget.RecyclerView rvList;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvCount;
  public final android.widget.TextView tvInfo;
  public final android.widget.TextView tvMemo;
  public final android.view.View viewTop;
  public final android.view.View viewBottom;
  public static final int ZERO = 0;

  /**
   * A subclass must pass the full set of views in this parameter order; only the views named by
   * fields are kept.
   */
  public BaseCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewTop, ConstraintLayout clHeader, ConstraintLayout clContent, CardView cvCover,
      ImageView ivCover, RecyclerView rvList, View viewBottom, TextView tvTitle,
      TextView tvSubtitle, TextView tvDate, TextView tvCount, TextView tvInfo, TextView tvMemo) {
    // The library base records the root and sizes its observer slots from _localFieldCount, so the
    // count must cover every observer id a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDate = tvDate;
    this.tvCount = tvCount;
    this.tvInfo = tvInfo;
    this.tvMemo = tvMemo;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
  }
}
