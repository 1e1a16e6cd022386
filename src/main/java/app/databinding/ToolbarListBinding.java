/*
 * Abstract binding base for a list layout with an app bar, a sort spinner, filter and sort icons,
 * a RecyclerView, a NestedScrollView, an empty-state image and text, and an included toolbar
 * binding. It exposes those views as public final fields. It also declares two layout variables,
 * typed ReportActivity and ReportViewModel, which concrete subclasses set through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final NestedScrollView contentScroll;
    public final ImageView emptyImage;
    public final ImageView filterImage;
    public final ImageView sortImage;
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;
    /**
     * toolbarInclude is an include binding, so its own views are reached through it rather than
     * through this class.
     */
    public final DialogButtonsBinding toolbarInclude;
    public final ImageView backImage;
    public final ImageView addImage;
    public final ImageView menuImage;
    public final TextView emptyText;
    public final Spinner sortSpinner;
    public final TextView titleText;
    /**
     * The ReportActivity variable is named mBookViewModel and the ReportViewModel variable is
     * named mSortViewModel. Go by the field types, not the names, for what each one holds.
     */
    public ReportActivity mBookViewModel;
    public ReportViewModel mSortViewModel;

    /**
     * Views are matched by position, so the layouts and images that get no field still have to be
     * passed to keep the order.
     */
    public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout firstLayout, LinearLayout firstLinearLayout, ConstraintLayout secondLayout, AppBarLayout appBarLayout, ImageView backImage, ImageView filterImage, ImageView sortImage, DialogButtonsBinding toolbarInclude, ConstraintLayout rootLayout, ImageView otherImage, ImageView addImage, ImageView menuImage, LinearLayout secondLinearLayout, RecyclerView itemList, Spinner sortSpinner, NestedScrollView contentScroll, ImageView emptyImage, TextView emptyText, TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.filterImage = filterImage;
        this.sortImage = sortImage;
        this.toolbarInclude = toolbarInclude;
        this.rootLayout = rootLayout;
        this.addImage = addImage;
        this.menuImage = menuImage;
        this.itemList = itemList;
        this.sortSpinner = sortSpinner;
        this.contentScroll = contentScroll;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    /**
     * Each concrete binding must implement both setters, and those implementations decide what is
     * stored and rebound.
     */
    public abstract void setBookViewModel(ReportActivity bookViewModel);
    public abstract void setSortViewModel(ReportViewModel sortViewModel);
}
