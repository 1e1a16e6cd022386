/*
 * Supplies the ViewModel factory, obtained for the given fragment, to createViewModelLazy in
 * MainDownloadBookFragment; it is paired there with StoreGetter. It is called only when the lazy
 * value is first read.
 */
package ui.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public FactoryGetter(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.BuilderAndFactoryOutlines.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
