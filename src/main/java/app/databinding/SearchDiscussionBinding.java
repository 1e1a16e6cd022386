/*
 * Gives typed access to the views of a discussion search layout: its content, result and empty
 * areas, the results RecyclerView with its count text, a top button, and two included bindings for
 * the search bar and the empty state. A concrete subclass finds these views and passes them to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchDiscussionBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout bookDiscussionArea;

    public final ConstraintLayout searchListArea;

    public final ConstraintLayout emptyListArea;

    public final ImageView topButton;

    public final DialogButtonsBinding emptyStateBinding;

    public final RecyclerView discussionList;

    public final InputBarBinding searchBarBinding;

    public final TextView countText;

    public SearchDiscussionBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout bookDiscussionArea, ConstraintLayout searchListArea,
            ConstraintLayout emptyListArea, ImageView topButton, LinearLayout infoBarLayout,
            LinearLayout roundBackground, DialogButtonsBinding emptyStateBinding,
            RecyclerView discussionList, InputBarBinding searchBarBinding, TextView countText) {
        // The parent constructor runs first; the public final fields below are then each set once
        // from the arguments, so callers reach the views directly.
        super(bindingComponent, root, localFieldCount);
        this.bookDiscussionArea = bookDiscussionArea;
        this.searchListArea = searchListArea;
        this.emptyListArea = emptyListArea;
        this.topButton = topButton;
        this.emptyStateBinding = emptyStateBinding;
        this.discussionList = discussionList;
        this.searchBarBinding = searchBarBinding;
        this.countText = countText;
    }
}
