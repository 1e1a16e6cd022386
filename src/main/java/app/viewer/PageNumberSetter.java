package app.viewer;

import app.readingtime.LastReadBook;

/**
 * Callback that records a chosen page number on the owning BookLoader.
 */
public final class PageNumberSetter extends md.j_2 implements ld.l_2 {
    public final BookLoader owner;

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // The page is stored twice. Later buildBookInfo calls use it, and a record that is already
        // loaded is updated too.
        this.owner.overridePage = intValue;
        LastReadBook lastReadBook = this.owner.bookInfo;
        if (lastReadBook != null) {
            lastReadBook.seq = intValue;
        }
        return cd.m_2.a;
    }
    public PageNumberSetter(BookLoader bookLoader) {
        super(1);
        this.owner = bookLoader;
    }
}
