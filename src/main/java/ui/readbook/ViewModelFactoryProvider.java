/*
 * Function0 that supplies the host activity's default ViewModelProvider factory to the lazy
 * TabIndexViewModel in MainReadBookFragment, so the instance is built through the activity's
 * factory.
 */
package ui.readbook;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.BuilderAndFactoryOutlines.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
