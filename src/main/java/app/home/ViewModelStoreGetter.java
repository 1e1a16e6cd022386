/*
 * Zero-argument function that, when invoked, returns the ViewModelStore obtained from the stored
 * fragment through a helper. BaseFragment's lazy view model asks it for the store that holds
 * HomeViewModel, on first access.
 */
package app.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.FragmentOutlines.activityViewModelStore(this.$this_activityViewModels, "requireActivity().viewModelStore");
    }
}
