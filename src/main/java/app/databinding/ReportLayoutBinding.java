/*
 * Abstract base binding for a report screen layout. It holds final references to the views and to
 * two included bindings that a concrete subclass passes in. It also has two mutable variables, a
 * ReportViewModel and a ReportActivity, for which subclasses must supply setters.
 */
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

public abstract class ReportLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout headerLayout;
  public final ConstraintLayout sortLayout;
  public final View dividerView;
  public final ImageView imageView;
  public final TextView titleView;
  // The subclass names the toolbar include reportToolbar and the privacy sheet writeBar (its local fields 5 and 2).
  public final BaseToolbarLoginBinding reportToolbar;
  public final RecyclerView recyclerView;
  public final NestedScrollView scrollView;
  public final RadioChoiceBinding writeBar;
  public final TextView primaryText;
  public final TextView secondaryText;
  /**
   * Not final and not set by the constructor, so they are null after construction and can be
   * replaced later.
   */
  public ReportViewModel viewModel;
  public ReportActivity uiState;

  public ReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton imageButton, ConstraintLayout rootLayout,
                                ConstraintLayout secondaryLayout, View dividerView,
                                ImageView imageView, TextView titleView,
                                RadioChoiceBinding reportToolbar, RecyclerView recyclerView,
                                NestedScrollView scrollView, BaseToolbarLoginBinding writebar,
                                TextView primaryText, TextView secondaryText) {
    // The local field count goes straight to ViewDataBinding, which sizes its observer table from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = rootLayout;
    this.sortLayout = secondaryLayout;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.titleView = titleView;
    // The parameter named writebar, a BaseToolbarLoginBinding, is stored in reportToolbar, and the
    // one named reportToolbar is stored in writeBar. The field types force this pairing.
    this.reportToolbar = writebar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.writeBar = reportToolbar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Each concrete layout binding implements these typed setters.
   */
  public abstract void setViewModel(ReportViewModel viewModel);
  public abstract void setUiState(ReportActivity state);
}
