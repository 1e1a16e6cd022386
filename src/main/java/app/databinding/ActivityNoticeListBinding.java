package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Base of the notice list screen (activity_notice_list): the toolbar include, the refreshable list,
 * its empty state and the scroll buttons.
 */
public abstract class ActivityNoticeListBinding extends ViewDataBinding {
    public final ImageView bottomButton;
    public final ImageView topButton;
    public final ConstraintLayout emptyLayout;
    public final ImageView emptyImage;
    public final ImageView floatingLayout;
    public final View barLine;
    public final ToolbarBackBinding toolbar;
    public final RecyclerView recyclerView;
    public final CustomSwipeRefreshLayout refreshLayout;
    public final TextView emptyTitleText;

    public ActivityNoticeListBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView bottomButton, ImageView topButton, ConstraintLayout emptyLayout, ImageView emptyImage,
            ImageView floatingLayout, View barLine, ToolbarBackBinding toolbar, RecyclerView recyclerView,
            CustomSwipeRefreshLayout refreshLayout, TextView emptyTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomButton = bottomButton;
        this.topButton = topButton;
        this.emptyLayout = emptyLayout;
        this.emptyImage = emptyImage;
        this.floatingLayout = floatingLayout;
        this.barLine = barLine;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyTitleText = emptyTitleText;
    }
}
