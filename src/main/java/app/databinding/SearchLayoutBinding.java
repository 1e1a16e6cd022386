/*
 * Holds the views of a search list layout for subclasses: two ConstraintLayouts, an included
 * DialogButtonsBinding, a go-to-top ImageView, a RecyclerView, a CustomSwipeRefreshLayout and a
 * count TextView. Each field is final and set once in the constructor. The class has no rebind
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    public static final int sDefaultVariable = 0;
    public final ConstraintLayout containerLayout;
    public final DialogButtonsBinding emptyView;
    public final ImageView gotoTopButton;
    public final RecyclerView searchList;
    public final TextView searchCountText;
    public final CustomSwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses must pass views in this parameter order: container, root, the included binding,
     * image, LinearLayout, list, swipe layout, then count text.
     */
    public SearchLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout containerLayout
            , ConstraintLayout rootLayout
            , DialogButtonsBinding emptyView
            , ImageView gotoTopButton
            , LinearLayout layout
            , RecyclerView searchList
            , CustomSwipeRefreshLayout swipeRefresh
            , TextView searchCountText
    ) {
        // The observed-field count goes straight to ViewDataBinding, and it must match the
        // observed fields a subclass handles in onFieldChange.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.gotoTopButton = gotoTopButton;
        this.searchList = searchList;
        this.swipeRefresh = swipeRefresh;
        this.searchCountText = searchCountText;
    }

}
