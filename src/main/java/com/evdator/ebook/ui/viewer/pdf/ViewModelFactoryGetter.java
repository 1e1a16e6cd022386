package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;

import app.view.Lambda;

/**
 * Supplies the activity's default view model factory to the fragment's lazy view model, looked up
 * only when called.
 */
public final class ViewModelFactoryGetter extends  Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public Object onCallActive() {
        return d_2.d(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
