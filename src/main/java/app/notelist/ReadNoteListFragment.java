/*
 * Screen that lists the books that have reading notes, and the note count. loadReadNotes shows a
 * progress overlay and then either reports no session when the user token is empty, or requests
 * the book list on the I/O scheduler. The result is delivered to a local handler on the main
 * thread. On a count with a non-empty book list, the handler builds the adapter, sorts the rows by
 * last-read date, and removes the progress overlay views. Failures and a missing session fall back
 * to onCountLoadFailed. bindListeners shows the scroll-to-top button once the list has scrolled
 * more than 100 pixels, and wires the top button and pull-to-refresh.
 */
package app.notelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher4;
import app.click.ClickDispatcher2;
import app.click.FlagHelper;
import app.image.LibrarySync;
import b4.RefreshHeaderView;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import app.viewer.BookActionHandler;
import app.viewer.CaseDispatcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadNoteListFragment extends BaseReadNoteFragment {
    public static final int initialCount = 0;

    @Override
    public void loadReadNotes() {
        FlagHelper.showProgress(requireActivity());

        // The request runs on this view model's repository, and the subscription is kept in its
        // disposables.
        final ReadNoteListViewModel value = (ReadNoteListViewModel) viewModel.getValue();

        // Converts each ReadNoteResult into view changes. Any result type not tested below is
        // ignored.
        final class ResultHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ReadNoteViewModel.ReadNoteResult result = (ReadNoteViewModel.ReadNoteResult) o;

                if (result instanceof ReadNoteViewModel.ReadNoteResult.CountLoaded) {
                    ReadNoteListFragment fragment = ReadNoteListFragment.this;
                    final int count = ((ReadNoteViewModel.ReadNoteResult.CountLoaded) result).count;
                    fragment.binding().contentLayout.setVisibility(View.VISIBLE);
                    fragment.binding().emptyLayout.emptyContainer.setVisibility(View.GONE);
                    fragment.binding().noteCountText.setText(String.valueOf(count));
                    fragment.binding().refreshLayout.setRefreshing(false);
                    List<ReadBook> books = ((ReadNoteListViewModel) fragment.viewModel.getValue()).books;
                    // A loaded count with no books is still treated as a failure, so the empty
                    // state is shown rather than an empty list.
                    if (books == null || books.isEmpty()) {
                        fragment.onCountLoadFailed();
                    } else {
                        fragment.binding().contentLayout.setVisibility(View.VISIBLE);
                        fragment.binding().emptyLayout.emptyContainer.setVisibility(View.GONE);
                        Context context = fragment.getContext();
                        RequestManager glide = Glide.with(fragment);
                        OpenDetailAction openDetail = new OpenDetailAction(fragment);
                        ReadNoteBookAdapter adapter = new ReadNoteBookAdapter(context, books, glide, openDetail);
                        fragment.binding().recyclerView.setAdapter(adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                        manager.setReverseLayout(false);
                        manager.setStackFromEnd(false);
                        fragment.binding().recyclerView.setLayoutManager(manager);
                        fragment.binding().recyclerView.setHasFixedSize(true);
                        // Sorting happens after the adapter was attached, and it changes the
                        // adapter's own list in place. That is why notifyDataSetChanged follows.
                        kotlin.collections.CollectionsKt.sortWith(adapter.books, ReadNoteBookAdapter.LastReadDateComparator.instance);
                        adapter.notifyDataSetChanged();
                        fragment.binding().topButton.setVisibility(View.GONE);

                        // Remove the progress overlay views tagged on the activity's content view
                        ViewGroup group = (ViewGroup) fragment.requireActivity().getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        // Walking indices from the last down to 0 keeps each lower index valid
                        // after a view above it is removed.
                        kotlin.collections.IntIterator iterator = kotlin.ranges.RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                        while (iterator.hasNext()) {
                            View childAt = group.getChildAt(iterator.nextInt());
                            if (childAt == null || !"progress_2312731".equals(childAt.getTag())) {
                                continue;
                            }
                            group.removeView(childAt);
                        }
                    }
                } else if (result instanceof ReadNoteViewModel.ReadNoteResult.LoadFailed) {
                    ReadNoteListFragment fragment = ReadNoteListFragment.this;
                    final Throwable throwable = ((ReadNoteViewModel.ReadNoteResult.LoadFailed) result).error;
                    fragment.onCountLoadFailed();
                    LibrarySync.Companion.handleError(fragment.requireActivity(), throwable);
                } else if (result instanceof ReadNoteViewModel.ReadNoteResult.NoSession) {
                    // No error is reported here, because a missing session is not a failed
                    // request.
                    onCountLoadFailed();
                }
                return Unit.INSTANCE;
            }

            ResultHandler() {
                super(1);
            }
        }

        final ResultHandler handler = new ResultHandler();

        String microId = LibrarySync.Companion.getUserToken();
        // Without a token no request is made, and the handler is called directly with NoSession.
        if (android.text.TextUtils.isEmpty(microId)) {
            handler.invoke(ReadNoteViewModel.ReadNoteResult.NoSession.INSTANCE);
        } else {
            final int sortBy = 1;
            // The request runs on the I/O scheduler, off the main thread; the handler changes views, so its result comes back on the main thread.
            Single<HomeAPI.ReadingNoteBookList> single = value.repository.GetReadingNoteBookList(microId, sortBy)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            // These success and error consumers take the request result and are expected to call
            // the handler.
            BookActionHandler onSuccess = new BookActionHandler(value, handler, 5, null);
            CaseDispatcher onError = new CaseDispatcher(handler, 11);

            ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(observer);
            // Adding the observer to the view model's disposables ties the subscription's
            // cancellation to that container.
            DisposableKt.addTo(observer, value.disposables);
        }
    }

    @Override
    public void bindListeners() {
        binding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollOffset;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The list's vertical offset; scrolling up lowers it, a jump to the top zeroes it.
                this.scrollOffset = recyclerView.computeVerticalScrollOffset();
                // For example, an offset of 150 shows the button, and scrolling back to 80 hides
                // it again.
                binding().topButton.setVisibility((this.scrollOffset > 100) ? View.VISIBLE : View.GONE);
            }
        });

        // The integer arguments to these dispatcher classes pick which action runs for the top
        // button and for refresh.
        binding().topButton.setOnClickListener(new ClickDispatcher2(this, 7));
        binding().refreshLayout.setCustomHeadview(new RefreshHeaderView(getContext()));
        binding().refreshLayout.setOnRefreshListener(new CallbackDispatcher4(this, 14));
    }

    @Override
    public void setTopButtonVisible(boolean show) {
        // Lets callers override the visibility that the scroll listener otherwise controls.
        binding().topButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
