package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.support.v4.media.c_2;

import androidx.fragment.app.Fragment;

import app.function.a_2;

import app.view.j_2;

/**
 * Returns the host activity's ViewModelStore, so the view model outlives this fragment's own
 * lifecycle.
 */
public final class ViewModelStoreProvider extends j_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return c_2.d(this.fragment, "requireActivity().viewModelStore");
    }
}
