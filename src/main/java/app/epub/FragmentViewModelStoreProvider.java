package app.epub;

import androidx.fragment.app.Fragment;

import app.view.Lambda;

import app.function.NullaryFunction;

// 액티비티의 ViewModelStore를 제공합니다.
public final class FragmentViewModelStoreProvider extends Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public Object onCallActive() {
        // The store is fetched through the fragment again on every call and never cached here.
        return android.support.v4.media.c_2.d(this.fragment, "requireActivity().viewModelStore");
    }

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
