/*
 * Concrete download list screen that lays the downloaded books out as one column when the view
 * mode is 1, and as an auto-fitting grid of thumb-width cells otherwise. setupList configures the
 * RecyclerView, loads LibrarySync.downloadedBooks into the adapter, applies the sort chosen by
 * sortMode, runs the adapter's filter and posts a delayed UI refresh. bindListeners adds a
 * go-to-top button that shows only after scrolling, and writes view-mode changes back to
 * preferences. Progress updates are subscribed in onViewCreated and live in the shared dispose
 * bag.
 */
package ui.download;




import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.book.list.BookListAdapter;
import app.book.list.BookListAdapter.BookListFilter;
import app.callback.DownloadManager;
import app.click.ClickDispatcher3;
import app.data.ApiDispatcher;
import app.data.ApiResultMapper;
import app.data.AppPreferences;
import app.dispatch.CallbackDispatcher;
import app.epub.viewer.ReaderUiRefresher;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.home.GridAutofitLayoutManager;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;


/**
 * Downloaded books shown as a single-column list or as an auto-fitting grid.
 */
public final class DownloadListFragment extends MainDownloadBookFragment {
    public static final int INITIAL_STATE = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // skip(1) drops the first emission. For a BehaviorSubject that already holds a value, that
        // is the replayed current value, so only updates after the view exists reach the callback.
        BehaviorSubject progressSubject = DownloadManager.progressSubject;
        // Progress updates pass through PROGRESS_FILTER before reaching the callback. The
        // subscription goes into the dispose bag, so it ends when onDestroyView() clears that bag.
        DisposableKt.addTo(progressSubject.skip(1L).observeOn(AndroidSchedulers.mainThread()).filter(ApiResultMapper.JOB_CHECK).subscribe(new CallbackDispatcher(this, 9), ApiDispatcher.FETCH_ENTRY, Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());
    }

    @Override
    public void setupList(int viewMode) {
        // The list is made visible again here, because onPause hides it.
        getBinding().recyclerView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager;
        // Only mode 1 gives a linear list with the padding zeroed. Any other value gets a grid
        // whose column count fits the thumb_width dimension.
        if (viewMode == 1) {
            getBinding().recyclerView.setPadding(0, 0, 0, 0);
            layoutManager = new LinearLayoutManager(this.requireContext());
        } else {
            layoutManager = new GridAutofitLayoutManager(this.requireContext(), (int) this.requireContext().getResources().getDimension(R.dimen.thumb_width));
        }
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // fileType and sortType are the fragment fields, copied into the adapter before it is
        // attached.
        getPAdapter().setFileType(fileType);
        getPAdapter().sortMode = sortType;

        getBinding().recyclerView.setAdapter(getPAdapter());
        getBinding().recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        // Turning off change animations means an item that is rebound in place is redrawn
        // directly, without the cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Remove the progress overlays tagged on the activity's content view
        final View content = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        final ViewGroup viewGroup = (ViewGroup) content;
        // Reverse order keeps the indexes of unvisited children stable while tagged views are
        // removed.
        final Iterator it = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
        while (it.hasNext()) {
            final View view = viewGroup.getChildAt(((IntIterator) it).nextInt());
            if (view != null && Objects.equals("progress_2312731", view.getTag())) {
                viewGroup.removeView(view);
            }
        }
        BookListAdapter pAdapter = getPAdapter();
        // setFileType is applied again after setData, so the adapter has it once the new data is
        // in place.
        pAdapter.setData((List) LibrarySync.downloadedBooks, this.viewMode);
        pAdapter.setFileType(fileType);
        // sortMode holds the value copied from sortType above. 0 and any unknown value, for
        // example 5, fall back to read/download order.
        int sortType = pAdapter.sortMode;
        if (sortType == 0) {
            getPAdapter().sortByReadDownload();
        } else if (sortType == 1) {
            getPAdapter().sortByUpdateDate();
        } else if (sortType == 2) {
            getPAdapter().sortByTitle();
        } else if (sortType == 3) {
            getPAdapter().sortByWriter();
        } else {
            getPAdapter().sortByReadDownload();
        }
        BookListAdapter pAdapter2 = getPAdapter();
        // BookListFilter is an inner class of the adapter, so it is created on that instance. The
        // filter then runs once on the freshly sorted data.
        final BookListFilter bookTypeFilter = pAdapter2.new BookListFilter();
        bookTypeFilter.filter("");
        // A Handler created with no argument uses the current thread's Looper, so
        // ReaderUiRefresher runs on this thread 300 ms later.
        new Handler().postDelayed(new ReaderUiRefresher(this, 2), 300L);
    }

    @Override
    public void bindListeners() {
        // The base listeners (edit, filter and bottom-sheet rows) are bound first.
        super.bindListeners();
        getBinding().goTopButton.setOnClickListener(
                new ClickDispatcher3(this, 5));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The list's current vertical offset, so a jump to the top counts too. For example,
            // 150 down then 60 up gives 90, and the button hides again.
            public int totalDy;

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                this.totalDy = recyclerView.computeVerticalScrollOffset();
                // Show the go-to-top button once the list has scrolled far enough
                int visibility = View.GONE;
                // The test is strictly greater than, so an offset of exactly 100 still hides the
                // button and 101 shows it.
                if (this.totalDy > 100) {
                    visibility = View.VISIBLE;
                }
                getBinding().goTopButton.setVisibility(visibility);
            }
        });
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is added again with each new view.
        getViewModel().viewMode.observe(getViewLifecycleOwner(), mode -> {
            // The chosen view mode is kept in preferences and on the fragment.
            if (mode != null) {
                // The same mode is written under two keys.
                AppPreferences.instance.putInt2("KEY_DOWNLOAD_VIEW_MODE", mode);
                AppPreferences.instance.putInt2("KEY_DOWNLAOD_VIEW_TYPE", mode);
                this.viewMode = mode;
            }
        });
    }
}
