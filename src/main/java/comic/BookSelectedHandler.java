/*
 * Callback passed to the view model's annotation sync. It receives the last-read record and asks
 * the fragment to reopen the book at that date, percent, file and position, then returns Unit as a
 * Kotlin function must.
 */
package comic;

import app.readingtime.LastReadBook;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookSelectedHandler extends Lambda<Unit> implements Function1<LastReadBook, Unit> {
    public final ComicMainFragment fragment;

    public BookSelectedHandler(ComicMainFragment comicMainFragment) {
        // The 1 is this function's arity for the Kotlin Lambda base class.
        super(1);
        this.fragment = comicMainFragment;
    }

    @Override
    public final Unit invoke(LastReadBook lastBook) {
        this.fragment.openLastRead(lastBook.lastReadDate, lastBook.lastReadPercent, lastBook.lastReadFile, lastBook.lastReadPos);
        return Unit.INSTANCE;
    }
}
