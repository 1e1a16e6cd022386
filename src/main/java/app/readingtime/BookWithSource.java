/*
 * Extends BookBase with a BdbFont source; only the book code is null-checked, and the source is
 * stored as given.
 */
package app.readingtime;

import app.bdb.model.BdbFont;
import app.db.CommonUtil;

public final class BookWithSource extends BookBase {
    public final BdbFont source;

    public BookWithSource(String bookCode, BdbFont source) {
        super(bookCode);
        CommonUtil.checkParameterNotNull((Object) bookCode, "pk");
        this.source = source;
    }
}
