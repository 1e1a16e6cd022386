package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.c_2;

import androidx.fragment.app.Fragment;

import app.function.a_2;

import app.view.j_2;

/**
 * Store supplier for viewModelDelegate. b() runs with the fragment given here when PdfViewModel is
 * first resolved.
 */
public final class ViewModelStoreSupplier extends j_2 implements a_2 {
    public final Fragment fragment;
    public ViewModelStoreSupplier(Fragment fragment)
        { super(0); this.fragment = fragment; }
    @Override
    public Object b() {
        return c_2.d(fragment, "requireActivity().viewModelStore");
    }
}
