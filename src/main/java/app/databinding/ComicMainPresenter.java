package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.BaseViewerViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Base of the viewers' main fragments (EPUB, PDF, comic). The view model is the reader activity's
 * own, looked up by its class. While the view is shown, the window follows the view model's
 * brightness, and Back closes the reader.
 */
public abstract class ComicMainPresenter<VM extends BaseViewerViewModel> extends Fragment implements View.OnClickListener {

    private final KClass<VM> viewModelClass;

    private VM viewModel;

    public ComicMainPresenter(KClass<VM> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        }
        return viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().brightness.observe(getViewLifecycleOwner(), new BrightnessObserver<Float>(this));
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), true,
                new BackPressDismissCallback((ComicMainPresenter<BaseViewerViewModel>) this));
    }

    @Override
    public void onClick(View view) {
    }
}
