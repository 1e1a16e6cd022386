/*
 * Abstract binding base that exposes a category list, an empty-state image, a loading include, a
 * RecyclerView and a swipe-refresh container as public final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.CategoryListView;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public abstract class CategoryListBinding extends ViewDataBinding {

    public final CategoryListView categoryList;
    public final ImageView emptyImage;
    public final DualTextBinding loadingInclude;
    public final RecyclerView itemList;
    public final CustomSwipeRefreshLayout refreshLayout;

    /**
     * Field names differ from parameter names: itemList holds the rcyTabMenu argument and
     * refreshLayout holds the swipeRefreshLayout one, both matched by position.
     */
    public CategoryListBinding(Object bindingComponent, View root, int localFieldCount
        , CategoryListView categoryList, ImageView emptyImg, DualTextBinding loading, RecyclerView rcyTabMenu, CustomSwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
        this.emptyImage = emptyImg;
        this.loadingInclude = loading;
        this.itemList = rcyTabMenu;
        this.refreshLayout = swipeRefreshLayout;
    }

}
