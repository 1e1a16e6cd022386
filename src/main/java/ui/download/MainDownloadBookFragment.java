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

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import app.click2.ViewClickDispatcher;
import bookinfo.ClickRouter;
import booklist.BookListAdapter;
import callback.AdapterActionHandler;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler;
import app.click.ResultListener;
import click.ScreenClickListener;
import databinding.DownloadReadBookFragmentBinding;
import app.library.BaseBookFragment;
import app.library.TabIndexViewModel;
import observer.TabIndexObserver;
import app.reader.SortTypes;
import app.home2.StateObserver;
import app.image.LibrarySync;
import app.viewer.ViewerObserver;

import app.click.h0_2;

import cd.m_2;

import com.evdator.aladin.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import app.view.n;

import ud.z0_2;

/**
 * Base for the download list screens. Subclasses supply setupList. The getters below throw when
 * their field has not been set yet.
 */
public abstract class MainDownloadBookFragment extends BaseBookFragment {
    public static final int DEFAULT_STATE = 0;

    public final cd.d_2 sharedViewModel;
    public DownloadBookViewModel viewModel;
    public ac.a_2 disposeBag;
    public int viewMode;
    public DownloadReadBookFragmentBinding binding;
    public BookListAdapter pAdapter;

    public int sortType;
    public String fileType;
    public boolean useFirstBook;

    public z0_2 bookInfoJob;
    public ResultListener listener;

    public MainDownloadBookFragment() {
        super();
        // View mode 2 leads to the grid in setupList, because only 1 gives the list. When
        // useFirstBook is true, DeleteBookCallback deletes myBook's code instead of readBook's.
        this.viewMode = 2;
        this.fileType = "";
        this.useFirstBook = true;
        // The store and factory come from StoreGetter and FactoryGetter. So the TabIndexViewModel
        // belongs to the host activity, not to this fragment.
        this.sharedViewModel = q0_2.a(this, n.a(TabIndexViewModel.class), new StoreGetter(this), new FactoryGetter(this));
    }

    @Override
    public void K(final Bundle bundle) {
        // This must run before onCreateView, which reads the view model and dispose bag through
        // getters that throw on null.
        super.K(bundle);

        c0_2 vm = new e0_2(c0()).a(DownloadBookViewModel.class);
        viewModel = (DownloadBookViewModel) vm;

        disposeBag = new ac.a_2();
        h0_2 requestManager = c.h_2.m(this);
        final BookListAdapter pAdapter = new BookListAdapter(
                requestManager,
                getViewModel(), this, true,
                getViewModel().categories);
        this.pAdapter = pAdapter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // A new events subscription is added to the same bag each time a view is created.
        DisposableKt.addTo(getViewModel().events.l(AndroidSchedulers.mainThread()).o(new AdapterActionHandler(this, 9), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()), getDisposeBag());

        final DownloadReadBookFragmentBinding inflated = (DownloadReadBookFragmentBinding) ViewDataBinding.h(inflater, R.layout.download_read_book_fragment, viewGroup, false, null);
        binding = inflated;
        return getBinding().d;
    }

    @Override
    public void N() {
        // The adapter is detached before the bottom panel is closed and the subscriptions are
        // cleared.
        getBinding().recyclerView.setAdapter(null);

        if (getBinding().bookMoreBottom.d.getVisibility() == View.VISIBLE) {
            // performClick runs the same close handler as a user tap.
            getBinding().bookMoreBottom.closeButton.performClick();
        }
        getDisposeBag().d();
        this.H = true;
    }

