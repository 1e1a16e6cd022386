/*
 * Callback that takes a page number and stores it as its BookLoader's overridePage. If a last-read
 * record is already loaded, it writes the same number into that record's seq, so later
 * buildBookInfo calls and the existing record report the same page.
 */
package app.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.readingtime.LastReadBook;

public final class PageNumberSetter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BookLoader owner;

    @Override
    public Unit invoke(Integer obj) {
        // The argument is unboxed here, so a null value throws before either field changes.
        int intValue = ((Number) obj).intValue();
        this.owner.overridePage = intValue;
        LastReadBook lastReadBook = this.owner.bookInfo;
        if (lastReadBook != null) {
            // With no record loaded yet, only overridePage is set, and buildBookInfo applies it
            // when the next record is built.
            lastReadBook.seq = intValue;
        }
        return Unit.INSTANCE;
    }
    public PageNumberSetter(BookLoader bookLoader) {
        super(1);
        this.owner = bookLoader;
    }
}
