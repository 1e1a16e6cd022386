/*
 * Declares the book-list screen's typed view holder: its layouts, cover image, empty-state layout,
 * RecyclerView, the binding of an included input bar and three text views. A generated subclass
 * supplies the views once through the constructor, and the fields stay fixed for the binding's
 * lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractBookListBinding extends ViewDataBinding {

  public static final int NO_VALUE = 0;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout filterLayout;

  public final ConstraintLayout listLayout;

  public final ConstraintLayout bottomLayout;

  public final ImageView coverImage;

  public final LinearLayout emptyLayout;

  public final RecyclerView listRecycler;

  public final InputBarBinding headerContent;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  /**
   * Fields are set from the parameters shown in each assignment, not by matching names; for
   * instance, topLayout holds bookListBottomLayout and titleText holds tvAuthor. llLoading and
   * ivTitle are received but kept in no field.
   */
  public AbstractBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bookListBottomLayout, ConstraintLayout bookListFilterContainer,
      ConstraintLayout clBookList, ConstraintLayout listFrame, ImageView img2, ImageView ivTitle,
      LinearLayout llLoading, LinearLayout llNoBook, RecyclerView rvBookList,
      InputBarBinding todoInputLayout, TextView tvAuthor, TextView tvTitle, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = bookListBottomLayout;
    this.filterLayout = bookListFilterContainer;
    this.listLayout = clBookList;
    this.bottomLayout = listFrame;
    this.coverImage = img2;
    this.emptyLayout = llNoBook;
    this.listRecycler = rvBookList;
    this.headerContent = todoInputLayout;
    this.titleText = tvAuthor;
    this.subtitleText = tvTitle;
    this.countText = tvTotalCount;
  }
}
