package ui.viewer.listeners;

import app.lang.Unit;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import app.view.Lambda;
import app.function.NullaryFunction;

public final class FinishActivityAction extends Lambda implements NullaryFunction {
    public final EpubMainFragment fragment;

    @Override
    public Object invoke() {
        // Finishes the activity returned by the fragment's c0(), then returns Unit because the
        // action yields no value.
        this.fragment.c0().finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(EpubMainFragment epubMainFragment) {
        super(0);
        this.fragment = epubMainFragment;
    }
}
