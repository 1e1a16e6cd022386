/*
 * Takes a LastReadBook and has the fragment move to it, passing date, percent, file and position
 * to moveToLastRead in that order. The argument is cast without a check, so anything other than a
 * LastReadBook throws.
 */
package ui.viewer.listeners;

import kotlin.Unit;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.readingtime.LastReadBook;

public final class LastBookOpenAction extends Lambda implements Function1 {
    public final EpubMainFragment fragment;

    @Override
    public Object invoke(Object invoke) {
        LastReadBook lastBook = (LastReadBook) invoke;
        this.fragment.moveToLastRead(lastBook.lastReadDate, lastBook.lastReadPercent, lastBook.lastReadFile, lastBook.lastReadPos);
        return Unit.INSTANCE;
    }

    public LastBookOpenAction(EpubMainFragment epubMainFragment) {
        super(1);
        this.fragment = epubMainFragment;
    }
}
