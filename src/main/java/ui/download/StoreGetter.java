package ui.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's view model store, so the shared view model outlives this fragment.
 */
public final class StoreGetter extends Lambda implements ld.a_2 {
    public final Fragment fragment;

    public StoreGetter(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return android.support.v4.media.c_2.d(this.fragment, "requireActivity().viewModelStore");
    }
}
