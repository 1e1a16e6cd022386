/*
 * Declares the typed view holder for the audio table-of-contents layout, so callers reach the
 * playlist, repeat controls, book details and scroll control without looking views up by id. A
 * generated subclass finds the views once and passes them to the constructor in a fixed order. The
 * constructor copies some of them into public final fields, which never change afterward, while
 * the base ViewDataBinding keeps the root view and the binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.ScrollControlView;

public abstract class AbstractAudioTocBinding extends ViewDataBinding {

  public static final int NO_VALUE = 0;

  public final RecyclerView playListView;

  public final ConstraintLayout tocRepeatFrame;

  public final ImageView bookCoverImage;

  public final TextView repeatButton;

  public final View toolbarDivider;

  public final ImageView repeatSelectIcon;

  public final ImageView backButton;

  public final ScrollControlView scrollControl;

  public final TextView fileTotalTimeText;

  public final TextView bookTitleText;

  public final TextView authorText;

  public final TextView publisherText;

  public final View fileTotalTimeDivider;

  /**
   * Takes one view per bound element of the layout, in the order the subclass casts its bindings
   * array. Several of them, such as the scroll container and the toolbar title, are received but
   * not kept as fields. Each field holds the parameter named in its own assignment, so check that
   * assignment, not the field's name, to know which view it is.
   */
  public AbstractAudioTocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout audioTocContent, ConstraintLayout audioTocCoverFrame,
      NestedScrollView audioTocScrollContainer, ConstraintLayout tocTopMenu,
      ConstraintLayout noTocListFrame, RecyclerView playListView, ConstraintLayout tocListFrame,
      ConstraintLayout tocRepeatFrame, ImageView backToListBtn, TextView changeRepeatBtn,
      ConstraintLayout fileTotalTimeFrame, View fileTotalTimeFrameLine, ImageView imgBookCover,
      ImageView imgRepeatSelect, ScrollControlView scrollControlView, TextView tvAuthorToc,
      TextView tvBookTitleToc, TextView tvFileTotalTime, TextView tvPublisherToc,
      TextView tvToolbarTitle, View vToolbarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playListView = playListView;
    this.tocRepeatFrame = tocRepeatFrame;
    this.bookCoverImage = imgBookCover;
    this.repeatButton = changeRepeatBtn;
    this.toolbarDivider = vToolbarLine;
    this.repeatSelectIcon = imgRepeatSelect;
    this.backButton = backToListBtn;
    this.scrollControl = scrollControlView;
    this.fileTotalTimeText = tvFileTotalTime;
    this.bookTitleText = tvBookTitleToc;
    this.authorText = tvAuthorToc;
    this.publisherText = tvPublisherToc;
    this.fileTotalTimeDivider = fileTotalTimeFrameLine;
  }
}
