/*
 * A combined RxJava and Realm callback whose captured first and second values are cast per branch.
 * apply() copies a downloaded stream to a path through DownloadManager.copyStream. execute()
 * either upserts Book records by bookcode or merges incoming ReadBooks with stored ones before
 * writing them. accept() handles several emissions: removing comic annotations, saving a reading
 * position, updating a download icon, or storing read-report data and calling back.
 */
package app.callback;

import android.content.Intent;

import app.book.list.BookViewHolder;
import app.data.ReaderRepository;
import app.db.CommonUtil;
import app.db.ReadBookModel;
import app.dispatch.ComicViewModel;
import kotlin.jvm.functions.Function1;
import app.progress.BookRepository;
import app.readingtime.BookBase;
import app.readingtime.BookEntry;
import app.readingtime.BookWithSource;
import app.report.ReadReportViewModel;
import kotlin.collections.CollectionsKt;
import com.evdator.aladin.R;
import com.evdator.ebook.api.ReadReCordList;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import kotlin.Pair;
import kotlin.Unit;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.status.ReadingStatusOrdinals;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One callback object for several call sites: kind picks the branch in execute() and accept(), and the
 * types of first and second depend on that branch. apply() ignores kind.
 */
public final class ReaderActionHandler implements Function, Consumer, Realm.Transaction {
    /**
     * Chooses the branch in execute() and accept(); any value not listed falls to the default
     * branch.
     */
    public final int kind;
    /**
     * The runtime type depends on kind and is cast without checks in each branch.
     */
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, second, kind, which differs from the order of the
     * fields.
     */
    public ReaderActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Expects first to be the target path and second the BookWithSource. obj is a Pair of file
     * size (any Number) and InputStream, and copyStream's result becomes the mapped value.
     */
    @Override
    public Object apply(Object obj) {
        String str = (String) this.first;
        BookWithSource bookWithSource = (BookWithSource) this.second;
        Pair pair2 = (Pair) obj;
        CommonUtil.checkParameterNotNull(str, "$path");
        CommonUtil.checkParameterNotNull(bookWithSource, "$job");
        CommonUtil.checkParameterNotNull(pair2, "$dstr$fileSize$stream");
        long longValue = ((Number) pair2.getFirst()).longValue();
        return DownloadManager.INSTANCE.copyStream(longValue, (InputStream) pair2.getSecond(), str, bookWithSource);
    }

