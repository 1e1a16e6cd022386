/*
 * Function0 that createViewModelLazy calls to get the store holding AudioViewModel for the driving
 * fragment. The store comes from activityViewModelStore, called with the fragment.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;

import android.support.v4.media.FragmentOutlines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Paired with the factory supplier; together they decide which store and factory back the
 * fragment's lazy view model.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return FragmentOutlines.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
