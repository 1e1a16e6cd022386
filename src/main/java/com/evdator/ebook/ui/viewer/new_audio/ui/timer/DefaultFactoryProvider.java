package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;

import app.function.a_2;

import app.view.j_2;

/**
 * Returns the host activity's default factory, which creates the view model if the store holds
 * none yet.
 */
public final class DefaultFactoryProvider extends j_2 implements a_2 {
    public final Fragment fragment;

    public DefaultFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return d_2.d(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
