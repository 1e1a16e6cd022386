/*
 * Keeps the icon and two text views of a login toolbar layout and declares the ReportViewModel
 * variable; a subclass's setViewModel links the model to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportViewModel;

public abstract class BaseToolbarLoginBinding extends ViewDataBinding {
  public final android.widget.ImageView ivLoginIcon;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  /**
   * The subclass reads mViewModel on each binding pass and on each click, so it should be set
   * through setViewModel, which also marks bindings dirty.
   */
  public ReportViewModel mViewModel;

  public BaseToolbarLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoginIcon, ConstraintLayout toolbarLogin, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoginIcon = ivLoginIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setViewModel(ReportViewModel viewModel);
}
