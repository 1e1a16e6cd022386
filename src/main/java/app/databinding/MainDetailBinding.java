/*
 * Abstract base for a detail layout that keeps references to its header, overlay, panels, images,
 * included toolbar buttons, two lists and scroll view. Subclasses build the views and pass them to
 * the constructor. The constructor forwards the root and observable field count to ViewDataBinding
 * and stores the views listed above as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainDetailBinding extends ViewDataBinding {

    public final View header;
    public final View overlay;
    public final ConstraintLayout infoPanel;
    public final ConstraintLayout mainPanel;
    public final ImageView coverImage;
    public final ImageView shareIcon;
    public final ImageView menuIcon;
    /**
     * The included layout's own binding, taken from the toolbarBtns parameter.
     */
    public final DialogButtonsBinding toolbarLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final NestedScrollView scrollView;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Subclasses must pass the views in this exact order; many share a type, so swapping two of
     * them compiles but wires the wrong views.
     */
    public MainDetailBinding(Object bindingComponent, View root, int localFieldCount
            , View header
            , View overlay
            , ConstraintLayout infoPanel
            , ConstraintLayout firstLayout
            , ConstraintLayout secondLayout
            , ConstraintLayout mainPanel
            , ImageView coverImage
            , ImageView shareIcon
            , ImageView bannerImage
            , ImageView menuIcon
            , DialogButtonsBinding toolbarBtns
            , RecyclerView recyclerView
            , RecyclerView secondRecyclerView
            , NestedScrollView scrollView
            , TextView title
            , TextView subtitle
            , TextView author
            , TextView desc
            ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.overlay = overlay;
        this.infoPanel = infoPanel;
        this.mainPanel = mainPanel;
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.menuIcon = menuIcon;
        this.toolbarLayout = toolbarBtns;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.scrollView = scrollView;
    }

}
