package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.ebook.ui.FullWidthTabLayout;

/**
 * Base of the library screen's bindings (purchase_activity and its sw600dp/sw720dp variants): the
 * five included bars, the sort container, the tabs and the pager.
 */
public abstract class BaseTabsBinding extends ViewDataBinding {
    public final ProgressBinding progressBinding;
    public final FrameGroupBinding frameGroupBinding;
    public final SortOptionsBinding sortBinding;
    public final BottomMenuBinding bottomMenuBinding;
    public final RadioSettingsBinding radioBinding;
    public final FrameLayout sortContainer;
    public final FullWidthTabLayout tabLayout;
    public final ViewPager viewPager;

    public BaseTabsBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBinding progressBinding, FrameGroupBinding frameGroupBinding, SortOptionsBinding sortBinding,
            BottomMenuBinding bottomMenuBinding, RadioSettingsBinding radioBinding, FrameLayout sortContainer,
            FullWidthTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.progressBinding = progressBinding;
        this.frameGroupBinding = frameGroupBinding;
        this.sortBinding = sortBinding;
        this.bottomMenuBinding = bottomMenuBinding;
        this.radioBinding = radioBinding;
        this.sortContainer = sortContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
