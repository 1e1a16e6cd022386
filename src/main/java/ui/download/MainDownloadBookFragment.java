/*
 * Base fragment for the downloaded-books screen. It shares the activity's DownloadBookViewModel,
 * owns the list adapter and a dispose bag, and leaves the layout of the list to subclasses through
 * setupList. onCreate must run before the getters for viewModel, disposeBag and pAdapter are used,
 * and onCreateView before getBinding. onCreateView subscribes to dataChangeSubject and inflates
 * the layout. onViewCreated binds listeners and observers, and each onResume relaunches
 * BookInfoLoader, which reloads the library and rebuilds the list. onDestroyView detaches the
 * adapter, closes the bottom sheet and clears the subscriptions.
 */
package ui.download;





import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.click2.ViewClickDispatcher;
import app.home.bookinfo.ScreenClickListener;
import app.book.list.BookListAdapter;
import app.callback.ResultHandler;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ResultListener;
import app.databinding.SeriesBookBaseBinding;
import app.library.BaseBookFragment;
import app.library.TabIndexViewModel;
import app.reader.SortTypes;
import app.home2.StateObserver;
import app.image.LibrarySync;
import app.viewer.ViewerObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import io.reactivex.disposables.CompositeDisposable;

import com.evdator.aladin.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


public abstract class MainDownloadBookFragment extends BaseBookFragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Created in the constructor, but TabIndexViewModel is resolved only on the first getValue(),
     * through StoreGetter and FactoryGetter, which happens in onViewCreated.
     */
    public final Lazy sharedViewModel;
    public DownloadBookViewModel viewModel;
    public CompositeDisposable disposeBag;
    /**
     * Starts at 2. DownloadListFragment's view-mode observer overwrites it, and setupList passes
     * it to the adapter's setData.
     */
    public int viewMode;
    public SeriesBookBaseBinding binding;
    public BookListAdapter pAdapter;

    public int sortType;
    public String fileType;
    /**
     * Selects which book DeleteBookCallback reads its code from: myBook when true, readBook when
     * false.
     */
    public boolean useFirstBook;

    /**
     * Holds the last launched loader, so bookInfoSet can cancel it before starting another and at
     * most one is active from there.
     */
    public Job bookInfoJob;
    /**
     * Set in onAttach only when the host context implements ResultListener.
     */
    public ResultListener listener;

    public MainDownloadBookFragment() {
        super();
        this.viewMode = 2;
        this.fileType = "";
        this.useFirstBook = true;
        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TabIndexViewModel.class), new StoreGetter(this), new FactoryGetter(this));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // The ViewModel is scoped to the activity, so the same instance survives view recreation
        // and is shared with other fragments of that activity.
        ViewModel vm = new ViewModelProvider(requireActivity()).get(DownloadBookViewModel.class);
        viewModel = (DownloadBookViewModel) vm;

        // onDestroyView uses clear(), not dispose(), so this bag stays usable when a new view
        // subscribes again.
        disposeBag = new CompositeDisposable();
        RequestManager requestManager = Glide.with(this);
        // Glide.with(this) ties image loading to this fragment's lifecycle. The adapter is created
        // once per fragment and outlives individual views.
        final BookListAdapter pAdapter = new BookListAdapter(
                (app.click.ImageRequestManager) requestManager,
                getViewModel(), this, true,
                getViewModel().categories);
        this.pAdapter = pAdapter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Subscribed before inflation on every view creation. onDestroyView clears it, so a
        // recreated view has just one active subscription.
        DisposableKt.addTo(getViewModel().dataChangeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(this, 9), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        final SeriesBookBaseBinding inflated = (SeriesBookBaseBinding) DataBindingUtil.inflate(inflater, R.layout.download_read_book_fragment, viewGroup, false);
        binding = inflated;
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so detaching it stops the destroyed RecyclerView from
        // staying referenced by it.
        getBinding().recyclerView.setAdapter(null);

        if (getBinding().bookMoreBottom.getRoot().getVisibility() == View.VISIBLE) {
            // Clicking avatarImage runs the listener set in bindListeners, which sets the sheet to
            // GONE before the view goes away.
            getBinding().bookMoreBottom.avatarImage.performClick();
        }
        // Clearing before super ends every view-bound subscription, including delete requests and
        // progress updates.
        getDisposeBag().clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // INVISIBLE keeps the layout space. setupList makes the list visible again.
        getBinding().recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        final ResultListener snackbarListenerLocal = listener;
        if (snackbarListenerLocal != null) {
            SortTypes.postFlag(false, snackbarListenerLocal);
        }
        // Each resume reloads the library and rebuilds the list through bookInfoSet.
        bookInfoSet();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // Listeners are bound before the LiveData observers are registered. Subclasses override
        // bindListeners and call super first.
        bindListeners();
        getViewModel().fileType.observe(getViewLifecycleOwner(), new ViewerObserver(this, 3));
        getViewModel().sortType.observe(getViewLifecycleOwner(), new StateObserver(this, 1));
        ((TabIndexViewModel) sharedViewModel.getValue()).tabIndex.observe(getViewLifecycleOwner(), index -> {
            // The sort panel closed (2): the list is laid out again from the stored view mode.
            if (index != null && index == 2) {
                setupList(getViewModel().getDownloadViewType());
            }
        });

        // When state is being restored, the list is built at once. A fresh creation waits for
        // onResume's bookInfoSet.
        if (bundle != null) {
            this.setupList(getViewModel().getDownloadViewType());
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The list is rebuilt from the stored view type, so the grid columns fit the new width.
        this.setupList(getViewModel().getDownloadViewType());
    }

    @Override
    public void showBookPrompt(final String s, final String s2) {
        // Shows the bottom sheet, with the first argument in bioText and the second in nameText.
        getBinding().bookMoreBottom.getRoot().setVisibility(View.VISIBLE);
        getBinding().bookMoreBottom.bioText.setText(s);
        getBinding().bookMoreBottom.nameText.setText(s2);
    }

    public void bindListeners() {
        // Switching edit mode changes the sheet's status text through ButtonTextSetter.
        getViewModel().setEditModeListener(this.new ButtonTextSetter());
        this.getBinding().editListButton.setOnClickListener(new ClickDispatcher3(this, 6));
        this.getBinding().filterButton.setOnClickListener(new ScreenClickListener(this, 5));
        this.getBinding().bookMoreBottom.avatarImage.setOnClickListener(v -> getBinding().bookMoreBottom.getRoot().setVisibility(View.GONE));
        // FRAGMENT_BLOCKER consumes every touch on the sheet, so no touch reaches the list behind
        // it.
        this.getBinding().bookMoreBottom.getRoot().setOnTouchListener(TouchBlocker.FRAGMENT_BLOCKER);
        // The sheet's rows: discussion, book info and delete/return.
        this.getBinding().bookMoreBottom.followersLayout.setOnClickListener(new app.click.ScreenClickListener(this, 8));
        this.getBinding().bookMoreBottom.followingLayout.setOnClickListener(new ClickDispatcher2(this, 6));
        this.getBinding().bookMoreBottom.bookmarksLayout.setOnClickListener(new ViewClickDispatcher(this, 7));
    }

    /**
     * Implementations build the list for the given view mode. It is called from onResume's loader,
     * after restore, on configuration changes and when the tab index reaches 2.
     */
    abstract public void setupList(final int p0);

    /**
     * Cancels any loader still running, then launches a new one in lifecycleScope. That scope is
     * cancelled when the fragment is destroyed and dispatches on the main thread.
     */
    public final void bookInfoSet() {
        Job job = bookInfoJob;
        if (job != null) {
            job.cancel(null);
        }

        bookInfoJob = null;
        bookInfoJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookInfoLoader(null));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // If the host does not implement ResultListener, the cast fails silently and listener
        // stays null. onResume() checks for that null.
        try {
            listener = (ResultListener) context;
        } catch (Exception e) {
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView runs. The field is never
     * reset, so later calls return the last inflated binding.
     */
    public final SeriesBookBaseBinding getBinding() {
        final SeriesBookBaseBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws until onCreate creates the bag.
     */
    public final CompositeDisposable getDisposeBag() {
        final CompositeDisposable disposeBag = this.disposeBag;
        if (disposeBag != null) {
            return disposeBag;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        throw null;
    }

    /**
     * Throws until onCreate builds the adapter.
     */
    public final BookListAdapter getPAdapter() {
        final BookListAdapter pAdapter;
        if ((pAdapter = this.pAdapter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
            throw null;
        }
        return pAdapter;
    }

    /**
     * Throws until onCreate fetches the ViewModel.
     */
    public final DownloadBookViewModel getViewModel() {
        DownloadBookViewModel model = viewModel;
        if (model != null)
            return model;

        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Reloads the downloaded books and rebuilds the list.
     */
    @DebugMetadata(c = "com.evdator.ebook.ui.purchase.download.MainDownloadBookFragment$bookInfoSet$1", f = "MainDownloadBookFragment.kt", l = {}, m = "invokeSuspend")
    final class BookInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public Object invoke(Object obj, Object obj2) {
            // A fresh loader is built and its body runs directly with Unit. The first argument is
            // ignored.
            BookInfoLoader loader = new BookInfoLoader((Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            loader.invokeSuspend(unit);
            return unit;
        }

        public BookInfoLoader(final Continuation<? super BookInfoLoader> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
            // Each start of the coroutine gets its own instance, and the input value is not used.
            return (Continuation<Unit>) (Continuation) new BookInfoLoader((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object returnValue) {
            // If the coroutine was resumed with a failure, that failure is rethrown here.
            ResultKt.throwOnFailure(returnValue);
            // There are no suspension points, so the reload and the rebuild run in one step on the
            // launching dispatcher.
            LibrarySync.Companion.reloadLibrary();
            setupList(getViewModel().getDownloadViewType());

            return Unit.INSTANCE;
        }
    }

    final class ButtonTextSetter extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            // Unboxing means a null argument throws NullPointerException.
            final boolean value = (boolean) p1;
            final SeriesBookBaseBinding binding = getBinding();
            int textRes;
            if (value) {
                // In edit mode, the status text reads the update_book_info_return string. Outside
                // it, the text reads delete.
                textRes = R.string.update_book_info_return;
            } else {
                textRes = R.string.delete;
            }
            binding.bookMoreBottom.statusText.setText(MainDownloadBookFragment.this.getString(textRes));

            return Unit.INSTANCE;
        }

        public ButtonTextSetter() {
            super(1);
        }
    }
}
