package com.evdator.ebook.ui.viewer.pdf;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Factory supplier for viewModelDelegate. invoke() runs with the fragment given here when PdfViewModel
 * is first created.
 */
public final class DefaultFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public DefaultFactorySupplier(Fragment fragment)
    { super(0); this.fragment = fragment; }
    @Override
    public Object invoke()
        { return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
