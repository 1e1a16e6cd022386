/*
 * Declares the binding type for a reader menu layout made of top, bottom, side and center panels,
 * a set of image buttons with labels and icons, and a background view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReaderMenuBinding extends ViewDataBinding {
    @NonNull
    public final View menuBackground;

    /**
     * Of all the views passed in, only menuBackground is kept as a field; callers reach the others
     * through the root view.
     */
    public ReaderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout topLayout, ConstraintLayout bottomLayout,
            ConstraintLayout leftPanel, ConstraintLayout rightPanel,
            ConstraintLayout centerPanel, ConstraintLayout contentLayout,
            ImageButton homeButton, ImageButton contentButton, ImageButton searchButton,
            ImageButton sortButton, ImageButton progressButton, ImageButton bookmarkButton,
            ImageButton memoButton, ImageButton settingsButton, ImageButton viewButton,
            ImageButton commentButton, ImageButton closeButton, ImageButton moreButton,
            View menuBackground,
            ImageView menuIcon1, ImageView menuIcon2, ImageView coverImage,
            ImageView menuIcon3, ImageView menuIcon4, TextView homeLabel,
            TextView contentLabel, TextView searchLabel, TextView sortLabel,
            TextView progressLabel, TextView bookmarkLabel, TextView memoLabel,
            TextView settingsLabel, TextView viewLabel, TextView commentLabel,
            TextView closeLabel, TextView moreLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuBackground = menuBackground;
    }
}
