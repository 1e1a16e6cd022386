package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.evdator.ebook.ui.viewer.pdf.ViewModelFactorySupplier;
import com.evdator.ebook.ui.viewer.pdf.ViewModelStoreSupplier;

import app.listeners.BaseViewerViewModel;
import kotlin.Lazy;
import kotlin.reflect.KClass;

/**
 * The main screen of a viewer (EPUB, PDF, comic). Its view model is the activity's, so the
 * viewer's other screens share it; the screen follows the view model's brightness, colours the
 * status bar by the menu and the page colour, and the back key closes the viewer.
 */
public abstract class ComicMainPresenter<VM extends BaseViewerViewModel> extends Fragment {
    private final Lazy<VM> viewModel$delegate;

    public ComicMainPresenter(KClass<VM> viewModelClass) {
        viewModel$delegate = new ViewModelLazy<>(viewModelClass, new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    }

    public final VM getViewModel() {
        return viewModel$delegate.getValue();
    }

    public final VM getVm() {
        return getViewModel();
    }

    public final VM getViewerViewModel() {
        return getViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().brightness.observe(getViewLifecycleOwner(), new BrightnessObserver<>(this));
        getViewModel().nightModeFlag.observe(getViewLifecycleOwner(), new StatusBarColorObserver<>(this));
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), true,
                new BackPressDismissCallback((ComicMainPresenter) this));
    }
}