    @Override
    public void R() {
        this.H = true;
        // Kept hidden until setupList makes it visible again.
        getBinding().recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void U() {
        this.H = true;
        final ResultListener snackbarListenerLocal = listener;
        if (snackbarListenerLocal != null) {
            SortTypes.postFlag(false, snackbarListenerLocal);
        }
        // The book list is reloaded on every pass through this method.
        bookInfoSet();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        bindListeners();
        getViewModel().fileType.e(this.B(), new ViewerObserver(this, 3));
        getViewModel().sortType.e(this.B(), new StateObserver(this, 1));
        ((TabIndexViewModel) sharedViewModel.getValue()).tabIndex.e(this.B(), new TabIndexObserver(this, 2));

        // The list is built directly only when state is being restored. Otherwise it is built by
        // the loader that bookInfoSet starts.
        if (bundle != null) {
            this.setupList(getViewModel().currentViewMode());
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        this.H = true;
        // Rebuilds the layout manager, so the grid can refit its columns to the new width.
        this.setupList(getViewModel().currentViewMode());
    }

    @Override
    public void showBookPrompt(final String s, final String s2) {
        getBinding().bookMoreBottom.d.setVisibility(View.VISIBLE);
        getBinding().bookMoreBottom.titleText.setText(s);
        getBinding().bookMoreBottom.subtitleText.setText(s2);
    }

    public void bindListeners() {
        getViewModel().setEditModeListener(this.new ButtonTextSetter());
        this.getBinding().editListButton.setOnClickListener(new ClickDispatcher3(this, 6));
        this.getBinding().filterButton.setOnClickListener(new ClickRouter(this, 5));
        this.getBinding().bookMoreBottom.closeButton.setOnClickListener(new ClickDispatcher(this, 7));
        // The bottom panel consumes every touch, so taps do not fall through to the list under it.
        this.getBinding().bookMoreBottom.d.setOnTouchListener(TouchBlocker.FRAGMENT_BLOCKER);
        this.getBinding().bookMoreBottom.detailButton.setOnClickListener(new ClickDispatcher2(this, 6));
        this.getBinding().bookMoreBottom.moveButton.setOnClickListener(new ClickHandler(this, 6));
        this.getBinding().bookMoreBottom.deleteButton.setOnClickListener(new ScreenClickListener(this, 8));
        this.getBinding().bookMoreBottom.readButton.setOnClickListener(new ViewClickDispatcher(this, 7));
    }

    abstract public void setupList(final int p0);

    public final void bookInfoSet() {
        // Any earlier job is passed to p(null) and dropped first, so the field only ever holds the
        // newest loader.
        z0_2 job = bookInfoJob;
        if (job != null) {
            job.p(null);
        }

        bookInfoJob = null;
        bookInfoJob = c.b_2.g(c.b_2.e(this), null, 0, new BookInfoLoader(null), 3, null);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // If the host does not implement ResultListener, the cast fails silently and listener
        // stays null. U() checks for that null.
        try {
            listener = (ResultListener) context;
        } catch (Exception e) {
        }
    }

    public final DownloadReadBookFragmentBinding getBinding() {
        final DownloadReadBookFragmentBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // If t returns, throw null still ends the call with a NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ac.a_2 getDisposeBag() {
        final ac.a_2 disposeBag = this.disposeBag;
        if (disposeBag != null) {
            return disposeBag;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        throw null;
    }

    public final BookListAdapter getPAdapter() {
        final BookListAdapter pAdapter;
        if ((pAdapter = this.pAdapter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
            throw null;
        }
        return pAdapter;
    }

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
    @gd.e_2(c = "com.evdator.ebook.ui.purchase.download.MainDownloadBookFragment$bookInfoSet$1", f = "MainDownloadBookFragment.kt", l = {}, m = "invokeSuspend")
    final class BookInfoLoader extends gd.h_2 implements Function2 {

        @Override
        public Object d(Object obj, Object obj2) {
            // Builds a fresh loader and runs it at once with the unit value.
            BookInfoLoader loader = new BookInfoLoader((ed.d_2) obj2);
            m_2 unit = m_2.a;
            loader.h(unit);
            return unit;
        }

        public BookInfoLoader(final ed.d_2<? super BookInfoLoader> continuation) {
            super(2, (ed.d_2) continuation);
        }

        @Override
        public final ed.d_2<m_2> a(final Object value, final ed.d_2<?> continuation) {
            return (ed.d_2<m_2>) (ed.d_2) new BookInfoLoader((ed.d_2) continuation);
        }

        @Override
        public final Object h(Object returnValue) {
            c.f_2.v(returnValue);
            LibrarySync.Companion.reloadLibrary();
            setupList(getViewModel().currentViewMode());

            return m_2.a;
        }
    }

    /**
     * In edit mode the delete button shows update_book_info_return. Otherwise it shows delete.
     */
    final class ButtonTextSetter extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            final boolean value = (boolean) p1;
            final DownloadReadBookFragmentBinding binding = getBinding();
            int textRes;
            if (value) {
                textRes = R.string.update_book_info_return;
            } else {
                textRes = R.string.delete;
            }
            binding.bookMoreBottom.deleteLabel.setText(MainDownloadBookFragment.this.z(textRes));

            return m_2.a;
        }

        public ButtonTextSetter() {
            super(1);
        }
    }
}
