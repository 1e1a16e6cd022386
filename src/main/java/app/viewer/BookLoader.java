package app.viewer;

import app.callback.DisplayUtils;
import app.callback.MultiTaskCallback;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.drm.TimeFormatter;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import io.realm.r0_2;
import ud.a0_2;
import ud.j0_2;
import ud.y_2;
import ud.z0_2;

/**
 * Loads the last-read record for a book and builds new records. A page set through overridePage
 * takes priority over the stored one.
 */
public final class BookLoader {
    public final ac.a_2 pending = new ac.a_2();
    public LastReadBook bookInfo;
    public String code = "";
    public final z0_2 job = c.j_2.c(null, 1, null);
    public final a0_2 scope;
    public Integer overridePage;

    public BookLoader() {
        y_2 dispatcher = j0_2.a;
        scope = cd.k_2.b(wd.i_2.a.plus(job));
    }

    public final void loadBook(BookInfo bookInfo, ld.l_2<? super LastReadBook, cd.m_2> function1) {
        // buildBookInfo formats its stamp with the same pattern, so both stamps are 19-character
        // strings in the same layout.
        String format = DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", r0_2.b("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)");
        AppSettings bdbListener = AppGlobals.bdbListener;
        // Loading needs the global listener. When it is unset, this method never returns normally.
        if (bdbListener == null) {
            y2.a_2.t("bdbListener");
            throw null;
        }
        // Both handlers are given function1, so either of them can reach the caller's callback.
        ac.b_2 disposable = bdbListener.getReadBookSync(bookInfo.bookCode, format).q(sc.a_2.b).k(new CaseDispatcher(bookInfo, 0)).l(zb.a_2.a()).n(new LastBookDateChecker(this, bookInfo, function1), new MultiTaskCallback(this, function1, 1));
        y2.a_2.j(disposable, "BDBeBookEngine.bdbListen…back(null)\n            })");
        b8.a_2.g(disposable, this.pending);
    }

    /**
     * Once overridePage is set it beats bookInfo.seq. With seq 12 and override 30, the record gets
     * page 30. i3 goes through formatTime, while i and i2 are passed as they are.
     */
    public final LastReadBook buildBookInfo(BookInfo bookInfo, int i, int i2, int i3) {
        String bookCode = bookInfo.bookCode;
        Integer num = this.overridePage;
        return new LastReadBook(bookCode, num == null ? bookInfo.seq : num.intValue(), i, i2, TimeFormatter.INSTANCE.formatTime(i3), DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", r0_2.b("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)"), bookInfo.downloadDate);
    }
}
