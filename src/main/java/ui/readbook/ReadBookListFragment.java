/*
 * Concrete read-book list fragment. onViewCreated also subscribes to download progress updates.
 * applyViewType picks a linear or grid layout, configures the adapter from the fragment's file
 * type and sort type, loads LibrarySync.myBooks, sorts them and filters them by the selected
 * categories. It then posts DeferredActionRunnable kind 0 so that, 300 ms later, the empty view or
 * the list is shown and the count is updated. setupListeners adds the category list and go-to-top
 * behaviour.
 */
package ui.readbook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.internal.functions.Functions;
import app.book.list.BookListAdapter;
import app.callback.DownloadManager;
import app.click.FragmentObserver;
import kotlin.collections.IntIterator;
import app.data.ApiDispatcher;
import app.data.ApiResultMapper;
import app.db.CommonUtil;
import io.reactivex.rxkotlin.DisposableKt;
import app.listeners.ListenerDispatcher;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.ranges.RangesKt;
import app.image.LibrarySync;

import com.evdator.ebook.ui.home.GridAutofitLayoutManager;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ReadBookListFragment extends MainReadBookFragment {
    public static final int LIST_ZERO;

    static {
        LIST_ZERO = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Objects.requireNonNull(DownloadManager.INSTANCE);
        BehaviorSubject progressSubject = DownloadManager.progressSubject;
        Objects.requireNonNull(progressSubject);
        // skip(1) drops the value the BehaviorSubject replays on subscribe, so only later progress
        // updates that pass JOB_CHECK reach ListenerDispatcher case 14; the subscription is
        // cleared with the view.
        DisposableKt.addTo(progressSubject.skip(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(ApiResultMapper.JOB_CHECK).subscribe(new ListenerDispatcher(this, 14), ApiDispatcher.FETCH_ENTRY, Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());
    }

    @Override
    public void applyViewType(int i) {
        getBinding().recyclerView.setVisibility(0);
        // Type 1 gets a LinearLayoutManager with zero padding; every other value gets a grid sized
        // by the thumb_width dimension.
        if (i == 1) {
            getBinding().recyclerView.setPadding(0, 0, 0, 0);
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        } else {
            getBinding().recyclerView.setLayoutManager(new GridAutofitLayoutManager(requireContext(), (int) requireContext().getResources().getDimension(com.evdator.aladin.R.dimen.thumb_width)));
        }
        getAdapter().setFileType(this.fileType);
        getAdapter().sortMode = this.sortType;
        // Reverse order and select mode are reset each time the layout is applied.
        getAdapter().reverseSort = false;
        getAdapter().selectMode = false;
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        CommonUtil.checkNotNull(itemAnimator);
        // Turning off change animations stops notifyDataSetChanged from cross-fading every visible
        // item.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        getAdapter();
        BookListAdapter dataAdapter = getAdapter();
        LibrarySync.Companion companion = LibrarySync.Companion;
        dataAdapter.setData((List) LibrarySync.myBooks, this.viewType);
        getAdapter().setFileType(this.fileType);
        // Sort 1 orders by update date, 2 by title and 3 by writer; 0 and any other value, for
        // example 5, order by read/download.
        int i2 = this.sortType;
        if (i2 != 0) {
            if (i2 == 1) {
                getAdapter().sortByUpdateDate();
            } else if (i2 == 2) {
                getAdapter().sortByTitle();
            } else if (i2 == 3) {
                getAdapter().sortByWriter();
            } else {
                getAdapter().sortByReadDownload();
            }
        } else {
            getAdapter().sortByReadDownload();
        }
        BookListAdapter filterAdapter = getAdapter();
        // The filter receives the selected codes joined by commas, for example "A,B" when A and B
        // are selected.
        filterAdapter.new BookListFilter().filter(getViewModel().joinCategoryCodes());
        // The delayed kind-0 runnable decides between the empty view and the list from the
        // adapter's books after filtering.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, 0), 300);
        // Remove any progress overlay left on the activity's content view.
        ViewGroup viewGroup = (ViewGroup) requireActivity().getWindow().getDecorView().findViewById(16908290);
        // Children are visited from last to first so that a removal does not shift a child still
        // to be checked.
        Iterator it2 = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
        while (it2.hasNext()) {
            View childAt = viewGroup.getChildAt(((IntIterator) it2).nextInt());
            if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                viewGroup.removeView(childAt);
            }
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Category clicks go to the view model's onCategoryClick, and the category list starts
        // collapsed.
        getBinding().categoryListView.setListener(getViewModel());
        getBinding().categoryListView.setOpen(false);
        getBinding().goTopIcon.setOnClickListener(v -> getBinding().recyclerView.scrollToPosition(0));
        // Shows the go-to-top icon once the list has scrolled more than 100px.
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                CommonUtil.checkParameterNotNull(recyclerView, "recyclerView");
                // The total is the list's current vertical offset: 80 then 30 down
                // shows the icon at 110, and 20 up hides it at 90.
                this.totalDy = recyclerView.computeVerticalScrollOffset();
                ReadBookListFragment.this.getBinding().goTopIcon.setVisibility(this.totalDy > 100 ? 0 : 8);
            }
        });
        getViewModel().viewTypeData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
    }
}
