/*
 * Supplies, on demand, the view model store for CollectImageSliderFragment's EpubViewModel, taken
 * from FragmentOutlines.activityViewModelStore with the held fragment on each invoke.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import android.support.v4.media.FragmentOutlines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return FragmentOutlines.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
