/*
 * Holds the views of the book-report writing screen as public final references, plus the view
 * model and presenter fields that a concrete subclass works with. The constructor receives the
 * layout's views and hands the binding component, root and local field count to ViewDataBinding.
 * It then copies the views it keeps into fields, some under a different name. The two abstract
 * setters are how a subclass receives the view model and the presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityBookReportWriteV2Binding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final LinearLayout buttonRow;
    public final ConstraintLayout contentLayout;
    public final EditText commentInput;
    public final TextView countText;
    public final TextView dateText;
    public final TextView footerText;
    /**
     * This field holds the binding of the included toolbar layout, not a plain view, so the
     * toolbar's own views are reached through its fields.
     */
    public final ViewerToolbarBinding headerBinding;
    public final ImageView logoImage;
    public final RadioChoiceBinding menuBinding;
    public final TextView priceText;
    public final TextView ratingText;
    public final BookReportWebView reportWebView;
    public final ImageView shareImage;
    public final View bottomBar;
    public final View bottomDivider;
    public final View topDivider;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView authorText;

    /**
     * This class never assigns it, so it stays null unless a subclass's setter or other code
     * stores a value.
     */
    public ReportViewModel mViewModel;
    public ReportActivity mPresenter;

    public ActivityBookReportWriteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar, View dividerTop, ConstraintLayout rootView,
                              ViewerToolbarBinding headerToolbar, View dividerBottom,
                              CoordinatorLayout coordinator, ImageView shareImage, ImageView logoImage,
                              LinearLayout buttonRow, RadioChoiceBinding radioChoiceBinding,
                              NestedScrollView scrollContainer, ConstraintLayout contentContainer,
                              CollapsingToolbarLayout toolbarLayout, View footerView,
                              BookReportWebView reportWebView, TextView titleText,
                              EditText commentInput, TextView dateText, TextView authorText,
                              TextView ratingText, TextView priceText, TextView pageText,
                              TextView contentText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        // Parameter and field names differ in places: dividerTop becomes topDivider, footerView
        // becomes bottomBar, pageText becomes countText and contentText becomes summaryText. Match
        // views by these assignments, not by name.
        this.topDivider = dividerTop;
        this.headerBinding = headerToolbar;
        this.bottomDivider = dividerBottom;
        this.shareImage = shareImage;
        this.logoImage = logoImage;
        this.buttonRow = buttonRow;
        this.menuBinding = radioChoiceBinding;
        this.contentLayout = contentContainer;
        this.bottomBar = footerView;
        this.reportWebView = reportWebView;
        this.titleText = titleText;
        this.commentInput = commentInput;
        this.dateText = dateText;
        this.authorText = authorText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.countText = pageText;
        this.summaryText = contentText;
        this.footerText = footerText;
    }

    /**
     * It is abstract, so the concrete binding decides what storing the view model triggers; this
     * class only declares the field.
     */
    public abstract void setViewModel(ReportViewModel viewModel);

    public abstract void setPresenter(ReportActivity presenter);

}
