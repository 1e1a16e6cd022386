/*
 * Supplies, when invoked, the ViewModelStore that holds the table-of-contents fragment's
 * AudioViewModel. It hands the held fragment and a label string to
 * FragmentOutlines.activityViewModelStore and returns what that call gives back.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.support.v4.media.FragmentOutlines;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return FragmentOutlines.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
