package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.c_2;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Store producer for createViewModelLazy. It runs only when the view model is first read, so the
 * fragment must be attached by then.
 */
public final class ViewModelStoreSupplier extends Lambda implements NullaryFunction {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return c_2.d(fragment, "requireActivity().viewModelStore");
    }
}
