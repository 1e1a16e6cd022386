/*
 * Supplies the ViewModelStore, obtained for the given fragment, that createViewModelLazy in
 * MainDownloadBookFragment uses for its TabIndexViewModel; it is paired there with FactoryGetter.
 * It is called only when the lazy value is first read.
 */
package ui.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public StoreGetter(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.FragmentOutlines.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
