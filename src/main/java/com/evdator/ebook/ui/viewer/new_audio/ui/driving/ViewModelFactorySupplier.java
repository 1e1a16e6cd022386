/*
 * Function0 that createViewModelLazy calls to get the factory for AudioViewModel in the driving
 * fragment. It passes the fragment it was built with to activityViewModelFactory.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;

import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Built once per fragment and invoked only when the view model is first read.
 */
public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return BuilderAndFactoryOutlines.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
