/*
 * Sets up the home screen's swipe-refresh list fragment on top of RecommendFragment's shared
 * binding and view models. initViews wires refresh headers, click, scroll and refresh listeners,
 * plus an emptiness callback that hides the root layout. loadMore fills the search list with a
 * RecommendGroupAdapter over getViewModel4()'s book list and removes tagged loading overlays.
 * loadData2 and setLoading react to loading state. Every view access re-reads the nullable binding
 * and null-checks each view, so each step does nothing once the binding is gone.
 */
package app.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionHandler;
import app.callback.CallbackDispatcher3;
import app.click.ClickDispatcher;
import app.click.ImageRequestManager;
import app.databinding.SwipeListBinding;
import app.home.bookinfo.HomeViewModel;
import app.home.bookinfo.ScreenClickListener;
import app.home.bookinfo.ViewUtilsKt;
import b4.RefreshHeaderView;
import app.util.ImageLoader;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeFragment extends RecommendFragment {


    @Override
    public void initViews() {
        // Registered as the view model's empty listener: the Boolean it receives hides rootLayout
        // when true and shows it when false.
        getViewModel().setEmptyListener(new ToggleGroupVisibility());
        SwipeListBinding binding;
        CustomSwipeRefreshLayout swipe;
        if (this.binding != null) {
            binding = this.binding;
            swipe = binding.refreshLayout;
            if (swipe != null) {
                // Each of the two refresh layouts gets its own RefreshHeaderView built from the
                // current context.
                swipe.setCustomHeadview(new RefreshHeaderView(this.getContext()));
            }
        }

        if (this.binding != null) {
            binding = this.binding;
            swipe = binding.secondRefreshLayout;
            if (swipe != null) {
                swipe.setCustomHeadview(new RefreshHeaderView(this.getContext()));
            }
        }

        ImageView topButton;
        if (this.binding != null) {
            binding = this.binding;
            topButton = binding.iconImage;
            if (topButton != null) {
                // The click listeners here receive this fragment and a fixed case number.
                topButton.setOnClickListener(new ScreenClickListener(this, 3));
            }
        }

        if (this.binding != null) {
            binding = this.binding;
            ViewGroup container = binding.rootLayout;
            if (container != null) {
                container.setOnClickListener(new ClickDispatcher(this, 4));
            }
        }

        RecyclerView listView;
        if (this.binding != null) {
            binding = this.binding;
            listView = binding.itemList;
            if (listView != null) {
                // Only scroll-state changes are handled, so visibility is updated when a scroll
                // starts, settles or stops, not on every scrolled pixel.
                listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // canScrollVertically(-1) is false only when the list is at its top, so
                        // the top button is hidden (GONE, 8) there and shown (VISIBLE, 0)
                        // otherwise.
                        boolean canScroll = recyclerView.canScrollVertically(-1);
                        ImageView topButton;
                        SwipeListBinding binding;
                        // the top button is only shown once the list is scrolled down
                        if (!canScroll) {
                            binding = HomeFragment.this.binding;
                            if (binding != null) {
                                topButton = binding.iconImage;
                                if (topButton != null)
                                    topButton.setVisibility(8);
                            }
                        } else {
                            binding = HomeFragment.this.binding;
                            if (binding != null) {
                                topButton = binding.iconImage;
                                if (topButton != null)
                                    topButton.setVisibility(0);
                            }
                        }

                    }

                });
            }
        }

        if (this.binding != null) {
            binding = this.binding;
            swipe = binding.refreshLayout;
            if (swipe != null) {
                // The two refresh layouts get different handler types, each bound to this
                // fragment.
                swipe.setOnRefreshListener(new ActionHandler(this, 13));
            }
        }

        if (this.binding != null) {
            binding = this.binding;
            swipe = binding.secondRefreshLayout;
            if (swipe != null) {
                swipe.setOnRefreshListener(new CallbackDispatcher3(this, 8));
            }
        }

    }

    @Override
    public void loadMore() {
        // May be null; it is replaced with an empty list before the adapter is built.
        List<HomeAPI.Books> books = this.getViewModel4().bookList;
        View emptyView = null;
        SwipeListBinding binding;
        RecyclerView listView;
        if (this.binding == null) {
            listView = null;
        } else {
            binding = this.binding;
            listView = binding.searchList;
        }
        if (listView != null) {
            androidx.fragment.app.FragmentActivity activity = this.requireActivity();
            ImageRequestManager requests = ImageLoader.with(this);
            // A null book list is replaced with kotlin.collections.CollectionsKt.emptyList(), so the adapter is never built with null.
            List list = books == null ? kotlin.collections.CollectionsKt.emptyList() : books;
            HomeViewModel viewModel = this.getViewModel();
            // A new adapter is built on every call, replacing any earlier one.
            listView.setAdapter(new RecommendGroupAdapter(activity, requests, list, viewModel, null, null));
        }

        if (this.binding != null) {
            binding = this.binding;
            listView = binding.searchList;
            if (listView != null) {
                // recycledViewPool is inherited, so view holders can be reused across lists that
                // share the pool.
                listView.setRecycledViewPool(recycledViewPool);
            }
        }

        // A fresh vertical, top-down layout manager is installed on each call;
        // recycleChildrenOnDetach returns children to the pool when the RecyclerView is detached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        layoutManager.setRecycleChildrenOnDetach(true);

        if (this.binding == null) {
            listView = null;
        } else {
            binding = this.binding;
            listView = binding.searchList;
        }

        if (listView != null) {
            listView.setLayoutManager(layoutManager);
        }

        RecyclerView.Adapter adapter;
        // Re-read after the layout manager is set; the adapter is null if the binding or the list
        // is gone.
        if (this.binding != null && (listView = this.binding.searchList) != null) {
            adapter = listView.getAdapter();
        } else {
            adapter = null;
        }

        if (adapter != null) {
            // PREVENT_WHEN_EMPTY makes the RecyclerView wait until the adapter has items before
            // restoring saved scroll state.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }

        if (this.binding != null) {
            binding = this.binding;
            listView = binding.searchList;
            if (listView != null) {
                RecyclerView.Adapter currentAdapter = listView.getAdapter();
                if (currentAdapter != null) {
                    // Forces a full rebind of the newly set adapter.
                    currentAdapter.notifyDataSetChanged();
                }
            }
        }

        if (this.binding != null) {
            binding = this.binding;
            ViewDataBinding emptyBinding = binding.dualText;
            if (emptyBinding != null) {
                emptyView = emptyBinding.getRoot();
            }
        }

        if (emptyView != null) {
            // Hides the dualText binding's root (GONE) after the list has been filled.
            emptyView.setVisibility(8);
        }

        // remove any progress overlays left on the activity content
        if (this.isAdded()) {
            ViewGroup content = (ViewGroup) this.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            Iterator iterator = ViewUtilsKt.childIterator(content, 0);
            List<View> overlays = new ArrayList<>();

            while (iterator.hasNext()) {
                // The iterator yields child indices starting at 0; only children whose tag equals
                // the exact string "progress_2312731" are collected.
                View child = content.getChildAt(((kotlin.collections.IntIterator) iterator).nextInt());
                if (child == null || !kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", child.getTag())) {
                    continue;
                }

                overlays.add(child);
            }

            // Removal waits until the scan ends, because removing during it would shift the
            // indices still to be visited.
            for (View overlay : overlays) {
                content.removeView(overlay);
            }
        }
    }

    @Override
    public void loadData2() {
        // EmptyBooleanObserver discards every value, so this only keeps an observer on loading
        // until the view lifecycle owner is destroyed.
        getViewModel4().loading.observe(this.getViewLifecycleOwner(), EmptyBooleanObserver.INSTANCE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        SwipeListBinding binding;
        ImageView topButton;
        if (this.binding == null) {
            topButton = null;
        } else {
            binding = this.binding;
            topButton = binding.iconImage;
        }
        if (topButton != null) {
            // Shows the top button while loading and hides it otherwise, which can override the
            // scroll-based visibility set in initViews.
            topButton.setVisibility(isLoading ? 0 : 8);
        }
    }




    /**
     * Kotlin Function1 of arity one, used as the empty-list listener; it holds no state and reads
     * the fragment's current binding on each call.
     */
    final class ToggleGroupVisibility extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        ToggleGroupVisibility() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // Bridge from the generic Function1 call: the argument must be a non-null Boolean, or
            // the unboxing throws.
            this.invoke(((Boolean) value).booleanValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(boolean isEmpty) {
            ViewGroup container;
            SwipeListBinding binding;
            if (HomeFragment.this.binding == null) {
                container = null;
            } else {
                binding = HomeFragment.this.binding;
                container = binding.rootLayout;
            }
            if (container != null) {
                // true hides rootLayout (GONE) and false shows it (VISIBLE).
                container.setVisibility(isEmpty ? 8 : 0);
            }


        }
    }

    /**
     * Idle state constant, set to 0 in the static block and read by EmptyBooleanObserver.
     */
    public static final int STATE_IDLE;

    static {
        STATE_IDLE = 0;
    }
}
