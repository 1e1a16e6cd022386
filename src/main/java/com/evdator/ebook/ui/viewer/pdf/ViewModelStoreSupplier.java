package com.evdator.ebook.ui.viewer.pdf;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Store supplier for viewModelDelegate. invoke() runs with the fragment given here when PdfViewModel is
 * first resolved.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public ViewModelStoreSupplier(Fragment fragment)
        { super(0); this.fragment = fragment; }
    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
