package app.viewer;

import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class LastBookDateChecker implements cc.c_2 {
    public final BookLoader owner;
    public final BookInfo bookInfo;
    public final ld.l_2 callback;

    public LastBookDateChecker(final BookLoader owner, final BookInfo bookInfo, final ld.l_2 callback) {
        this.owner = owner;
        this.bookInfo = bookInfo;
        this.callback = callback;
    }

    @Override
    public final void h(Object lastBookInfo) throws ParseException {
        final BookLoader this$0 = this.owner;
        final BookInfo bookInfo = this.bookInfo;
        final ld.l_2 callback = this.callback;
        cd.f_2 it = (cd.f_2) lastBookInfo;

        y2.a_2.k(this$0, "this$0");
        y2.a_2.k(bookInfo, "$bookInfo");
        y2.a_2.k(callback, "$callback");
        y2.a_2.k(it, "$dstr$lastBook$noteList");

        LastReadBook lastBook = (LastReadBook) it.f;
        y2.a_2.r("noteList.size: ", ((List) it.g).size());

        String msg2 = bookInfo.readDate;
        String date2 = lastBook.readDate;
        y2.a_2.k(msg2, "date");
        y2.a_2.k(date2, "date2");

        // true when only the remote date is set, or when the remote date is later
        boolean localBlank = td.h_2.F(msg2);
        boolean shouldLoadRemoteInfo = false;
        if (!localBlank || td.h_2.F(date2)) {
            if (!td.h_2.F(msg2) && !td.h_2.F(date2)) {
                // Both strings must match this pattern. A mismatch throws ParseException out of h
                // before the page is applied and before the callback runs.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date thisDate = dateFormat.parse(msg2);
                // The remote date must be strictly later. A remote time one second ahead gives
                // 1000 ms and is chosen, while equal times keep the local one.
                if (dateFormat.parse(date2).getTime() - thisDate.getTime() > 0L) {
                    shouldLoadRemoteInfo = true;
                }
            }
        } else {
            shouldLoadRemoteInfo = true;
        }

        // The remote page is applied whichever date wins.
        int page = lastBook.page;
        this$0.overridePage = page;
        LastReadBook lastBook2 = this$0.bookInfo;
        if (lastBook2 != null) {
            lastBook2.page = page;
        }

        // When parsing succeeds, the callback runs exactly once, with the remote book or with
        // null.
        if (shouldLoadRemoteInfo) {
            callback.invoke(lastBook);
        } else {
            callback.invoke(null);
        }
    }
}
