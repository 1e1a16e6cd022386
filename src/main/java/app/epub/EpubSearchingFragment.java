/*
 * Lists in-book search results in a RecyclerView and lets the reader jump to one of them. The
 * search state comes from a SearchViewModel kept in the parent fragment's store. Page actions go
 * through an EpubViewModel held in the activity's store. onCreateView must run first to set the
 * binding; onViewCreated then attaches the adapter, registers observers against the view lifecycle
 * and wires the scroll control, and onDestroyView drops the search observers. Choosing a result
 * stops the running search, posts the jump to the main handler, restores the screen flags and
 * navigates back.
 */
package app.epub;

import app.epub.viewer.EpubViewModel;
import app.epub.viewer.ViewActionRunnable;
import app.epub.viewer.ViewerActionRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

import kotlin.jvm.functions.Function1;

import app.home2.StateObserver;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.viewer.ViewerObserver;

import app.data.AppPreferences;

import app.databinding.BaseScrollControlBinding;

import app.db.CommonUtil;

import app.search.SearchViewModel;

import app.search.adapter.SearchResultAdapter;

import app.audio.player.ObserverDispatcher;
import app.audio.player.PlayerObserver;

import app.deeplink.ViewUtilsKt;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EpubSearchingFragment extends Fragment {

    /**
     * Passed as the index argument of ViewActionRunnable when a result is chosen.
     */
    public static final int defaultIndex = 0;

    /**
     * Assigned only in onCreateView and read through getBinding, which fails while it is still
     * null.
     */
    public BaseScrollControlBinding binding;

    /**
     * Resolved on the first getValue from the parent fragment's ViewModelStore with the default
     * factory, so the instance lives as long as the parent's store does.
     */
    public final Lazy searchViewModel;

    /**
     * Resolved on the first getValue from the hosting activity's store and default factory, so it
     * outlives this fragment's view.
     */
    public final Lazy pageViewModel;

    /**
     * Built in the constructor around SearchItemHandler, before any view exists; it is attached to
     * rvList in onViewCreated.
     */
    public final SearchResultAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtil.checkParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding
                = DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.epub_searching_fragment, container, false);

        CommonUtil.checkNotNullWithMessage(binding, "inflate(inflater, R.layo\u2026fragment,container,false)");
        // The layout's generated binding is used as BaseScrollControlBinding, which exposes rvList
        // and scrollControl; a binding of any other type fails here with ClassCastException.
        this.binding = (BaseScrollControlBinding) binding;
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // Uses the same three search streams and the same view lifecycle owner as the observers
        // registered in onViewCreated.
        this.getSearchViewModel().searchTextLive.removeObservers(getViewLifecycleOwner());
        this.getSearchViewModel().statusLive.removeObservers(getViewLifecycleOwner());
        this.getSearchViewModel().resultsLive.removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CommonUtil.checkParameterNotNull(view, "view");
        this.getBinding().rvList.setAdapter(this.adapter);
        // Observers are bound to the view lifecycle owner rather than the fragment, so a recreated
        // view does not stack up observers from an earlier view.
        getSearchViewModel().searchTextLive.observe(getViewLifecycleOwner(), new ViewerObserver(this, 12));
        // This stream comes from the activity-scoped EpubViewModel rather than from the search
        // model.
        getPageViewModel().bookmarkedLive.observe(getViewLifecycleOwner(), new StateObserver(this, 5));
        getSearchViewModel().statusLive.observe(getViewLifecycleOwner(), new PlayerObserver(this, 7));
        getSearchViewModel().resultsLive.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 7));

        // Maps the four scroll control actions onto rvList: jump to the first or last item, or
        // move by a third of the list height.
        final class ScrollListener implements ScrollControlView.ScrollListener {
            @Override
            public void onTopMost() {
                getBinding().rvList.scrollToPosition(0);
            }

            @Override
            public void onBottomMost() {
                RecyclerView.Adapter adapter = EpubSearchingFragment.this.getBinding().rvList.getAdapter();
                // itemCount is null only when rvList has no adapter, and in that case nothing
                // scrolls.
                Integer itemCount = adapter == null ? null : adapter.getItemCount();
                if (itemCount == null) {
                    return;
                }
                int count = (int) itemCount;
                // Targets the last index, count - 1; with 10 items that is position 9.
                EpubSearchingFragment.this.getBinding().rvList.scrollToPosition(count - 1);
            }

            @Override
            public void onBottom() {
                // Scrolls down by a third of the list height in pixels, so a 900 px list moves 300
                // px; integer division drops any remainder.
                EpubSearchingFragment.this.getBinding().rvList
                        .scrollBy(0, EpubSearchingFragment.this.getBinding().rvList.getHeight() / 3);
            }

            @Override
            public void onTop() {
                // A negative offset of the same size moves the list up.
                EpubSearchingFragment.this.getBinding().rvList
                        .scrollBy(0, -EpubSearchingFragment.this.getBinding().rvList.getHeight() / 3);
            }
        };

        // Replaces any earlier listener each time a view is created.
        this.getBinding().scrollControl.listener = new ScrollListener();
    }

    public final BaseScrollControlBinding getBinding() {
        BaseScrollControlBinding binding = this.binding;
        // Fails with a lateinit error when read before onCreateView has assigned the binding.
        if (binding == null) {
            CommonUtil.throwLateinitError("binding");
        }
        return binding;
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel)this.searchViewModel.getValue();
    }

    public final EpubViewModel getPageViewModel() {
        return (EpubViewModel)this.pageViewModel.getValue();
    }

    public EpubSearchingFragment() {

        // Produces the parent fragment when the search view model is first resolved;
        // requireParentFragment throws IllegalStateException if this fragment is not nested in
        // another fragment.
        final class ParentFragmentSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return EpubSearchingFragment.this.requireParentFragment();
            }

            ParentFragmentSupplier() {
                super(0);
            }
        }
        Function0 ownerProducer = new ParentFragmentSupplier();

        // createViewModelLazy defers the lookup, so neither view model is created here and the
        // fragment need not be attached yet.
        this.searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                new OwnerViewModelStoreProvider(ownerProducer), null);
        this.pageViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EpubViewModel.class),
                new FragmentViewModelStoreProvider(this), new FragmentViewModelFactoryProvider(this));


        // 검색 결과 항목을 선택했을 때 호출됩니다.
        final class SearchItemHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                // Bridges the untyped Function1 call to the typed handler and returns Unit, as
                // Kotlin function types expect.
                this.invoke((BDBePubSearchItem) o);
                return Unit.INSTANCE;
            }

            /**
             * Handles one chosen result; searching is stopped before the jump is scheduled, and
             * leaving the screen comes last.
             */
            public void invoke(BDBePubSearchItem item) {
                CommonUtil.checkParameterNotNull(item, "it");
                // Cancels the view model's search first, then the engine's own search if an engine
                // view exists.
                EpubSearchingFragment.this.getSearchViewModel().cancelSearch();
                EpubViewModel viewModel = EpubSearchingFragment.this.getPageViewModel();
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    epubView.StopSearch(true);
                }

                // Both runnables capture the item and the view model rather than this fragment, so
                // they can still run after navigateUp has removed it; the second one runs about
                // 1000 ms after it is posted.
                viewModel.mainHandler.post(new ViewActionRunnable(item, viewModel, defaultIndex));
                viewModel.mainHandler.postDelayed(new ViewerActionRunnable(item, viewModel), 1000L);

                // Clears keep-screen-on and reapplies the full-screen preference, which is false
                // when the preference is unset.
                ViewUtilsKt.setKeepScreenOn(EpubSearchingFragment.this.requireActivity(), false);
                ViewUtilsKt.setFullscreen(
                        EpubSearchingFragment.this.requireActivity(),
                        AppPreferences.instance.getBoolean("KEY_FULL_SCREEN", false)
                );

                // Returns to the previous destination in the navigation graph.
                androidx.navigation.fragment.NavHostFragment.findNavController(EpubSearchingFragment.this).navigateUp();
            }

            SearchItemHandler() {
                super(1);
            }
        }

        SearchItemHandler onClick = new SearchItemHandler();
        this.adapter = new SearchResultAdapter(onClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
