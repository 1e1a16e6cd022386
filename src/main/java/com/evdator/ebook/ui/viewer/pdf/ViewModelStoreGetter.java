package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.c_2;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;

import app.view.Lambda;

/**
 * Supplies the activity's view model store to the fragment's lazy view model, looked up only when
 * called.
 */
public final class ViewModelStoreGetter extends  Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public Object onCallActive() {
        return c_2.d(this.fragment, "requireActivity().viewModelStore");
    }

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
