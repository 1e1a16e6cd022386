/*
 * Reconciles a fetched last-read record with the local BookInfo. When the remote last-read date
 * wins, the loader's override page and the seq of its stored record take the remote seq, and the
 * callback receives the remote record; otherwise the callback receives null. Unlike the kind 1
 * branch of BookActionHandler, it has no once-only flag and does not apply the note list.
 */
package app.viewer;

import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LastBookDateChecker implements Consumer<Pair<LastReadBook, ? extends List<?>>> {
    public final BookLoader owner;
    public final BookInfo bookInfo;
    public final Function1<? super LastReadBook, Unit> callback;

    public LastBookDateChecker(final BookLoader owner, final BookInfo bookInfo, final Function1<? super LastReadBook, Unit> callback) {
        this.owner = owner;
        this.bookInfo = bookInfo;
        this.callback = callback;
    }

    @Override
    public final void accept(Pair<LastReadBook, ? extends List<?>> lastBookInfo) throws ParseException {
        final BookLoader this$0 = this.owner;
        final BookInfo bookInfo = this.bookInfo;
        final Function1<? super LastReadBook, Unit> callback = this.callback;
        Pair<LastReadBook, ? extends List<?>> it = lastBookInfo;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "$dstr$lastBook$noteList");

        LastReadBook lastBook = it.getFirst();
        // The second element of the pair, the note list, is only sized here and is not handed to
        // the loader.
        Intrinsics.stringPlus("noteList.size: ", it.getSecond().size());

        String msg2 = bookInfo.syncLastReadDate;
        String date2 = lastBook.lastReadDate;
        Intrinsics.checkNotNullParameter(msg2, "date");
        Intrinsics.checkNotNullParameter(date2, "date2");

        // true when only the remote date is set, or when the remote date is later
        boolean localBlank = StringsKt.isBlank(msg2);
        boolean shouldLoadRemoteInfo = false;
        if (!localBlank || StringsKt.isBlank(date2)) {
            if (!StringsKt.isBlank(msg2) && !StringsKt.isBlank(date2)) {
                // Both dates must fit this pattern, or ParseException escapes accept. Equal times
                // give a difference of 0, so the local data wins.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date thisDate = dateFormat.parse(msg2);
                if (dateFormat.parse(date2).getTime() - thisDate.getTime() > 0L) {
                    shouldLoadRemoteInfo = true;
                }
            }
        } else {
            shouldLoadRemoteInfo = true;
        }

        // The remote page is applied only when the remote date wins.
        if (shouldLoadRemoteInfo) {
            int page = lastBook.seq;
            this$0.overridePage = page;
            LastReadBook lastBook2 = this$0.bookInfo;
            if (lastBook2 != null) {
                lastBook2.seq = page;
            }
        }

        // Each emission yields exactly one callback, with either the remote record or null, so the
        // caller must treat null as keeping the local position.
        if (shouldLoadRemoteInfo) {
            callback.invoke(lastBook);
        } else {
            callback.invoke(null);
        }
    }
}
