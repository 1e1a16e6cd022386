/*
 * Supplies, when invoked, the ViewModelProvider.Factory used to build the table-of-contents
 * fragment's lazy AudioViewModel. It passes the held fragment and a label string to
 * BuilderAndFactoryOutlines.activityViewModelFactory and returns that result unchanged.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public DefaultFactoryProvider(Fragment fragment) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return BuilderAndFactoryOutlines.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
