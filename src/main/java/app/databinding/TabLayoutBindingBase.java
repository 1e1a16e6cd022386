/*
 * Abstract ViewDataBinding base for the tabbed screen. It holds three included bindings, the tab
 * strip, the pager and three icons as public final fields. It also exposes three more names for
 * those same icon objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.ebook.ui.FullWidthTabLayout;

public abstract class TabLayoutBindingBase extends ViewDataBinding {
    /**
     * Included-layout bindings, assigned once from the first three view arguments.
     */
    public final ProgressBinding toolbarBinding;

    public final FrameGroupBinding headerBinding;

    public final SortOptionsBinding contentBinding;
    public final ImageView menuIcon;

    public final ImageView searchIcon;
    public final FullWidthTabLayout tabLayout;
    public final ImageView closeIcon;

    public final ViewPager viewPager;

    /** The home toolbar's logo (tv_toolbar_title), notice button (iv_notice) and search button (iv_search) as the home screen names them. */
    public final ImageView logoImage;
    public final ImageView actionButton;
    public final ImageView optionButton;

    public TabLayoutBindingBase(Object bindingManager, View root, int v,
                                ProgressBinding toolbar,
                                FrameGroupBinding widget,
                                SortOptionsBinding options,
                                ConstraintLayout container,
                                ImageView menu,
                                ImageView background,
                                ImageView search,
                                FullWidthTabLayout tab,
                                ImageView close,
                                ViewPager viewPager) {
        // The manager, root and local-field count go to ViewDataBinding before any field is set.
        super(bindingManager, root, v);
        this.toolbarBinding = toolbar;
        this.headerBinding = widget;
        this.contentBinding = options;
        this.menuIcon = menu;
        this.searchIcon = search;
        this.tabLayout = tab;
        this.closeIcon = close;
        this.viewPager = viewPager;
        // logoImage, actionButton and optionButton are the same ImageView objects as closeIcon,
        // menuIcon and searchIcon. A listener or image set through either name affects the one
        // view.
        this.logoImage = close;
        this.actionButton = menu;
        this.optionButton = search;
    }
}
