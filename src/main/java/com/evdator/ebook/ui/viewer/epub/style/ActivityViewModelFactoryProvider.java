/*
 * Supplies, on demand, the view model factory that EpubFontDialogFragment passes to ViewModelLazy.
 * It hands the held fragment and a label string to
 * BuilderAndFactoryOutlines.activityViewModelFactory each time invoke runs.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return BuilderAndFactoryOutlines.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
