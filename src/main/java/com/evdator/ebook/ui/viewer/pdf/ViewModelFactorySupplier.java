package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.view.Lambda;

/**
 * Factory producer for createViewModelLazy. Like the store supplier, it runs on the first read of
 * the view model, not at construction.
 */
public final class ViewModelFactorySupplier extends Lambda implements NullaryFunction {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return d_2.d(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
