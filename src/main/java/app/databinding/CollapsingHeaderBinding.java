/*
 * Abstract binding base for a layout with a collapsing app bar header, a sort spinner and a
 * RecyclerView list. The constructor forwards the component, the root and the local field count to
 * ViewDataBinding. It then keeps seventeen of the views it is given as public final fields. Views
 * such as the app bar, the toolbar and the inner header layouts are taken as arguments but are not
 * kept.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

    public final ImageView backImage;
    public final TextView headerText;
    public final Button actionButton;
    public final TextView dateText;
    public final TextView subtitleText;
    public final ImageView settingsImage;
    /**
     * dividerView, upperLine and lowerLine are typed as plain View, so any view type in the layout
     * can fill them.
     */
    public final View dividerView;
    public final ConstraintLayout headerLayout;
    public final ImageView sortImage;
    public final ImageView filterImage;
    public final RecyclerView itemList;
    public final Spinner sortSpinner;
    public final TextView countText;
    public final TextView pageText;
    public final TextView titleText;
    public final View upperLine;
    public final View lowerLine;

    /**
     * A subclass passes 27 views by position. Passing them in a different order would put a view
     * into the wrong field, so this order is fixed for every subclass.
     */
    public CollapsingHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, Toolbar toolbar, ImageView backImage, TextView headerText, Button actionButton, TextView dateText, TextView subtitleText, ImageView settingsImage, ConstraintLayout clHeaderBottom, ConstraintLayout clHeaderMiddle, ConstraintLayout clHeaderTop, View dividerView, ConstraintLayout headerLayout, ImageView otherImage, ImageView sortImage, ImageView filterImage, LinearLayout linearLayout, RecyclerView itemList, Spinner sortSpinner, ConstraintLayout sortLayout, CollapsingToolbarLayout collapsingToolbarLayout, TextView countText, TextView emptyText, TextView pageText, TextView titleText, View upperLine, View lowerLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.headerText = headerText;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.settingsImage = settingsImage;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.sortImage = sortImage;
        this.filterImage = filterImage;
        this.itemList = itemList;
        this.sortSpinner = sortSpinner;
        this.countText = countText;
        this.pageText = pageText;
        this.titleText = titleText;
        this.upperLine = upperLine;
        this.lowerLine = lowerLine;
    }

}
