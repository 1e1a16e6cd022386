/*
 * Holds the views of a tabbed main screen for a binding subclass. These are a toolbar with a logo,
 * a menu image and two titles, and a TabLayout next to a ViewPager. Four included layouts are kept
 * as their own bindings, for progress, a frame group, sort options and a bottom menu. It declares
 * no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBinding progressIncluded;
    @NonNull
    public final FrameGroupBinding frameGroupIncluded;
    @NonNull
    public final ConstraintLayout tabContainer;
    @NonNull
    public final ConstraintLayout toolbarContainer;
    @NonNull
    public final SortOptionsBinding sortOptionsIncluded;
    @NonNull
    public final BottomMenuBinding bottomMenuIncluded;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Included layouts arrive as bindings and are stored as such, so callers reach their views
     * through them. toolbarLayout is stored as toolbarContainer and tabLayout2 as tabLayout.
     */
    public MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBinding progressIncluded, FrameGroupBinding frameGroupIncluded,
            ConstraintLayout tabContainer, ConstraintLayout toolbarLayout,
            SortOptionsBinding sortIncluded, BottomMenuBinding bottomMenuIncluded,
            ImageView unusedImage1, ImageView logoImage, ImageView menuImage,
            TabLayout tabLayout2, TextView titleView, TextView subtitleView,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIncluded = progressIncluded;
        this.frameGroupIncluded = frameGroupIncluded;
        this.tabContainer = tabContainer;
        this.toolbarContainer = toolbarLayout;
        this.sortOptionsIncluded = sortIncluded;
        this.bottomMenuIncluded = bottomMenuIncluded;
        this.logoImage = logoImage;
        this.menuImage = menuImage;
        this.tabLayout = tabLayout2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }
}
