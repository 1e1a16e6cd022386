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
import androidx.recyclerview.widget.e0_2;

import app.home.bookinfo.ViewUtilsKt;
import booklist.BookListAdapter;
import booklist.BookListAdapter.BookListFilter;
import app.callback.DownloadManager;
import app.click.ClickDispatcher3;
import data.ErrorConsumers;
import data.StreamFilters;
import dispatch.CallbackDispatcher;
import app.epub.viewer.ReaderUiRefresher;
import app.audio.player.ViewObserver;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.home.GridAutofitLayoutManager;

import dd.n;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jc.t;

/**
 * Downloaded books shown as a single-column list or as an auto-fitting grid.
 */
public final class DownloadListFragment extends MainDownloadBookFragment {
    public static final int INITIAL_STATE = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tc.a_2 progressSubject = DownloadManager.progressSubject;
        // Progress updates pass through PROGRESS_FILTER before reaching the callback. The
        // subscription goes into the dispose bag, so it ends when N() clears that bag.
        DisposableKt.addTo(new t<>(progressSubject, 1L).l(AndroidSchedulers.mainThread()).g(StreamFilters.PROGRESS_FILTER).o(new CallbackDispatcher(this, 9), ErrorConsumers.DEFAULT, Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());
    }

    @Override
    public void setupList(int viewMode) {
        getBinding().recyclerView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager;
        // Only view mode 1 gives the single-column list, with padding cleared. Every other value,
        // including the default 2, gives the grid sized from thumb_width.
        if (viewMode == 1) {
            getBinding().recyclerView.setPadding(0, 0, 0, 0);
            layoutManager = new LinearLayoutManager(this.n());
        } else {
            layoutManager = new GridAutofitLayoutManager(this.n(), (int) this.e0().getResources().getDimension(R.dimen.thumb_width));
        }
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getPAdapter().setFileType(fileType);
        getPAdapter().sortType = sortType;

        getBinding().recyclerView.setAdapter(getPAdapter());
        getBinding().recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        if (itemAnimator instanceof e0_2) {
            ((e0_2) itemAnimator).g = false;
        }
        // Remove the progress overlays tagged on the activity's content view
        final View content = c0().getWindow().getDecorView().findViewById(android.R.id.content);
        final ViewGroup viewGroup = (ViewGroup) content;
        final Iterator it = ViewUtilsKt.childIterator(viewGroup, 0);
        while (((qd.b_2) it).g) {
            final View view = viewGroup.getChildAt(((n) it).a());
            if (view != null && Objects.equals("progress_2312731", view.getTag())) {
                viewGroup.removeView(view);
            }
        }
        BookListAdapter pAdapter = getPAdapter();
        // The data is set first, then the file type, then the sort, then the filter. This way each
        // later step works on the new list.
        pAdapter.setData((List) LibrarySync.downloadedBooks, this.viewMode);
        pAdapter.setFileType(fileType);
        // The sort type was copied from the fragment onto the adapter above. Values 0 and any
        // value outside 0 to 3 both sort by read or download.
        int sortType = pAdapter.sortType;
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
        final BookListFilter bookTypeFilter = new BookListFilter(pAdapter2);
        bookTypeFilter.filter("");
        // Runs 300 ms later on the looper of the calling thread, after the setup above has
        // finished.
        new Handler().postDelayed(new ReaderUiRefresher(this, 2), 300L);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        getBinding().goTopButton.setOnClickListener(
                new ClickDispatcher3(this, 5));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds up the signed dy, so scrolling back up lowers it. For example, 150 down then 60
            // up gives 90, and the button hides again. The count starts at 0 for each listener
            // added.
            public int totalDy;

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                this.totalDy += dy;
                // Show the go-to-top button once the list has scrolled far enough
                int visibility = View.GONE;
                if (this.totalDy > 100) {
                    visibility = View.VISIBLE;
                }
                getBinding().goTopButton.setVisibility(visibility);
            }
        });
        getViewModel().viewMode.e(B(), new ViewObserver(this, 2));
    }
}
