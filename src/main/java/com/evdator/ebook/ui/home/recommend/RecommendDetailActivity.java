/*
 * Shows a recommendation list that switches between a vertical list (mode 1) and a grid (mode 2).
 * The mode held in countLiveData is re-applied on each configuration change so the grid columns
 * follow the screen width. A scroll listener sums vertical deltas into viewModel.savedPosition,
 * which scrollToTop resets. The adapter's two callbacks either jump to the top or post and store a
 * new mode.
 */
package com.evdator.ebook.ui.home.recommend;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.cell.BookListAdapter;
import app.viewer.ViewerObserver;
import app.db.CommonUtil;
import app.click.ImageRequestManager;
import app.click.LiveDataObserver;
import app.click.ViewClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.ImageLoader;
import kotlin.jvm.internal.Lambda;
import app.home.category.HomeCategoryViewModel;
import app.data.AppPreferences;
import app.home2.BaseRecommendDetailActivity;
import app.home2.RecommendDetailViewModel;
import app.home2.StateObserver;
import kotlin.Unit;

public final class RecommendDetailActivity extends BaseRecommendDetailActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registers three observers with this activity as lifecycle owner, so they stop when it is
     * destroyed.
     */
    @Override
    public void observeState() {
        getViewModel().books.observe(this, new LiveDataObserver(this, 1));
        getViewModel().countLiveData.observe(this, new ViewerObserver(this, 2));
        getViewModel().isLoading.observe(this, new StateObserver(this, 0));
    }

    /**
     * A smooth scroll lets the scroll listener wind the summed offset back through its dy deltas.
     * The instant jump instead zeroes savedPosition and posts false itself.
     */
    public final void scrollToTop(boolean smooth) {
        if (smooth) {
            getBinding().recyclerView.smoothScrollToPosition(0);
        } else {
            getBinding().recyclerView.scrollToPosition(0);
            RecommendDetailViewModel viewModel = getViewModel();
            viewModel.savedPosition = 0;
            viewModel.isLoadingData.postValue(Boolean.FALSE);
        }
    }

    /**
     * Mode 1 installs a vertical LinearLayoutManager and mode 2 a grid. Any other value keeps the
     * current manager but still sets the adapter's layoutType. The old manager's state is saved
     * first and restored onto the new one, so the scroll position carries across the switch; with
     * no manager yet, nothing is restored.
     */
    public final void applyListMode(int listMode) {
        RecommendDetailViewModel viewModel = getViewModel();
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        viewModel.savedListState = layoutManager == null ? null : layoutManager.onSaveInstanceState();
        getAdapter().layoutType = listMode;
        if (listMode == 1) {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else if (listMode == 2) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            // Larger grid cells when the smallest screen side is at least 600dp
            float itemWidth = Math.min(displayMetrics.widthPixels / density, displayMetrics.heightPixels / density) >= 600.0f
                    ? 180.0f
                    : 130.0f;
            DisplayMetrics displayMetrics2 = getResources().getDisplayMetrics();
            CommonUtil.checkNotNullWithMessage(displayMetrics2, "context.resources.displayMetrics");
            // Column count is the width in dp divided by the cell width, rounded to the nearest
            // whole number. A 1080 px wide phone at density 2.625 is about 411 dp; 411 / 130 =
            // 3.16, and adding 0.5 then truncating gives 3 columns.
            int spanCount = (int) (displayMetrics2.widthPixels / displayMetrics2.density / itemWidth + 0.5);
            RecyclerView recyclerView = getBinding().recyclerView;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
            // Uses the same spanCount as the manager, so the header at position 0 fills the whole
            // row.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(spanCount));
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        Parcelable savedListState = getViewModel().savedListState;
        if (savedListState != null) {
            RecyclerView.LayoutManager layoutManager2 = getBinding().recyclerView.getLayoutManager();
            if (layoutManager2 != null) {
                layoutManager2.onRestoreInstanceState(savedListState);
            }
        }
    }

    /**
     * Re-applies the current mode so a rotation recomputes the grid columns; while countLiveData
     * holds no value, nothing changes.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        CommonUtil.checkParameterNotNull(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        Integer mode = getViewModel().countLiveData.getValue();
        if (mode != null) {
            applyListMode(mode.intValue());
        }
    }

    /**
     * Builds the adapter with an image loader bound to this activity and two Kotlin function
     * objects, one taking no argument and one taking a list mode.
     */
    @Override
    public BookListAdapter createAdapter() {
        ImageRequestManager with = ImageLoader.with(this);
        CommonUtil.checkNotNullWithMessage(with, "with(this)");
        final class ScrollTopAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                RecommendDetailActivity activity = RecommendDetailActivity.this;
                int defaultValue = RecommendDetailActivity.DEFAULT_VALUE;
                activity.scrollToTop(false);
                return Unit.INSTANCE;
            }

            public ScrollTopAction() {
                super(0);
            }
        }
        ScrollTopAction scrollTopAction = new ScrollTopAction();
        final class ListModeChangeAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The adapter must pass a Number here, or the cast throws ClassCastException.
                int mode = ((Number) o).intValue();
                HomeCategoryViewModel setting = RecommendDetailActivity.this.getViewModel().detailViewModel;
                setting.listMode.postValue(mode);
                // Besides posting the mode, it is saved under a key derived from the category
                // type, so each category type keeps its own stored mode.
                AppPreferences.instance.putInt2(setting.categoryType.toListModeKey(), mode);
                return Unit.INSTANCE;
            }

            public ListModeChangeAction() {
                super(1);
            }
        }
        ListModeChangeAction listModeChangeAction = new ListModeChangeAction();
        return new BookListAdapter(4, with, this, scrollTopAction, listModeChangeAction);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getBinding().categoryList.setListener(getViewModel());
        getBinding().categoryList.setOpen(Boolean.FALSE);
        getBinding().thumbnailView.setOnClickListener(new ViewClickListener(this, 5));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                CommonUtil.checkParameterNotNull(recyclerView, "recyclerView");
                RecommendDetailViewModel viewModel = RecommendDetailActivity.this.getViewModel();
                // The compound assignment both updates the running total and yields it. Deltas of
                // 40, 40 and 40 give 40, 80 and 120, posting false, false, true; a later -30 gives
                // 90 and false.
                int offset = viewModel.savedPosition += dy;
                // Show the scroll-to-top button once scrolled far enough down
                viewModel.isLoadingData.postValue(offset >= 100);
            }
        });
    }
}
