/*
 * Declares an abstract data-binding base that keeps a layout's buttons, containers, list, section
 * views and two included-layout bindings as public final fields. Each field is set once in the
 * constructor, after ViewDataBinding's own setup. PurchaseReadingFragmentBindingImpl fills these
 * fields from its mapped slot array and registers the two included bindings as contained ones.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.CategoryListView;

public abstract class BaseSeriesBookListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * This field is typed as another binding class, so it holds an included layout's binding
     * rather than a plain view, and that layout's views are reached through it.
     */
    public final ProfileHeaderBinding bookMoreBottomView;
    public final ImageButton syncButton;
    public final ImageButton editListButton;
    public final ImageButton filterButton;
    public final ConstraintLayout contentLayout;
    public final CategoryListView categoryListView;
    public final ConstraintLayout categoryLayout;
    public final ImageView goTopIcon;
    public final DialogButtonsBinding purchaseEmptyView;
    public final RecyclerView recyclerView;
    public final View seriesSectionZero;
    public final View seriesSectionOne;
    public final View seriesSectionTwo;
    public final TextView seriesCountText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: here the edit, filter and sync buttons
     * come first, while among the fields sync comes first. Arguments bind by position, so callers
     * must follow this parameter list, not the field list.
     */
    public BaseSeriesBookListBinding(Object bindingComponent, View root, int localFieldCount
        , ProfileHeaderBinding bookMoreBottomView
        , ImageButton editListButton
        , ImageButton filterButton
        , ImageButton syncButton
        , ConstraintLayout contentLayout
        , CategoryListView categoryListView
        , ConstraintLayout categoryLayout
        , ImageView goTopIcon
        , DialogButtonsBinding purchaseEmptyView
        , RecyclerView recyclerView
        , View seriesSectionZero
        , View seriesSectionOne
        , View seriesSectionTwo
        , TextView seriesCountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bookMoreBottomView = bookMoreBottomView;
        this.syncButton = syncButton;
        this.editListButton = editListButton;
        this.filterButton = filterButton;
        this.contentLayout = contentLayout;
        this.categoryListView = categoryListView;
        this.categoryLayout = categoryLayout;
        this.goTopIcon = goTopIcon;
        this.purchaseEmptyView = purchaseEmptyView;
        this.recyclerView = recyclerView;
        this.seriesSectionZero = seriesSectionZero;
        this.seriesSectionOne = seriesSectionOne;
        this.seriesSectionTwo = seriesSectionTwo;
        this.seriesCountText = seriesCountText;
    }
}
