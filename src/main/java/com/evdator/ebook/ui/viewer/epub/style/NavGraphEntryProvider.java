/*
 * On each invoke, finds the NavController that hosts the held fragment and returns its back stack
 * entry for nav_graph_epub_style. NavController throws IllegalArgumentException if that graph is
 * not on the back stack.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import androidx.fragment.app.Fragment;

import com.evdator.aladin.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class NavGraphEntryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).getBackStackEntry(R.id.nav_graph_epub_style);
    }

    public NavGraphEntryProvider(Fragment fragment, int i) {
        super(0);
        this.fragment = fragment;
    }
}
