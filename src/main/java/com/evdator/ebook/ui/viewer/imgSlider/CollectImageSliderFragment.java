/*
 * Shows a ViewPager2 of images with previous, next, action and indicator buttons. Three lazily
 * built objects sit behind it: page arguments parsed from the fragment's Bundle, the activity-wide
 * EpubViewModel, and a SliderViewModel kept in this fragment's own store. The constructor gives
 * the pager adapter two callbacks, one that turns swiping on or off and one that shows a hidden
 * content container again. Both read binding, so they only work after onCreateView.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import app.databinding.ViewPagerBinding;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.LiveDataObserver;
import app.click.ScreenClickListener;
import app.epub.viewer.EpubViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.LazyKt;
import androidx.viewpager2.widget.ViewPager2;

import com.evdator.aladin.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import slider.PageArgs;
import slider.PageChangeCallback;
import slider.SliderPagerAdapter;
import slider.SliderViewModel;
import slider.SliderViewModelFactory;

public final class CollectImageSliderFragment extends Fragment {
    public static final int NO_FLAG;
    /**
     * Parsed only on first access. Reading it on a fragment without arguments throws the
     * IllegalStateException from ArgumentsProvider.
     */
    public final Lazy sharedViewModel = LazyKt.lazy(() -> PageArgs.fromBundle((Bundle) new ArgumentsProvider(this).invoke()));
    /**
     * Field initializers run before the constructor body, but nothing is resolved here. The
     * activity's store and factory are read on first getValue.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EpubViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    public final Lazy pagerViewModel;
    public final SliderPagerAdapter pagerAdapter;
    public ViewPagerBinding binding;

    static {
        NO_FLAG = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewPagerBinding binding = (ViewPagerBinding) DataBindingUtil.inflate(inflater, R.layout.collect_image_slider_activity, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Each line here reads the binding set in onCreateView. The inputLocked observer at the
        // end uses the view lifecycle owner, so it is dropped together with the view.
        ViewPagerBinding binding = this.binding;
        ViewPager2 viewPager = binding.pager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        ViewPagerBinding binding2 = this.binding;
        binding2.prevButton.setOnClickListener(new ClickHandler2(this, 22));
        ViewPagerBinding binding3 = this.binding;
        binding3.nextButton.setOnClickListener(new ClickDispatcher2(this, 22));
        ViewPagerBinding binding4 = this.binding;
        binding4.actionButton.setOnClickListener(new ClickHandler(this, 26));
        ViewPagerBinding binding5 = this.binding;
        binding5.indicatorImage.setOnClickListener(new ScreenClickListener(this, 27));
        ((SliderViewModel) this.pagerViewModel.getValue()).inputLocked.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 10));
    }

    public CollectImageSliderFragment() {
        // Creates the slider view model factory when the view model is first requested
        final class SliderFactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Runs on first access of pagerViewModel, so the factory receives the fully built
                // fragment.
                CollectImageSliderFragment fragment = CollectImageSliderFragment.this;
                return new SliderViewModelFactory(fragment);
            }

            SliderFactoryProducer() {
                super(0);
            }
        }
        SliderFactoryProducer factoryProducer = new SliderFactoryProducer();
        // OwnerViewModelStoreProvider wrapped around OwnerFragmentProvider makes this fragment the
        // store owner. The SliderViewModel is therefore cleared with the fragment and is not
        // shared with the activity.
        pagerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SliderViewModel.class), new OwnerViewModelStoreProvider(new OwnerFragmentProvider(this)), factoryProducer);

        // Blocks paging while the current page is locked
        final class InputLockCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                // Unboxing throws NullPointerException if null is passed. true stops swipes on the
                // pager and false allows them again.
                boolean locked = (Boolean) obj;
                ViewPagerBinding binding = CollectImageSliderFragment.this.binding;
                binding.pager.setUserInputEnabled(!locked);
                return Unit.INSTANCE;
            }

            InputLockCallback() {
                super(1);
            }
        }
        Function1 userInputCallback = new InputLockCallback();

        // Shows the hidden content container again
        final class ContentVisibilityCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ViewPagerBinding binding = CollectImageSliderFragment.this.binding;
                ViewPager2 pager = binding.pager;
                // The container is shown only when it is GONE and paging is on. A container that
                // is INVISIBLE is left as it is.
                if (pager.isUserInputEnabled() && binding.contentContainer.getVisibility() == View.GONE) {
                    ViewPagerBinding binding2 = CollectImageSliderFragment.this.binding;
                    binding2.contentContainer.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }

            ContentVisibilityCallback() {
                super(0);
            }
        }
        Function0 contentCallback = new ContentVisibilityCallback();
        // Both callbacks read binding, which is only set in onCreateView, so they must not fire
        // before the view exists.
        pagerAdapter = new SliderPagerAdapter(userInputCallback, contentCallback);
    }
}
