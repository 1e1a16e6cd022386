/*
 * Base fragment for the read-book list. onCreate gets the activity-scoped ReadBookViewModel, a
 * dispose bag and the list adapter; onCreateView inflates the binding; onViewCreated wires
 * listeners and LiveData observers. syncReadBooks runs on every resume: it shows progress,
 * requests the list changed since the last stored sync date, and re-subscribes to the view model's
 * data-change events. Results and clicks go to dispatcher objects built from this fragment and a
 * case number. Every Rx subscription goes into disposeBag, which onDestroyView clears. Subclasses
 * implement applyViewType, which lays out the list; it runs after configuration changes and after
 * observeBookInfo reloads the library.
 */
package ui.readbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.internal.functions.Functions;
import app.databinding.BaseSeriesBookListBinding;
import app.book.list.BookListAdapter;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher3;
import app.click.ResultListener;
import app.click.DispatchingObserver;
import app.click.FlagHelper;
import app.click.FragmentObserver;
import app.click.ImageRequestManager;
import app.click.LiveDataObserver;
import app.click.ScreenClickListener;
import app.click.ViewClickListener;
import app.click2.ViewClickDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.data.AppPreferences;
import app.db.CommonUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.library.BaseBookFragment;
import app.library.TabIndexViewModel;
import app.listeners.ListenerDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.image.LibrarySync;
import app.util.ImageLoader;
import kotlin.ResultKt;
import app.viewer.CaseDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class MainReadBookFragment extends BaseBookFragment {
    public static final int ZERO;
    public BaseSeriesBookListBinding binding;
    /**
     * Handle of the coroutine started by observeBookInfo, kept so that the next call can cancel it
     * first.
     */
    public Job bookInfoJob;
    /**
     * The host activity cast to ResultListener in onAttach; it stays null when the host does not
     * implement it.
     */
    public ResultListener callbacks;
    /**
     * ReadBookListFragment.applyViewType reads sortType and fileType when it configures the
     * adapter.
     */
    public int sortType = 0;
    public CompositeDisposable disposeBag;
    public BookListAdapter adapter;
    public String fileType = "";
    /**
     * ReadBookEditLambda takes the book code from myBook when this is true and from readBook
     * otherwise.
     */
    public boolean isSingleBook = true;
    /**
     * Built on first getValue, in onViewCreated, from the activity's store and factory, so the
     * TabIndexViewModel is shared by fragments of the same activity instead of being owned by this
     * one.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TabIndexViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public ReadBookViewModel viewModel;
    /**
     * Passed to the adapter's setData and sent as the "viewMode" extra when the edit screen opens.
     */
    public int viewType = 2;
    /**
     * The current subscription to dataChangeSubject, so syncReadBooks can remove it before
     * subscribing again.
     */
    private Disposable dataChangeDisposable;

    static {
        ZERO = 0;
    }

    /**
     * ReadBookListFragment treats 1 as a linear list and any other value as a grid.
     */
    public abstract void applyViewType(int i);

    /** Ends the list's loading state after a failed load. */
    public final void resetLoadingState() {
        // postValue lets this be called off the main thread; observers see false once the posted
        // value reaches the main thread.
        getViewModel().loadingState.postValue(Boolean.FALSE);
    }

    /**
     * These getters throw until the field is set: binding in onCreateView, the rest in onCreate.
     */
    public final BaseSeriesBookListBinding getBinding() {
        BaseSeriesBookListBinding purchaseReadingFragmentBinding = this.binding;
        if (purchaseReadingFragmentBinding == null) {
            CommonUtil.throwUninitialized("binding");
            throw null;
        }
        return purchaseReadingFragmentBinding;
    }

    public final CompositeDisposable getDisposeBag() {
        CompositeDisposable disposeBag2 = this.disposeBag;
        if (disposeBag2 == null) {
            CommonUtil.throwUninitialized("disposeBag");
            throw null;
        }
        return disposeBag2;
    }

    public final ReadBookViewModel getViewModel() {
        ReadBookViewModel readBookViewModel = this.viewModel;
        if (readBookViewModel == null) {
            CommonUtil.throwUninitialized("viewModel");
            throw null;
        }
        return readBookViewModel;
    }

    public final BookListAdapter getAdapter() {
        BookListAdapter bookListAdapter = this.adapter;
        if (bookListAdapter == null) {
            CommonUtil.throwUninitialized("pAdapter");
            throw null;
        }
        return bookListAdapter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so the same view model survives recreation of this fragment and
        // is shared with the activity's other fragments.
        ViewModel a = new ViewModelProvider(requireActivity()).get(ReadBookViewModel.class);
        CommonUtil.checkNotNullWithMessage(a, "of(requireActivity()).ge\u2026ingViewModel::class.java)");
        this.viewModel = (ReadBookViewModel) a;
        this.disposeBag = new CompositeDisposable();
        ImageRequestManager with = ImageLoader.with(this);
        CommonUtil.checkNotNullWithMessage(with, "with(this)");
        // Created once for each fragment instance, with the view model and its category list, so
        // it outlives every view that displays it.
        this.adapter = new BookListAdapter(with, getViewModel(), this, false, getViewModel().categories);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtil.checkParameterNotNull(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root itself.
        BaseSeriesBookListBinding inflate = (BaseSeriesBookListBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                com.evdator.aladin.R.layout.purchase_reading_fragment, viewGroup, false);
        CommonUtil.checkNotNullWithMessage(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // Close an open bottom sheet before the view goes away.
        if (getBinding().bookMoreBottomView.getRoot().getVisibility() == 0) {
            // performClick runs the avatar listener set in setupListeners, which hides the sheet.
            getBinding().bookMoreBottomView.avatarImage.performClick();
        }
        // Detaches the adapter, which was created in onCreate and outlives this view.
        getBinding().recyclerView.setAdapter(null);
        // clear disposes every subscription but leaves the bag usable, so a recreated view can add
        // new ones; dispose would make the bag reject later additions.
        getDisposeBag().clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 4 is View.INVISIBLE; applyViewType makes the list visible again.
        getBinding().recyclerView.setVisibility(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume syncs again, which also re-subscribes to data-change events.
        syncReadBooks();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        setupListeners();
        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed and is registered again for the next view.
        getViewModel().viewTypeData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
        getViewModel().sortTypeData.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 4));
        getViewModel().fileTypeData.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 2));
        ((TabIndexViewModel) this.viewModelLazy.getValue()).tabIndex.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        // After a recreation with saved state, the sync also runs here, in addition to the one in
        // onResume.
        if (bundle != null) {
            syncReadBooks();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void syncReadBooks() {
        FragmentActivity h = getActivity();
        CommonUtil.checkNotNull(h);
        FlagHelper.showProgress(h);
        getBinding().contentLayout.setVisibility(0);
        String userToken = LibrarySync.Companion.getUserToken();
        AppPreferences appPreferences = AppPreferences.instance;
        // Sends the date stored by the last successful sync, so the server can return only the
        // changes made since then.
        String string = appPreferences.getString("KEY_READBOOK_LAST_SYNC_DATE", "");
        Date date = new Date();
        // The timestamp is taken before the request, so the value stored on success is the time
        // this sync started.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        CommonUtil.checkNotNullWithMessage(format, "sdf.format(date)");
        // The new date is stored only once the request succeeds.
        // An empty token shows a login-required toast, shows the empty view and hides the list.
        if (userToken.length() > 0) {
            // The result is delivered on the main thread: success goes to CaseDispatcher case 9,
            // and errors go to CallbackDispatcher case 10.
            Single b = getHomeApi().GetReadBookList(userToken, string, 1).doOnSuccess(r -> appPreferences.putString2("KEY_READBOOK_LAST_SYNC_DATE", format)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            CaseDispatcher caseDispatcher = new CaseDispatcher(this, 9);
            app.callback.CallbackDispatcher errorHandler = new app.callback.CallbackDispatcher(this, 10);
            // Tied to the fragment's bag, so onDestroyView disposes it together with the view.
            DisposableKt.addTo(b.subscribe(caseDispatcher, errorHandler), getDisposeBag());
        } else {
            FragmentActivity h2 = getActivity();
            CommonUtil.checkNotNull(h2);
            Toast.makeText(h2, "로그인이 필요합니다.", 0).show();
            getBinding().purchaseEmptyView.getRoot().setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(8);
            // Progress is hidden only while an activity is still attached.
            if (getActivity() != null) {
                FragmentActivity h3 = getActivity();
                CommonUtil.checkNotNull(h3);
                FlagHelper.hideProgress(h3);
            }
        }
        // Runs on both branches; each call replaces the previous events subscription in the
        // fragment's bag.
        if (this.dataChangeDisposable != null) {
            getDisposeBag().remove(this.dataChangeDisposable);
        }
        // Events are handled by ListenerDispatcher case 13 on the io scheduler, and errors go to
        // RxJava's default error consumer.
        this.dataChangeDisposable = getViewModel().dataChangeSubject.observeOn(Schedulers.io()).subscribe(new ListenerDispatcher(this, 13), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        DisposableKt.addTo(this.dataChangeDisposable, getDisposeBag());
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        CommonUtil.checkParameterNotNull(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Rebuilds the list layout with the view model's current reading view type after a
        // rotation or other configuration change.
        applyViewType(getViewModel().getReadingViewType());
    }

    @Override
    public void onAttach(Context context) {
        CommonUtil.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // The host activity does not have to implement the listener.
        try {
            this.callbacks = (ResultListener) context;
        } catch (Exception unused) {
        }
    }

    public void setupListeners() {
        // Mode-changed listener: true shows the update_book_info_return string and false shows the
        // delete string in the sheet's status text.
        final class ActionTextUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                int i = ((Boolean) o).booleanValue() ? com.evdator.aladin.R.string.update_book_info_return
                        : com.evdator.aladin.R.string.delete;
                MainReadBookFragment.this.getBinding().bookMoreBottomView.statusText.setText(MainReadBookFragment.this.getString(i));
                return Unit.INSTANCE;
            }

            public ActionTextUpdater() {
                super(1);
            }
        }
        getViewModel().setOnModeChangedListener(new ActionTextUpdater());
        // Each handler is a dispatcher built from this fragment and a case number; the click
        // behaviour lives in that case.
        getBinding().syncButton.setOnClickListener(new ViewClickDispatcher(this, 9));
        // Opens the edit screen with the view type current at click time, flagged as edit mode,
        // not a series and not a download, with empty series name and code.
        getBinding().editListButton.setOnClickListener(v -> startActivity(new android.content.Intent(requireContext(), com.evdator.ebook.ui.purchase.edit.BookEditActivity.class)
                .putExtra("viewMode", this.viewType).putExtra("isSerise", false).putExtra("isEdit", true).putExtra("isDown", false)
                .putExtra("seriseName", "").putExtra("seriseCode", "")));
        getBinding().filterButton.setOnClickListener(new ScreenClickListener(this, 9));
        getBinding().bookMoreBottomView.avatarImage.setOnClickListener(v -> getBinding().bookMoreBottomView.getRoot().setVisibility(View.GONE));
        getBinding().bookMoreBottomView.getRoot().setOnTouchListener(ConsumeTouchListener.INSTANCE);
        // The sheet's four rows: discussion, book info, book report and delete/return.
        getBinding().bookMoreBottomView.followersLayout.setOnClickListener(new app.home.bookinfo.ScreenClickListener(this, 6));
        getBinding().bookMoreBottomView.followingLayout.setOnClickListener(new ViewClickListener(this, 7));
        getBinding().bookMoreBottomView.postsLayout.setOnClickListener(new ClickDispatcher3(this, 7));
        getBinding().bookMoreBottomView.bookmarksLayout.setOnClickListener(new ClickDispatcher(this, 8));
    }

    @Override
    public void showBookPrompt(String str, String str2) {
        getBinding().bookMoreBottomView.getRoot().setVisibility(View.VISIBLE);
        getBinding().bookMoreBottomView.bioText.setText(str);
        getBinding().bookMoreBottomView.nameText.setText(str2);
    }

    public final void observeBookInfo() {
        // Cancel a running refresh before starting a new one.
        Job cancelToken = this.bookInfoJob;
        if (cancelToken != null) {
            cancelToken.cancel(null);
        }
        this.bookInfoJob = null;
        // Jobs in the lifecycle scope are cancelled when the fragment is destroyed, as well as by
        // the manual cancel above.
        CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        @DebugMetadata(c = "com.evdator.ebook.ui.purchase.reading.MainReadBookFragment$bookInfoSet$1", f = "MainReadBookFragment.kt", l = {}, m = "invokeSuspend")
        final class BookInfoSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object o, Object o1) {
                CoroutineScope scope = (CoroutineScope) o;
                Continuation continuation = (Continuation) o1;
                BookInfoSetCoroutine coroutine = new BookInfoSetCoroutine(continuation);
                Unit result = Unit.INSTANCE;
                coroutine.invokeSuspend(result);
                return result;
            }

            public BookInfoSetCoroutine(Continuation<? super BookInfoSetCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new BookInfoSetCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                // Rethrows when the coroutine is resumed with a failure result, before any work is
                // done.
                ResultKt.throwOnFailure(o);
                // applyViewType runs only after reloadLibrary returns; in ReadBookListFragment it
                // hands LibrarySync.myBooks to the adapter.
                LibrarySync.Companion.reloadLibrary();
                MainReadBookFragment fragment = MainReadBookFragment.this;
                fragment.applyViewType(fragment.getViewModel().getReadingViewType());
                return Unit.INSTANCE;
            }
        }
        // Starts at once on the main dispatcher, and the handle is kept for the next cancellation.
        this.bookInfoJob = BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BookInfoSetCoroutine(null));
    }
}
