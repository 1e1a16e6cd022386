/*
 * Returns the fragment it holds. OwnerViewModelStoreProvider calls it to get the store owner for
 * CollectImageSliderFragment's SliderViewModel.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
