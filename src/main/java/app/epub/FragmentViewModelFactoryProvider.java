package app.epub;

import androidx.fragment.app.Fragment;

import app.view.Lambda;

import app.function.NullaryFunction;

// 액티비티의 기본 ViewModel 팩토리를 제공합니다.
public final class FragmentViewModelFactoryProvider extends Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public Object onCallActive() {
        // Looks the factory up through the fragment on every call; nothing is stored between
        // calls.
        return android.support.v4.media.d_2.d(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public FragmentViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
