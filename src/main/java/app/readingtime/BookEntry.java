/*
 * Extends BookBase with a title and an untyped book object, using the book code as the primary
 * key; all three arguments go through CommonUtil.checkParameterNotNull.
 */
package app.readingtime;

import app.db.CommonUtil;

public final class BookEntry extends BookBase {
    public final Object book;
    public final String title;

    public BookEntry(String bookCode, String title, Object book) {
        super(bookCode);
        CommonUtil.checkParameterNotNull((Object) bookCode, "pk");
        CommonUtil.checkParameterNotNull((Object) title, "title");
        CommonUtil.checkParameterNotNull(book, "book");
        this.title = title;
        this.book = book;
    }
}
