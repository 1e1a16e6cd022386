/*
 * Serves as the store producer for createViewModelLazy, so the view models it yields are kept in
 * the activity and shared by that activity's fragments; invoke requires an attached fragment.
 */
package app.epub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// 액티비티의 ViewModelStore를 제공합니다.
public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
