package ui.readbook;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements NullaryFunction {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Supplies the view model store for MainReadBookFragment's lazily resolved
        // TabIndexViewModel.
        return android.support.v4.media.c_2.d(this.fragment, "requireActivity().viewModelStore");
    }
}
