/*
 * Shows a comic's table of contents: a header with the cover, title, subtitle and writer, and a
 * three-column grid of page thumbnails. The header data comes from the activity-scoped
 * ComicViewModel. onCreate fetches that shared view model before onCreateView inflates the layout,
 * so onViewCreated can use it. onViewCreated fills the header and, when the controller has sorted
 * thumbnail files, builds one TocThumbData per file and posts the list into the fragment-scoped
 * TocThumbViewModel, whose observer feeds the grid adapter. Tapping a thumbnail moves the shared
 * viewer to that page and leaves this screen.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import app.comic.toc.ComicTocAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.click.ActionClickListener;
import app.click.TypedRequestBuilder;
import com.evdator.aladin.R;
import app.dispatch.ComicViewModel;
import kotlin.Lazy;
import kotlin.Unit;
import app.databinding.ToolbarBinding;
import kotlin.jvm.functions.Function1;
import observer.AdapterObserver;
import kotlin.jvm.internal.Lambda;
import app.toc.TocThumbData;
import app.toc.TocThumbViewModel;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.util.ImageLoader;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComicTocMainFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Creates the TocThumbViewModel on first getValue in this fragment's own ViewModelStore:
     * FragmentOwnerFunction supplies the fragment and ViewModelStoreFunction takes its store, and
     * the null factory producer means the default factory is used.
     */
    public final Lazy lazyViewModel =
            FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TocThumbViewModel.class),
                    new ViewModelStoreFunction(new FragmentOwnerFunction(this)),
                    null);

    public ToolbarBinding binding;
    public ComicViewModel comicViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than this fragment, so the table of contents reads and
        // changes the same book config, controller and current page as the reader.
        final ViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(ComicViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel,
                "of(requireActivity()).ge\u2026micViewModel::class.java)");
        comicViewModel = (ComicViewModel) viewModel;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        final ViewDataBinding inflated = DataBindingUtil.inflate(inflater,
                R.layout.comic_toc_main_fragment,
                container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated,
                "inflate(inflater,R.layou\u2026fragment,container,false)");
        // setLifecycleOwner lets LiveData expressions in the layout update while this fragment is
        // alive.
        binding = (ToolbarBinding) inflated;
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        final ToolbarBinding binding = this.binding;

        binding.coverImage.setOnClickListener(
                new ActionClickListener(this, 18));

        binding.descriptionText.setText(getString(R.string.toc));

        // The cover goes into backImage with automatic disk caching and a 500 ms cross-fade.
        final String coverUrl = comicViewModel.bookConfig.coverUrl;
        final TypedRequestBuilder request = ImageLoader.with(binding.getRoot())
                .loadPath(coverUrl);
        request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        request.transition(DrawableTransitionOptions.withCrossFade(500));
        request.into(binding.backImage);

        binding.authorText.setText(comicViewModel.bookConfig.writer);
        binding.titleText.setText(comicViewModel.bookConfig.title);
        binding.subtitleText.setText(comicViewModel.bookConfig.subTitle);

        // A null or empty list shows the divider and hides the grid, and then no adapter or
        // thumbnail data is set.
        List<File> thumbFiles = comicViewModel.getController()
                .getMSortThumbFileList();

        if ((thumbFiles == null || thumbFiles.isEmpty()) ? true : false) {
            binding.divider.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);

            binding.listView.setLayoutManager(
                    new GridLayoutManager(getContext(), 3)
            );

            // Jumps to the tapped page and closes the table of contents
            final class ThumbClickHandler extends Lambda implements Function1 {
                /**
                 * Arity one, because invoke receives the tapped position as a Number.
                 */
                ThumbClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    final int pos = ((Number) obj).intValue();
                    comicViewModel.goToPage(pos, true);
                    // Popping the back stack after the page change closes the table of contents so
                    // the reader shows the new page.
                    NavHostFragment.findNavController(ComicTocMainFragment.this).popBackStack();
                    return Unit.INSTANCE;
                }
            }

            final ComicTocAdapter adapter = new ComicTocAdapter(comicViewModel, new ThumbClickHandler());

            binding.listView.setAdapter(adapter);

            ((TocThumbViewModel) lazyViewModel.getValue()).tocThumbs.observe(
                    getViewLifecycleOwner(),
                    new AdapterObserver(adapter, 5));

            final MutableLiveData tocThumbsLive =
                    ((TocThumbViewModel) lazyViewModel.getValue()).tocThumbs;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbFiles, "param");

            ArrayList<TocThumbData> list = new ArrayList<>();

            int index = DEFAULT_INDEX;

            Iterator<File> iterator =
                    thumbFiles.iterator();

            // Each file yields one entry whose position is its index in the list, flagged selected
            // when that index equals the controller's current index. For example, three files with
            // current index 1 give the flags false, true, false. The id is the current time in
            // milliseconds, so entries built in the same millisecond share an id. The File itself
            // is not stored. The negative-index check throws once the counter overflows.
            while (iterator.hasNext()) {
                Object item = iterator.next();

                int i = index + 1;

                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                File file = (File) item;

                long id = System.currentTimeMillis();
                int selected = comicViewModel.getController().getCurrentIndex();

                list.add(
                        new TocThumbData(
                                id,
                                index,
                                selected == index
                        )
                );

                index = i;
            }
            // postValue hands the list over asynchronously on the main thread, where the observer
            // passes it to the adapter.
            tocThumbsLive.postValue(list);
        }

        // Set whether or not the grid is shown.
        binding.scrollControl.listener =
                new ComicTocScrollListener(binding);
    }
}
