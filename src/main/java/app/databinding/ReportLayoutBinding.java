package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

/**
 * Holds the views of the report layout. Subclasses supply the view model and activity through the
 * two abstract setters.
 */
public abstract class ReportLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout mRootLayout;
  public final ConstraintLayout mSecondaryLayout;
  public final View mDividerView;
  public final ImageView mImageView;
  public final TextView mTitleView;
  public final RadioChoiceBinding mReportToolbar;
  public final RecyclerView mRecyclerView;
  public final NestedScrollView mScrollView;
  public final BaseToolbarLoginBinding mWriteBar;
  public final TextView mPrimaryText;
  public final TextView mSecondaryText;
  /**
   * These two fields are not assigned in this class, so they start as null.
   */
  public ReportViewModel mViewModel;
  public ReportActivity mUiState;

  /**
   * Each argument is stored as given, with no null checks. _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  public ReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton imageButton, ConstraintLayout rootLayout,
                                ConstraintLayout secondaryLayout, View dividerView,
                                ImageView imageView, TextView titleView,
                                RadioChoiceBinding reportToolbar, RecyclerView recyclerView,
                                NestedScrollView scrollView, BaseToolbarLoginBinding writebar,
                                TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootLayout = rootLayout;
    this.mSecondaryLayout = secondaryLayout;
    this.mDividerView = dividerView;
    this.mImageView = imageView;
    this.mTitleView = titleView;
    this.mReportToolbar = reportToolbar;
    this.mRecyclerView = recyclerView;
    this.mScrollView = scrollView;
    this.mWriteBar = writebar;
    mPrimaryText = primaryText;
    mSecondaryText = secondaryText;
  }

  public abstract void setViewModel(ReportViewModel viewModel);
  public abstract void setUiState(ReportActivity state);
}
