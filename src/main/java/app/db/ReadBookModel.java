/*
 * Manages ReadBook records in the realm from EventBusHolder and keeps the in-memory LibrarySync
 * lists, myBooks with each entry's series list and downloadedBooks, in step with them. Query
 * methods return null when there is no realm. Deletions end in resetDownloadState, which launches
 * an IO coroutine to remove the saved file and then clears the record's download fields in a
 * transaction. getExpiredBooks and clearRentInfo launch their own delete coroutines the same way.
 * No launch is awaited, and exceptions from transactions are caught and dropped.
 */
package app.db;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.api.TokenRequestFunction;
import app.callback.RealmQueryHelper;
import app.epub.viewer.NoteSyncCallback;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.google.android.material.datepicker.DateTextHelper;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.log.RealmLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReadBookModel {
    public ReadBookModel() {
    }

    /**
     * Returns null with no realm; otherwise returns every ReadBook as RealmResults bound to that
     * realm.
     */
    public final List<ReadBook> getAllReadBooks() {
        Realm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return null;
        }
        return r.where(ReadBook.class).findAll();
    }

    /**
     * Updates the LibrarySync lists and resets download state, then deletes the record through a
     * TokenRequestFunction transaction. Returns true only when that transaction completes. An
     * unknown bookCode changes nothing and returns false; with no realm or a failed transaction
     * the list changes stay but the result is false.
     */
    public final boolean deleteReadBook(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        ReadBook readBook = AppSingletons.userHelper.findReadBook(bookCode);
        boolean deleted = false;
        if (readBook != null) {
            String series = readBook.getSeries();
            // A null or blank series takes the standalone branch below.
            boolean isSeriesEmpty = series == null || StringsKt.isBlank(series);
            MyBook downloadedBook = null;
            String bookcode;
            if (!isSeriesEmpty) {
                MyBook myBook = null;
                // None of these search loops breaks early, so when several entries share a
                // bookcode the last match wins.
                Iterator<MyBook> iterator = LibrarySync.myBooks.iterator();

                while (iterator.hasNext()) {
                    MyBook item = iterator.next();
                    // A series is treated as a MyBook whose bookcode equals the series value,
                    // holding its books in getSeriesList.
                    if (Intrinsics.areEqual(item.getBookcode(), readBook.getSeries())) {
                        myBook = item;
                    }
                }

                if (myBook != null) {
                    Iterator<MyBook> seriesIterator = myBook.getSeriesList().iterator();
                    MyBook myBook2 = null;

                    while (seriesIterator.hasNext()) {
                        MyBook item = seriesIterator.next();
                        if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                            myBook2 = item;
                        }
                    }

                    if (myBook2 != null) {
                        // Removal happens only after the search loop ends, so no iterator is
                        // running over the list being changed.
                        myBook.getSeriesList().remove(myBook2);
                        // downloadedBooks is searched only when the book was found in its series
                        // list; otherwise its downloaded entry stays.
                        for (MyBook item : LibrarySync.downloadedBooks) {
                            if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                                downloadedBook = item;
                            }
                        }
                        if (downloadedBook != null) {
                            LibrarySync.downloadedBooks.remove(downloadedBook);
                        }
                        String seriesBookcode = myBook2.getBookcode();
                        if (seriesBookcode != null) {
                            this.resetDownloadState(seriesBookcode);
                        }
                    }

                    // A series left empty is dropped from myBooks; for example, deleting the only
                    // book of a series also removes the series entry.
                    if (myBook.getSeriesList().size() == 0) {
                        LibrarySync.myBooks.remove(myBook);
                    }
                } else {
                    // When no series entry matches, the book is looked up by its own bookcode, as
                    // in the blank-series branch.
                    Iterator<MyBook> bookIterator = LibrarySync.myBooks.iterator();
                    MyBook found = null;

                    while (bookIterator.hasNext()) {
                        MyBook item = bookIterator.next();
                        if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                            found = item;
                        }
                    }

                    if (found != null) {
                        LibrarySync.myBooks.remove(found);
                        for (MyBook item : LibrarySync.downloadedBooks) {
                            if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                                downloadedBook = item;
                            }
                        }
                        if (downloadedBook != null) {
                            LibrarySync.downloadedBooks.remove(downloadedBook);
                        }
                        bookcode = found.getBookcode();
                        if (bookcode != null) {
                            this.resetDownloadState(bookcode);
                        }
                    }
                }
            } else {
                MyBook myBook = null;
                Iterator<MyBook> iterator = LibrarySync.myBooks.iterator();

                while (iterator.hasNext()) {
                    MyBook item = iterator.next();
                    if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                        myBook = item;
                    }
                }

                if (myBook != null) {
                    LibrarySync.myBooks.remove(myBook);
                    for (MyBook item : LibrarySync.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), readBook.getBookcode())) {
                            downloadedBook = item;
                        }
                    }
                    if (downloadedBook != null) {
                        LibrarySync.downloadedBooks.remove(downloadedBook);
                    }
                    bookcode = myBook.getBookcode();
                    if (bookcode != null) {
                        this.resetDownloadState(bookcode);
                    }
                }
            }

            // Reached even when no list entry matched, so the record is still deleted.
            Realm r = EventBusHolder.getRealmOrNull();
            if (r != null) {
                try {
                    r.executeTransaction(new TokenRequestFunction(bookCode, 1));
                    // Set only after executeTransaction returns; a thrown exception is dropped and
                    // deleted stays false.
                    deleted = true;
                } catch (Exception e) {
                }
            }
        }

        return deleted;
    }

    /**
     * Same lookups as deleteReadBook, but for the Book from fileSource, and with only two effects:
     * resetDownloadState on the matched entry and removal of the matching downloadedBooks item.
     * myBooks and the series lists are not changed. Each branch returns as soon as a lookup fails.
     */
    public final void deleteMyBook(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        Book book = AppSingletons.fileSource.findBook(bookCode);
        if (book != null) {
            String series = book.getSeries();
            boolean isSeriesEmpty = series == null || StringsKt.isBlank(series);
            MyBook downloadedBook = null;
            if (!isSeriesEmpty) {
                MyBook myBook = null;
                Iterator<MyBook> iterator0 = LibrarySync.myBooks.iterator();

                while (iterator0.hasNext()) {
                    MyBook item = iterator0.next();
                    if (Intrinsics.areEqual(item.getBookcode(), book.getSeries())) {
                        myBook = item;
                    }
                }

                MyBook seriesBook = myBook;
                if (seriesBook != null) {
                    Iterator<MyBook> iterator2 = seriesBook.getSeriesList().iterator();
                    MyBook toRemove = null;

                    while (iterator2.hasNext()) {
                        MyBook item = iterator2.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            toRemove = item;
                        }
                    }

                    // A book missing from its series list returns here, before any reset.
                    if (toRemove == null) {
                        return;
                    }

                    // The reset runs before downloadedBooks is searched, so a book with no
                    // downloaded entry is still reset.
                    String seriesBookcode = toRemove.getBookcode();
                    if (seriesBookcode != null) {
                        this.resetDownloadState(seriesBookcode);
                    }

                    for (MyBook item : LibrarySync.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            downloadedBook = item;
                        }
                    }

                    if (downloadedBook == null) {
                        return;
                    }
                } else {
                    Iterator<MyBook> bookIterator = LibrarySync.myBooks.iterator();
                    MyBook found = null;

                    while (bookIterator.hasNext()) {
                        MyBook item = bookIterator.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            found = item;
                        }
                    }

                    if (found == null) {
                        return;
                    }

                    String foundBookcode = found.getBookcode();
                    if (foundBookcode != null) {
                        this.resetDownloadState(foundBookcode);
                    }

                    for (MyBook item : LibrarySync.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            downloadedBook = item;
                        }
                    }

                    if (downloadedBook == null) {
                        return;
                    }
                }
            } else {
                Iterator<MyBook> iterator0 = LibrarySync.myBooks.iterator();
                MyBook item = null;

                while (iterator0.hasNext()) {
                    MyBook myBook1 = iterator0.next();
                    if (Intrinsics.areEqual(myBook1.getBookcode(), book.getBookcode())) {
                        item = myBook1;
                    }
                }

                MyBook myBook = item;
                if (myBook == null) {
                    return;
                }

                String myBookcode = myBook.getBookcode();
                if (myBookcode != null) {
                    this.resetDownloadState(myBookcode);
                }

                for (MyBook downloaded : LibrarySync.downloadedBooks) {
                    if (Intrinsics.areEqual(downloaded.getBookcode(), book.getBookcode())) {
                        downloadedBook = downloaded;
                    }
                }

                if (downloadedBook == null) {
                    return;
                }
            }

            // Reached only with a non-null downloadedBook, because every branch returns when its
            // search finds nothing.
            LibrarySync.downloadedBooks.remove(downloadedBook);
        }
    }

    /**
     * Returns null with no realm. Otherwise returns the results of a query that tests keyword
     * against title, writer and publish, with or() between each pair.
     */
    public final List<ReadBook> searchBooks(String keyword) {
        Realm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return null;
        }
        RealmQuery query = r.where(ReadBook.class);
        // Realm contains is case-sensitive when no Case argument is given.
        query.contains("title", keyword);
        // or() joins the conditions on either side, so a book whose writer alone contains keyword
        // still matches.
        query.or();
        query.contains("writer", keyword);
        query.or();
        query.contains("publish", keyword);
        return query.findAll();
    }

    /**
     * Collects records to purge, schedules work on their files, then hands the list to
     * NoteSyncCallback inside a transaction. The return value is whatever holder.element holds
     * afterwards. An exception from the transaction is dropped and leaves holder.element as it was.
     */
    public final List<ReadBook> getExpiredBooks() throws java.text.ParseException {
        Realm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return null;
        }
        // Returned as is after the transaction, so it stays null unless the callback stores a list
        // in it.
        kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef();
        RealmResults results = r.where(ReadBook.class).findAll();
        ArrayList<ReadBook> booksToDelete = new ArrayList<>();

        java.util.Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            ReadBook readBook = (ReadBook) iterator.next();
            // A record whose isdownload is exactly "N" skips the date check and is always
            // collected; any other value, null included, needs an expired rental.
            if (!Intrinsics.areEqual(readBook.getIsdownload(), "N")) {
                String rentalDate = readBook.getRentenddate();
                boolean isExpired = false;
                // A null or blank end date counts as not expired, so such a record is kept.
                if (rentalDate != null && !StringsKt.isBlank(rentalDate)) {
                    // The text is normalised by DateTextHelper.reformat and parsed with the same
                    // pattern. A parse failure throws ParseException out of this method before any
                    // file deletion is launched.
                    Date rentEndDate = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").parse(DateTextHelper.reformat(rentalDate, "yyyy.MM.dd HH:mm"));
                    // Only a moment strictly after the end counts: a difference of 0 ms is not
                    // expired, 1 ms is.
                    if (new Date(System.currentTimeMillis()).getTime() - rentEndDate.getTime() > 0L) {
                        isExpired = true;
                    }
                }

                // downloaded books are only removed once their rental period is over
                if (!isExpired) {
                    continue;
                }
            }

            booksToDelete.add(readBook);
        }

        // Every deletion is launched on its own IO scope before the transaction and is not
        // awaited, so files may still exist when the method returns.
        for (ReadBook readBook : booksToDelete) {
            // String.valueOf turns a null save path into the text "null", which is then used as a
            // relative path.
            File deleteFile = new File(String.valueOf(readBook.getSavepath()));
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetAllFileCoroutine(deleteFile, null));
        }

        try {
            // An exception here is dropped after the deletions have been launched, so files can be
            // gone while their records remain.
            r.executeTransaction(new NoteSyncCallback(booksToDelete, holder, results, 2));
        } catch (Exception e) {
        }

        return (List) holder.element;
    }

    /**
     * Launches deletion of the saved file, then blanks the drm, download, path, order and rental
     * fields in a manual transaction. Unlike resetDownloadState, it leaves isdownload unchanged.
     * With no realm, the file is not touched either.
     */
    public final void clearRentInfo(ReadBook book) {
        BaseRealm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return;
        }
        // The path is read before the transaction clears savepath; read afterwards, it would be
        // empty.
        File deleteFile = new File(String.valueOf(book.getSavepath()));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReplaceDownloadFileCoroutine(deleteFile, null));
        try {
            r.beginTransaction();
            try {
                book.setDrm("N");
                book.setDownload("");
                book.setSavepath("");
                book.setOrderno("");
                book.setRentstartdate("");
                book.setRentenddate("");
                r.commitTransaction();
            } catch (Throwable e) {
                // When r.isInTransaction() holds, r.cancelTransaction() runs; otherwise only a log line is written.
                if (r.isInTransaction()) {
                    r.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }

                // The rethrow ends the method through the outer catch; a Throwable that is not an
                // Exception, such as an Error, reaches the caller.
                throw e;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called by both delete methods with a matched bookcode. Does nothing without a realm or a
     * matching ReadBook. Otherwise it launches deletion of the saved file, sets isdownload and drm
     * to "N" and clears download and savepath.
     */
    public final void resetDownloadState(String bookcode) {
        BaseRealm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return;
        }
        ReadBook book = this.findReadBook(bookcode);
        if (book != null) {
            // Built before setSavepath("") runs; swapping the order would lose the path.
            File deleteFile = new File(String.valueOf(book.getSavepath()));
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteDownloadFileCoroutine(deleteFile, null));
            try {
                // Same begin, commit and cancel pattern as clearRentInfo. A failure is swallowed,
                // but the launched file deletion still runs.
                r.beginTransaction();
                try {
                    book.setIsdownload("N");
                    book.setDrm("N");
                    book.setDownload("");
                    book.setSavepath("");
                    r.commitTransaction();
                } catch (Throwable e) {
                    if (r.isInTransaction()) {
                        r.cancelTransaction();
                    } else {
                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                    }

                    throw e;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the first ReadBook whose bookcode equals the argument, or null with no realm or no
     * match. The object is returned as the query gives it, without the copy findManagedReadBook
     * makes.
     */
    public final ReadBook findReadBook(String bookcode) {
        Intrinsics.checkNotNullParameter(bookcode, "bookcode");
        Realm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return null;
        }
        RealmQuery query = RealmQueryFactory.createQuery(r, r, ReadBook.class);
        return (ReadBook) RealmQueryHelper.findFirstByField(r, query, "bookcode", bookcode, 1);
    }

    /**
     * Same lookup as findReadBook, but the found record is copied out of the realm before being
     * returned. Returns null in the same cases.
     */
    public final ReadBook findManagedReadBook(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        Realm r = EventBusHolder.getRealmOrNull();
        if (r == null) {
            return null;
        } else {
            RealmQuery query = RealmQueryFactory.createQuery(r, r, ReadBook.class);
            Object obj = RealmQueryHelper.findFirstByField(r, query, "bookcode", bookCode, 1);
            ReadBook rb = (ReadBook) obj;
            // copyFromRealm returns a detached object: it can still be read after the realm
            // closes, and changing its fields does not change the stored record.
            return rb != null ? r.copyFromRealm(rb) : null;
        }
    }
}