    @Override
    public void execute(Realm realm) {
        switch (this.kind) {
            case 3: {
                List<Book> list = (List) this.first;
                BookRepository bookRepository = (BookRepository) this.second;
                CommonUtil.checkParameterNotNull(list, "$newBookList");
                CommonUtil.checkParameterNotNull(bookRepository, "this$0");
                // Update stored books by bookcode, insert the ones not stored yet
                for (Book book : list) {
                    CommonUtil.checkNotNullExpressionValue(realm, "r");
                    RealmQuery realmQuery = realm.where(Book.class);
                    String bookcode = book.getBookcode();
                    // Flag 1 makes the bookcode match case-sensitive.
                    Book storedBook = (Book) RealmQueryHelper.findFirstByField(realm, realmQuery, "bookcode", bookcode, 1);
                    // unit stays null only when no stored Book matched, which is the signal to
                    // insert the incoming book.
                    Unit unit;
                    if (storedBook == null) {
                        unit = null;
                    } else {
                        storedBook.update(book);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        realm.insert(book);
                    }
                }
                return;
            }
            default: {
                // Swaps each incoming ReadBook for the first stored one with an equal bookcode,
                // after updating it from the incoming one. For example, incoming [X(a), Y(b)] with
                // only a stored becomes [storedA merged with X, Y]. If getAllReadBooks() returns
                // null, the list is written as given.
                ReadBookModel readBookModel = (ReadBookModel) this.first;
                List list = (List) this.second;
                CommonUtil.checkParameterNotNull(readBookModel, "this$0");
                CommonUtil.checkParameterNotNull(list, "$newBookList");
                List<ReadBook> allReadBooks = readBookModel.getAllReadBooks();
                int i = 0;
                for (Object obj : list) {
                    int i2 = i + 1;
                    // i goes negative only after the int counter overflows, and then the Kotlin
                    // index-overflow error is thrown.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ReadBook readBook = (ReadBook) obj;
                    if (allReadBooks != null) {
                        java.util.Iterator<ReadBook> iterator = allReadBooks.iterator();
                        Object next;
                        do {
                            if (!iterator.hasNext()) {
                                next = null;
                                break;
                            }
                            next = iterator.next();
                        } while (!CommonUtil.areEqual(((ReadBook) next).getBookcode(), readBook.getBookcode()));
                        ReadBook readBook2 = (ReadBook) next;
                        if (readBook2 != null) {
                            readBook2.update(readBook);
                            // Replaces the element in the caller's list in place, so the list must
                            // support set(). The later write then saves the stored object with its
                            // merged fields.
                            list.set(i, readBook2);
                        }
                    }
                    i = i2;
                }
                // Insert-or-update writes matched and unmatched books together in one call.
                realm.insertOrUpdate(list);
                return;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ComicViewModel comicViewModel = (ComicViewModel) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                Pair pair2 = (Pair) obj;
                CommonUtil.checkParameterNotNull(comicViewModel, "this$0");
                CommonUtil.checkParameterNotNull(arrayList, "$deleteList");
                CommonUtil.checkParameterNotNull(pair2, "it");
                // Kind 1: the emitted Pair is only null-checked; the captured deleteList decides
                // which annotations go.
                comicViewModel.removeAnnotations(arrayList);
                return;
            case 2:
                ReaderRepository readerRepository = (ReaderRepository) this.first;
                ReqSetReadBookUpdate.Book book = (ReqSetReadBookUpdate.Book) this.second;
                Unit unit = (Unit) obj;
                CommonUtil.checkParameterNotNull(readerRepository, "this$0");
                CommonUtil.checkParameterNotNull(book, "$syncData");
                CommonUtil.checkParameterNotNull(unit, "it");
                // Kind 2: a Unit emission triggers saving the captured sync data as the reading
                // position.
                readerRepository.saveReadingPosition(book);
                return;
            case 5:
                BookViewHolder bookViewHolder = (BookViewHolder) this.first;
                MyBook myBook = (MyBook) this.second;
                BookBase bookBase = (BookEntry) obj;
                int i2 = BookViewHolder.NO_FLAGS;
                CommonUtil.checkParameterNotNull(bookViewHolder, "this$0");
                CommonUtil.checkParameterNotNull(myBook, "$book");
                CommonUtil.checkParameterNotNull(bookBase, "it");
                ReadBook readBook2 = myBook.getReadBook();
                String savepath = readBook2 == null ? null : readBook2.getSavepath();
                // Kind 5: status ordinal 1 shows the pause icon, 3 marks the item downloaded with
                // the save path (null when there is no ReadBook), 4 shows the download icon, and
                // any other ordinal leaves the icon as it is.
                int ordinalOf = ReadingStatusOrdinals.ordinalOf(bookBase.status);
                if (ordinalOf != 1) {
                    if (ordinalOf == 3) {
                        bookViewHolder.updateDownloadIcon(true, savepath);
                    } else if (ordinalOf != 4) {
                    } else {
                        bookViewHolder.downloadTypeIcon.setImageResource(R.drawable.icon_download);
                    }
                } else {
                    bookViewHolder.downloadTypeIcon.setImageResource(R.drawable.icon_download_pause);
                }
                return;
            default:
                ReadReportViewModel readReportViewModel = (ReadReportViewModel) this.first;
                Function1 function1 = (Function1) this.second;
                ReadReCordList readReCordList = (ReadReCordList) obj;
                CommonUtil.checkParameterNotNull(readReportViewModel, "this$0");
                CommonUtil.checkParameterNotNull(function1, "$callback");
                CommonUtil.checkParameterNotNull(readReCordList, "res");
                // An empty recommend list keeps the previous recommends. A non-empty one is cast
                // to ArrayList, which fails for any other List type.
                if (!readReCordList.getRecommends().isEmpty()) {
                    readReportViewModel.stateHolder.recommends = (ArrayList) readReCordList.getRecommends();
                }
                // Categories are kept only when both the ebook and audio totals are non-zero. For
                // example, ebook 5 and audio 0 give null.
                readReportViewModel.categorys = (readReCordList.getCategorys().getEbook().getTotal() == 0 || readReCordList.getCategorys().getAudio().getTotal() == 0) ? null : readReCordList.getCategorys();
                function1.invoke(new ReadReportViewModel.OnReportData.Success(readReCordList));
                return;
        }
    }
}
