/*
 * Bundles several RxJava callbacks in one class: apply turns a device id into a ReqUserDeviceCheck
 * request, and accept picks one of six handlers by kind. Each handler casts owner, value and the
 * incoming object to its own types. The handlers fall back to a start position after an error,
 * reconcile remote last-read data and notes with a ViewerBookLoader once, keep a bookmark locally
 * in the EPUB or PDF view model, clean up after a download deletion, and report reading-note
 * counts. If kind does not match the stored objects' types, the first cast fails with
 * ClassCastException.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.log.RealmLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.bdb.model.BdbNote;
import app.db.DeleteDownloadFileSuspend;
import app.db.ReadBookModel;
import ui.download.MainDownloadBookFragment;
import app.epub.viewer.EpubViewModel;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.notelist.ReadNoteListViewModel;
import app.notelist.ReadNoteViewModel;
import app.pdfviewer.PdfViewModel;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.realm.sync.EventBusHolder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import viewer.ViewerBookLoader;

/**
 * kind selects the branch in accept only. apply ignores it.
 */
public final class BookActionHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    /**
     * Picks the accept branch: 0 is the error fallback, 1 the last-read sync, 2 the EPUB bookmark,
     * 3 the PDF bookmark and 4 the download deletion; any other value runs the reading-note count
     * branch.
     */
    public final int kind;
    /**
     * What owner and value hold depends on kind; for example, kind 1 reads value as the loader and
     * owner as the callback, while kind 2 reads owner as the view model.
     */
    public final Object owner;
    public final Object value;

    public BookActionHandler(final Object owner, final Object value, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Takes its arguments in the other order: lastLookInfo goes into value and deviceInfo into
     * owner, which is where apply reads the status code and the Device; constructor_tag is ignored
     * and only tells this overload apart.
     */
    public BookActionHandler(final Object lastLookInfo, final Object deviceInfo, final int kind,
            Object constructor_tag) {
        this.kind = kind;
        this.value = lastLookInfo;
        this.owner = deviceInfo;
    }

    @Override
    public final Object apply(Object deviceIdObj) {
        String statusCd = (String) this.value;
        Device deviceInfo = (Device) this.owner;
        String it = (String) deviceIdObj;
        Intrinsics.checkNotNullParameter(statusCd, "$statusCd");
        Intrinsics.checkNotNullParameter(deviceInfo, "$device");
        Intrinsics.checkNotNullParameter(it, "it");

        ReqUserDeviceCheck deviceCheck = new ReqUserDeviceCheck();
        String deviceName = deviceInfo.getDeviceName();
        String deviceId = deviceInfo.getDeviceId();
        String deviceOs = deviceInfo.getDeviceOS();
        deviceCheck.setData(statusCd, deviceName, deviceId, deviceOs);
        return deviceCheck;
    }

    @Override
    public final void accept(Object bookListObj) throws ParseException {
        switch (this.kind) {
        // Error fallback: the Throwable is only null-checked, and the callback receives the
        // captured start position string, so the caller carries on from that position.
        case 0: {
            Function1 callback = (Function1) this.owner;
            String pageNumber = (String) this.value;
            Throwable apiError = (Throwable) bookListObj;

            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(pageNumber, "$startPos");
            Intrinsics.checkNotNullParameter(apiError, "it");

            callback.invoke(pageNumber);
            break;
        }
        // Runs at most once per loader, because the synced flag set at the end makes later
        // emissions do nothing.
        case 1: {
            ViewerBookLoader bookConfig = (ViewerBookLoader) this.value;
            Function1 callback = (Function1) this.owner;
            Pair pair = (Pair) bookListObj;

            Intrinsics.checkNotNullParameter(bookConfig, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(pair, "$dstr$lastBook$noteList");

            LastReadBook remoteBookInfo = (LastReadBook) pair.getFirst();
            List noteList = (List) pair.getSecond();

            if (!bookConfig.synced) {
                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("noteList.size: ", noteList.size()), "msg");

                // Remote notes are applied before the dates are compared, so they take effect even
                // when the local position wins.
                bookConfig.setNotes(noteList);
                String thisDate = bookConfig.bookInfo.syncLastReadDate;
                String lastDate = remoteBookInfo.lastReadDate;

                Intrinsics.checkNotNullParameter(thisDate, "date");
                Intrinsics.checkNotNullParameter(lastDate, "date2");

                // true when only the remote date is set, or when the remote date is later
                boolean shouldLoadRemoteInfo;
                if (!StringsKt.isBlank(thisDate) || StringsKt.isBlank(lastDate)) {
                    if (!StringsKt.isBlank(thisDate) && !StringsKt.isBlank(lastDate)) {
                        // Both dates must fit this pattern, or parse throws ParseException, which
                        // accept passes on to its caller. Example: a remote time one second later
                        // gives a difference of 1000 ms, so remote wins; equal times give 0 and
                        // the local data stays.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date thisDate_ = dateFormat.parse(thisDate);
                        shouldLoadRemoteInfo = dateFormat.parse(lastDate).getTime() - thisDate_.getTime() > 0L;
                    } else {
                        // Both blank, or only the local date set: the local data stays.
                        shouldLoadRemoteInfo = false;
                    }
                } else {
                    shouldLoadRemoteInfo = true;
                }

                boolean shouldContinue = false;
                if (shouldLoadRemoteInfo) {
                    BookInfo localBookInfo = bookConfig.bookInfo;
                    // Even when the remote date is newer, the callback fires only if the file or
                    // the position differs from what the local record last synced.
                    if (localBookInfo.syncLastReadFile != remoteBookInfo.lastReadFile
                            || !Intrinsics.areEqual(localBookInfo.syncLastReadPos, remoteBookInfo.lastReadPos)) {
                        shouldContinue = true;
                    }
                }

                if (shouldContinue) {
                    callback.invoke(remoteBookInfo);
                }

                // Runs whether or not the remote date won, so after the first sync the remote seq
                // becomes the override page in every case.
                int page = remoteBookInfo.seq;
                bookConfig.overridePage = page;
                LastReadBook lastBook = bookConfig.lastBook;
                if (lastBook != null) {
                    lastBook.seq = page;
                }
                bookConfig.synced = true;
            }
            break;
        }
        case 2: {
            // Error consumer for adding an EPUB bookmark: the error is not reported; the item is
            // kept locally, published to bookmarkItem, and the success message is posted with a
            // false flag, so the user sees the bookmark as added.
            EpubViewModel this$0 = (EpubViewModel) this.owner;
            BDBePubAnnotationItem note = (BDBePubAnnotationItem) this.value;
            Throwable error = (Throwable) bookListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(note, "$bookmarkItem");
            Intrinsics.checkNotNullParameter(error, "it");

            this$0.annotationItems.add(note);
            this$0.bookmarkItem.setValue(note);

            this$0.pairEvents.setValue(new Pair<>("책갈피가 등록되었습니다. ", Boolean.FALSE));
            break;
        }
        case 3: {
            // Same local fallback for a PDF bookmark; afterwards the annotations are refreshed and
            // the flags updated.
            PdfViewModel this$0 = (PdfViewModel) this.owner;
            BdbNote param = (BdbNote) this.value;
            Throwable error = (Throwable) bookListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(param, "$note");
            Intrinsics.checkNotNullParameter(error, "it");

            this$0.annotations.add(param);
            this$0.messages.setValue(new Pair<>("책갈피가 등록되었습니다.", Boolean.FALSE));
            this$0.refreshAnnotations();
            // Mask 3 tells the Kotlin default-argument bridge to use the declared defaults for
            // both boolean parameters, so the two false values passed here are not used.
            PdfViewModel.updateFlags$default(this$0, false, false, 3, null);
            break;
        }
        case 4: {
            // Handles the deletion response: only result 0 changes local state, but the progress
            // UI is cleared for any result.
            MainDownloadBookFragment this$0 = (MainDownloadBookFragment) this.owner;
            Ref.ObjectRef bookcode = (Ref.ObjectRef) this.value;
            ResDonload it = (ResDonload) bookListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(bookcode, "$bookcode");
            Intrinsics.checkNotNullParameter(it, "it");

            if (it.getResult() == 0) {
                AppSingletons singletons = AppSingletons.INSTANCE;
                ReadBookModel user = AppSingletons.userHelper;
                int state = MainDownloadBookFragment.DEFAULT_STATE;
                ReadBook readBook = this$0.myBook.getReadBook();
                // Throws NullPointerException if the book has no ReadBook, before anything has
                // changed.
                Intrinsics.checkNotNull(readBook);

                EventBusHolder holder = EventBusHolder.INSTANCE;
                io.realm.Realm async = EventBusHolder.getRealmOrNull();
                // Without an open Realm, neither the file delete nor the field reset happens, but
                // the in-memory lists below are still updated.
                if (async != null) {
                    File file = new File(readBook.getSavepath());
                    // The file delete is launched on the IO dispatcher in a new scope; it runs
                    // alongside the transaction and nothing waits for it.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteDownloadFileSuspend(file, null));

                    // clear the download state of the book in one transaction
                    try {
                        async.beginTransaction();

                        try {
                            readBook.setIsdownload("N");
                            readBook.setDrm("N");
                            readBook.setDownload("");
                            readBook.setSavepath("");
                            async.commitTransaction();
                        } catch (Throwable transactionError) {
                            if (async.isInTransaction()) {
                                async.cancelTransaction();
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                            }
                            // Rethrown after the rollback; the outer catch swallows an Exception,
                            // so a failed reset leaves the record unchanged and the flow goes on,
                            // while an Error would propagate.
                            throw transactionError;
                        }
                    } catch (Exception ignored) {
                    }
                }

                LibrarySync.Companion companion = LibrarySync.Companion;
                // Entries are removed through the iterator so the list can shrink during the loop;
                // downloadCount drops once per removed entry, so each duplicate of the bookcode
                // lowers it.
                Iterator deletedIndices = ((ArrayList) LibrarySync.downloadedBooks).iterator();
                while (deletedIndices.hasNext()) {
                    if (Intrinsics.areEqual(bookcode.element, ((MyBook) deletedIndices.next()).getBookcode())) {
                        deletedIndices.remove();
                        LibrarySync.Companion removedCompanion = LibrarySync.Companion;
                        LibrarySync.downloadCount--;
                    }
                }

                AppSingletons book_ = AppSingletons.INSTANCE;
                // Fetched again by bookcode so that the matching myBooks entries get the record as
                // it stands after the reset.
                ReadBook book = AppSingletons.userHelper.findReadBook((String) bookcode.element);

                LibrarySync.Companion booksCompanion = LibrarySync.Companion;
                Iterator myBooksIterator = ((ArrayList) LibrarySync.myBooks).iterator();
                // The index follows the iterator's position; set replaces an element without a
                // structural change, so it does not disturb the live iterator.
                for (int index = 0; myBooksIterator.hasNext(); ++index) {
                    MyBook r = (MyBook) myBooksIterator.next();
                    if (Intrinsics.areEqual(bookcode.element, r.getBookcode())) {
                        r.setReadBook(book);
                        LibrarySync.Companion updatedCompanion = LibrarySync.Companion;
                        ((ArrayList) LibrarySync.myBooks).set(index, r);
                    }
                }

                // Rebuilds the list with the view type currently chosen in the view model.
                this$0.setupList(this$0.getViewModel().getDownloadViewType());

                Toast.makeText(this$0.getContext(), "도서가 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
            }

            // 8 is View.GONE.
            this$0.getBinding().layoutProgress.progressBar.setVisibility(8);
            if (this$0.getActivity() != null) {
                Activity activity = this$0.getActivity();
                Intrinsics.checkNotNull(activity);

                // remove the progress overlays added to the activity's content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                // Walks from the last child down to 0, so removing a view does not shift the
                // indices still to be visited.
                Iterator childIndices = kotlin.ranges.RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                while (childIndices.hasNext()) {
                    View childAt = group.getChildAt(((kotlin.collections.IntIterator) childIndices).nextInt());
                    // Only children carrying exactly this tag are removed; all others stay.
                    if (childAt == null || !Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        continue;
                    }
                    group.removeView(childAt);
                }
            }
            break;
        }
        default: {
            // Reading-note count: a null total is treated as no session; otherwise the books are
            // stored before the callback receives CountLoaded with the total.
            ReadNoteListViewModel this$0 = (ReadNoteListViewModel) this.value;
            Function1 callback = (Function1) this.owner;
            HomeAPI.ReadingNoteBookList res = (HomeAPI.ReadingNoteBookList) bookListObj;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(res, "res");

            // Stays null unless the total branch ran, which is what selects the NoSession result
            // below.
            Unit result = null;
            Number total = res.getTotal();
            if (total != null) {
                int totalCount = total.intValue();
                this$0.books = res.getBooks();
                callback.invoke(new ReadNoteViewModel.ReadNoteResult.CountLoaded(totalCount));
                result = Unit.INSTANCE;
            }

            if (result == null) {
                callback.invoke(ReadNoteViewModel.ReadNoteResult.NoSession.INSTANCE);
            }
            break;
        }
        }
    }
}
