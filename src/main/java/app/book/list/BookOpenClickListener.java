/*
 * Handles a click on a book's download control, and does nothing when the captured downloaded flag
 * is true. Otherwise it looks up the DownloadManager record for the holder's book code. Depending
 * on that record's status it cancels a running download, refreshes the icon from the saved path,
 * or goes on to the rent check. A rent end date in the past clears the rent info and then requests
 * a download. Otherwise the listener receives either a download or a remove action.
 */
package app.book.list;



import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.click.ResultListener;
import app.click.UiAction;
import app.callback.DownloadManager;
import app.status.ReadingStatusOrdinals;
import app.model.AppSingletons;
import app.readingtime.BookBase;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

import java.util.Date;

public final class BookOpenClickListener implements View.OnClickListener {
    public final MyBook $book;
    public final boolean $downloaded;
    public final ResultListener $listener;
    public final BookListItemViewHolder this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean bookDownloaded = this.$downloaded;
        BookListItemViewHolder this$0 = this.this$0;
        MyBook $book = this.$book;
        ResultListener $listener = this.$listener;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($book, "$book");
        Intrinsics.checkNotNullParameter($listener, "$listener");
        if (!bookDownloaded) {
            DownloadManager downloadManager = DownloadManager.INSTANCE;
            // A null record means no download is tracked for this code, so the flow skips the
            // status checks and goes straight to the rent check.
            BookBase download = downloadManager.findByPk(this$0.bookCode);
            ReadBook readBook = $book.getReadBook();
            // The book must carry a read book; a null one throws here before any status is
            // inspected.
            Intrinsics.checkNotNull(readBook);
            if (download != null) {
                // Ordinal 1 cancels the download, but only while the manager reports processing.
                // Ordinal 3 updates the icon with the saved path. Ordinals 0 and 4 fall through to
                // the rent check, and any other ordinal ends the click.
                int ordinal = ReadingStatusOrdinals.ordinal(download.status);
                if (ordinal == 1) {
                    if (DownloadManager.processing) {
                        ReadBook readBook2 = $book.getReadBook();
                        Intrinsics.checkNotNull(readBook2);
                        String bookcode = readBook2.getBookcode();
                        Intrinsics.checkNotNull(bookcode);
                        downloadManager.cancel(bookcode);
                    }
                    return;
                } else if (ordinal == 3) {
                    ReadBook readBook3 = $book.getReadBook();
                    this$0.updateDownloadIcon(true, readBook3 == null ? null : readBook3.getSavepath());
                    return;
                } else if (ordinal != 0 && ordinal != 4) {
                    return;
                }
            }
            boolean readExpired = false;
            String rentEndDate = String.valueOf(readBook.getRentenddate());
            // Only a non-blank end date is reformatted to yyyy.MM.dd HH:mm and parsed; a blank one
            // leaves the rental unexpired.
            if (!StringsKt.isBlank(rentEndDate)) {
                Date dateStringToDate = oe.DateTextParser.parse("yyyy.MM.dd HH:mm", com.google.android.material.datepicker.DateTextHelper.reformat(rentEndDate, "yyyy.MM.dd HH:mm"));
                // A positive difference means the current time is past the end date. For example,
                // an end of 10:00 checked at 10:01 marks the rental expired, while a check at
                // exactly 10:00 does not.
                if (new Date(System.currentTimeMillis()).getTime() - dateStringToDate.getTime() > 0L) {
                    readExpired = true;
                }
            }
            if (!readExpired) {
                // With isdownload "Y", a blank save path downloads and a stored one removes. Any
                // other value always downloads.
                $listener.onResult(Intrinsics.areEqual(readBook.getIsdownload(), "Y") ? (readBook.getSavepath() == null || StringsKt.isBlank(String.valueOf(readBook.getSavepath()))) ? new UiAction.MyBookDownload($book) : new UiAction.MyBookRemove($book) : new UiAction.MyBookDownload($book));
            } else {
                AppSingletons appSingletons = AppSingletons.INSTANCE;
                // The rent info is cleared before the listener is asked for the download, so the
                // request acts on a book without its old rental data.
                AppSingletons.userHelper.clearRentInfo(readBook);
                $listener.onResult(new UiAction.MyBookDownload($book));
            }
        }
    }

    public BookOpenClickListener(boolean z, BookListItemViewHolder bookViewHolder2, MyBook myBook, ResultListener annotationClickListener) {
        this.$downloaded = z;
        this.this$0 = bookViewHolder2;
        this.$book = myBook;
        this.$listener = annotationClickListener;
    }
}
