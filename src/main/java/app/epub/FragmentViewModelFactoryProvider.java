/*
 * Supplies a ViewModel factory on demand for createViewModelLazy, which calls invoke only when the
 * view model is first needed; requireActivity throws if the fragment is not attached at that
 * moment.
 */
package app.epub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// 액티비티의 기본 ViewModel 팩토리를 제공합니다.
public final class FragmentViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public FragmentViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
