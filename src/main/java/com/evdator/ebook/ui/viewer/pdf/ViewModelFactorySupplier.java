/*
 * Holds a fragment and, when invoked with no arguments, returns the default ViewModel provider
 * factory of that fragment's activity; requireActivity throws if the fragment is not attached.
 */
package com.evdator.ebook.ui.viewer.pdf;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
