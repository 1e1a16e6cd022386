/*
 * Wraps finishing the fragment's host activity as a no-argument function that returns Unit.
 * requireActivity throws if the fragment is not attached when the function runs.
 */
package ui.viewer.listeners;

import kotlin.Unit;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final EpubMainFragment fragment;

    @Override
    public Object invoke() {
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(EpubMainFragment epubMainFragment) {
        super(0);
        this.fragment = epubMainFragment;
    }
}
