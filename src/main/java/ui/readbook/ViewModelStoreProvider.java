/*
 * Function0 that supplies the host activity's ViewModelStore to the lazy TabIndexViewModel in
 * MainReadBookFragment, so the instance is shared across fragments of that activity.
 */
package ui.readbook;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.FragmentOutlines.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
