package ui.download;

import androidx.fragment.app.Fragment;

import app.view.j_2;

/**
 * Supplies the host activity's view model store, so the shared view model outlives this fragment.
 */
public final class StoreGetter extends j_2 implements ld.a_2 {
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
