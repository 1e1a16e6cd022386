/*
 * Abstract base for a collapsing-toolbar detail layout that exposes its list, images, panel,
 * scroll control and text views as final fields. Subclasses pass every view in the constructor's
 * order, and the fields are fixed once set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final View divider;
    public final ImageView backImage;
    public final ImageView coverImage;
    public final ConstraintLayout rootPanel;
    public final ScrollControlView scrollControl;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView descriptionText;

    /**
     * Field names differ from the parameter names: divider takes backView, backImage takes
     * imageView, coverImage takes imageView2 and rootPanel takes textLayout, so match by parameter
     * position when wiring a subclass.
     */
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , Toolbar materialToolbar
            , ConstraintLayout mainLayout
            , RecyclerView listView
            , View backView
            , ImageView imageView
            , ImageView imageView2
            , ConstraintLayout textLayout
            , ScrollControlView scrollControlView
            , ConstraintLayout topLayout
            , CollapsingToolbarLayout collapsingToolbar
            , TextView titleView
            , TextView subtitleView
            , TextView authorView
            , TextView descView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.divider = backView;
        this.backImage = imageView;
        this.coverImage = imageView2;
        this.rootPanel = textLayout;
        this.scrollControl = scrollControlView;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.authorText = authorView;
        this.descriptionText = descView;
    }

}
