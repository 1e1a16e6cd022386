/*
 * Holds typed references to the views of a search toolbar layout, for use by a concrete binding
 * subclass. The constructor takes every view in a fixed order and passes the component, root and
 * local field count to ViewDataBinding. It then stores each view that has a field of the same
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageButton btnDelete;
    public final ImageButton ib_search_x;
    public final ConstraintLayout clEmptyArea;
    public final EditText etSearch;
    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references together
     * rather than holding them as children.
     */
    public final Group clEmptySearchArea;
    public final RecyclerView rvSearch;
    public final LinearLayout llSearch;
    public final RecyclerView rvSearchText;
    public final TextView tvAllDelTextList;
    /**
     * Plain View, since only a separate line is expected here and no widget methods are needed.
     */
    public final View divider;

    /**
     * A subclass must pass views in exactly this order. Swapping two views of the same type
     * compiles but puts each in the wrong field.
     */
    public SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageButton btnDelete, ImageButton ib_search_x, ConstraintLayout clDeleteText, ConstraintLayout clEmptyArea, EditText etSearch, Group clEmptySearchArea, RecyclerView rvSearch, ImageView ivNoData, ConstraintLayout clSearchHistoryTopArea, LinearLayout llSearch, RecyclerView rvSearchText, TextView tvAllDelTextList, TextView emptySearchView, TextView tvSearchInfo, View divider) {
        // The superclass is set up before any field is assigned, as Java requires for the super
        // call.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.btnDelete = btnDelete;
        this.ib_search_x = ib_search_x;
        this.clEmptyArea = clEmptyArea;
        this.etSearch = etSearch;
        this.clEmptySearchArea = clEmptySearchArea;
        this.rvSearch = rvSearch;
        this.llSearch = llSearch;
        this.rvSearchText = rvSearchText;
        this.tvAllDelTextList = tvAllDelTextList;
        this.divider = divider;
    }
}
