/*
 * Abstract data binding base for the recommendation detail screen that only keeps final references
 * to its views and to two included bindings. A subclass supplies all of them through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.CategoryListView;

public abstract class ActivityRecommendDetailBinding extends ViewDataBinding {

    // views
    public final CategoryListView categoryList;
    public final ToolbarBackBinding categoryToolbar;
    public final ImageView thumbnailView;
    public final DualTextBinding toolbarPanel;
    public final RecyclerView recyclerView;
    public final View emptyView;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes the observer slots a subclass may
     * register. The views are stored as given, with no null checks.
     */
    public ActivityRecommendDetailBinding(Object bindingComponent, View root, int localFieldCount
        , CategoryListView categoryList, ToolbarBackBinding categoryToolbar, ImageView thumbnailView
        , DualTextBinding toolbarPanel, RecyclerView recyclerView, View emptyView ) {
        super(bindingComponent, root, localFieldCount);

        this.categoryList = categoryList;
        this.categoryToolbar = categoryToolbar;
        this.thumbnailView = thumbnailView;
        this.toolbarPanel = toolbarPanel;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

}
