/*
 * Holds the views of a list screen with pull-to-refresh for a binding subclass. These are two
 * RecyclerViews (itemList and searchList), two CustomSwipeRefreshLayout views, an icon, and an
 * included two-text layout kept as a DualTextBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final DualTextBinding dualText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;
    @NonNull
    public final CustomSwipeRefreshLayout secondRefreshLayout;

    /**
     * The refresh layout received as emptyLayout is kept as secondRefreshLayout; the two side
     * icons and the empty text are not stored.
     */
    public SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
            ImageView iconImage, DualTextBinding dualText, RecyclerView itemList,
            RecyclerView searchList, CustomSwipeRefreshLayout refreshLayout,
            CustomSwipeRefreshLayout emptyLayout, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.dualText = dualText;
        this.itemList = itemList;
        this.searchList = searchList;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = emptyLayout;
    }
}
