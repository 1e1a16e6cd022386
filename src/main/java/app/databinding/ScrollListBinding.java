/*
 * Abstract binding for a scrolling list screen. It keeps a header image, the RecyclerView, its
 * NestedScrollView, the binding of an included toolbar layout and an empty-state text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding extends ViewDataBinding {

    public final ImageView headerImage;

    public final RecyclerView itemList;

    public final NestedScrollView scrollView;

    /**
     * A nested binding, so the included layout's views are reached through it rather than
     * directly.
     */
    public final ToolbarBackBinding includedItem;

    public final TextView emptyText;

    public ScrollListBinding(Object _bindingComponent, View root, int _localFieldCount, ConstraintLayout rootLayout, ImageView caretModifyBack, RecyclerView dataImageInfo, NestedScrollView scrollView, ToolbarBackBinding noTitle, TextView title) {
        super(_bindingComponent, root, _localFieldCount);
        // Fields take arguments by position: headerImage from caretModifyBack, itemList from
        // dataImageInfo, emptyText from title.
        this.headerImage = caretModifyBack;
        this.itemList = dataImageInfo;
        this.scrollView = scrollView;
        this.includedItem = noTitle;
        this.emptyText = title;
    }
}
