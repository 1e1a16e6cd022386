/*
 * Bundles many small callbacks for RxJava and Realm into one class: the int type given at
 * construction picks a branch, and each branch casts the shared target object to the class it
 * expects. apply acts as an RxJava Function, mapping a loaded book-and-notes pair, mapping a book
 * to a read-update request, or forwarding to a wrapped Function1. execute runs inside a Realm
 * transaction and either upserts a flattened book list or merges changed fields into a stored
 * Note. accept acts as a Consumer for error handlers, response renderers and event listeners, and
 * many of its branches end by removing content-view children tagged "progress_2312731". Several
 * branches read or write shared state: AppGlobals.bdbListener and LibrarySync.imageBaseUrl.
 */
package app.callback;


import kotlin.ranges.RangesKt;
import app.declaration.ui.BookDiscussionSearchFragment;
import app.declaration.ui.BookSelectedFunction;
import app.declaration.ui.ReadBookListAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.click.ImageRequestManager;
import app.click.TypedRequestBuilder;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;
import app.image.LibrarySync;
import kotlin.collections.IntIterator;
import app.deeplink.ThemeHelper;
import app.home.bookinfo.UpdateBookInfoActivity2;
import app.notes.AnnotationEvent;
import app.notes.AnnotationViewModelBase;
import app.notes.NoteListViewModel;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.readingtime.BookEntry;
import app.readingtime.LastReadBook;
import app.bdb.model.BdbNote;
import kotlin.jvm.functions.Function1;
import app.data.AppPreferences;
import app.data.ReaderRepository;
import ui.download.MainDownloadBookFragment;
import app.text.StringUtils;
import ui.readbook.MainReadBookFragment;
import app.notelist.NoteAdapter;
import app.notelist.NoteItemListener;
import app.databinding.AbstractBookListBinding;
import app.databinding.BaseNoteDetailBinding;
import androidx.core.content.ContextCompat;
import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.DateTextHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One instance serves one purpose: the pair (target, type) must match the branch of whichever
 * interface method the instance is handed to, or the cast at the top of that branch throws
 * ClassCastException.
 */
public final class ResultHandler implements Consumer, Function, Realm.Transaction {
    /**
     * Receiver of the callback, such as an activity, fragment, view model, repository, list or
     * Note; each branch casts it to its own expected class and checks it for null.
     */
    public final Object target;
    /**
     * Branch selector; the same number means different things in different methods. For example,
     * type 4 is a book list in execute, but apply and accept have no case 4, so it falls to their
     * default branches, which cast the target to Function1 or EpubAnnotationFragment.
     */
    public final int type;

    /**
     * Stores both values unchanged; no check is made here that the target fits the type, so a
     * mismatch only shows when a method runs.
     */
    public ResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Mapping step for a reactive chain: obj is the upstream item and the return value becomes the
     * downstream item; the cases used here are 2, 3 and the default.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 2:
                {
                    // Type 2: obj is a Pair whose first item is the LastReadBook and whose second
                    // item is the List of BdbNote loaded for the open book.
                    BaseViewerViewModel baseViewerViewModel = (BaseViewerViewModel) this.target;
                    Pair pair2 = (Pair) obj;
                    CommonUtil.checkParameterNotNull(baseViewerViewModel, "this$0");
                    CommonUtil.checkParameterNotNull(pair2, "$dstr$lastBook$noteList");
                    LastReadBook lastReadBook = (LastReadBook) pair2.getFirst();
                    List noteList = (List) pair2.getSecond();
                    // Every note is stamped with the book code from the view model's config before
                    // the page and bookmark callbacks and the upload, so all three see notes that
                    // carry the current code.
                    Iterator iterator = noteList.iterator();
                    while (iterator.hasNext()) {
                        ((BdbNote) iterator.next()).setBookcode(baseViewerViewModel.bookConfig.bookCode);
                    }
                    // Order matters: the last-read position is applied first, then the bookmarks,
                    // then the notes are sent to the listener for upload.
                    baseViewerViewModel.onPageLoaded(lastReadBook);
                    baseViewerViewModel.onBookmarksLoaded(noteList);
                    AppSettings appSettings = AppGlobals.bdbListener;
                    // bdbListener is a global set elsewhere; if it is still null,
                    // throwLateinitError is called, and the throw null after it raises a
                    // NullPointerException if that call ever returns, so uploadNotes never runs
                    // with a null listener.
                    if (appSettings == null) {
                        CommonUtil.throwLateinitError("bdbListener");
                        throw null;
                    }
                    appSettings.uploadNotes(baseViewerViewModel.bookConfig.bookCode, noteList);
                    // Passes the same two values on downstream in a new Pair, so later operators
                    // still get both the book and the now-stamped note list.
                    return new Pair<>(lastReadBook, noteList);
                }
            case 3:
                {
                    // Type 3: the target is the repository and obj is one book entry of a
                    // read-update request.
                    ReaderRepository readerRepository = (ReaderRepository) this.target;
                    ReqSetReadBookUpdate.Book book = (ReqSetReadBookUpdate.Book) obj;
                    CommonUtil.checkParameterNotNull(readerRepository, "this$0");
                    CommonUtil.checkParameterNotNull(book, "it");
                    // Maps the book to the result of the home API call, using the current user
                    // token from LibrarySync and a fixed third argument of 1.
                    return readerRepository.homeApi.GetReadBookUpdatePlain(LibrarySync.Companion.getUserToken(), book, 1);
                }
            default:
                // Any type other than 2 and 3 expects a Function1 target.
                return HomeAPI.invokeWith((Function1) this.target, obj);
        }
    }

    /**
     * Realm calls this inside a write transaction, so every change made to the realm or to managed
     * objects here is committed together or not at all.
     */
    @Override
    public void execute(Realm realm) {
        switch (this.type) {
            case 4:
                {
                    // Type 4: the target is a list of HomeAPI.Books pages, and each page holds its
                    // own list of books.
                    Iterable iterable = (List) this.target;
                    CommonUtil.checkParameterNotNull(iterable, "$booksList");
                    ArrayList arrayList = new ArrayList<>();
                    // Flattens every page's books into one list; for example, pages of 3 and 2
                    // books give 5 entries. An empty target gives an empty list.
                    for (HomeAPI.Books books : (Iterable<HomeAPI.Books>) iterable) {
                        arrayList.addAll(books.getBook());
                    }
                    // insertOrUpdate writes each object and replaces any stored object with the
                    // same primary key, so re-running with the same books does not add duplicates.
                    realm.insertOrUpdate(arrayList);
                    return;
                }
            default:
                {
                    // Default type: the target is a detached Note carrying new values, matched to
                    // a stored note by its id.
                    Note updateNote = (Note) this.target;
                    CommonUtil.checkParameterNotNull(updateNote, "$updateNote");
                    CommonUtil.checkNotNullExpressionValue(realm, "realm");
                    RealmQuery query = realm.where(Note.class);
                    String id = updateNote.getId();
                    // Holds 1 and is used only in the freewrite test below, where it plays the
                    // same role as the literal 1 in the other string tests.
                    int blank = 1;
                    // Looks up the stored note whose id field equals the update's id; when none is
                    // found the branch changes nothing and the transaction commits empty.
                    Note note = (Note) RealmQueryHelper.findFirstByField(realm, query, "id", id, 1);
                    // The stored note is managed by Realm, so the setters below write straight to
                    // the database when the transaction commits.
                    if (note != null) {
                        // Copy over only the values that are set and differ from the stored note
                        String status = updateNote.getStatus();
                        // String rule used for every text field: the stored value is replaced only
                        // when the update's value is non-null, non-empty and different. For
                        // example, stored "A" with update "" or null stays "A", while update "B"
                        // gives "B".
                        note.setStatus((status != null && !StringUtils.isEmpty(status) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getStatus(), updateNote.getStatus()) ? updateNote.getStatus() : note.getStatus());
                        // seq is replaced only when the update's value is positive and not below
                        // the stored one. For example, stored 5 with update 3 stays 5, while
                        // update 7 gives 7; an equal value writes the same number back.
                        note.setSeq(updateNote.getSeq() > 0 && note.getSeq() <= updateNote.getSeq() ? updateNote.getSeq() : note.getSeq());
                        // Numeric rule for type, fileno, chapter, page and percent: a value of 0
                        // or below in the update means unset and keeps the stored value; otherwise
                        // a different value replaces it.
                        note.setType(updateNote.getType() > 0 && note.getType() != updateNote.getType() ? updateNote.getType() : note.getType());
                        note.setFileno(updateNote.getFileno() > 0 && note.getFileno() != updateNote.getFileno() ? updateNote.getFileno()
                                : note.getFileno());
                        note.setChapter(updateNote.getChapter() > 0 && note.getChapter() != updateNote.getChapter() ? updateNote.getChapter()
                                : note.getChapter());
                        String chaptertitle = updateNote.getChaptertitle();
                        note.setChaptertitle((chaptertitle != null && !StringUtils.isEmpty(chaptertitle) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getChaptertitle(), updateNote.getChaptertitle()) ? updateNote.getChaptertitle()
                                : note.getChaptertitle());
                        String start = updateNote.getStart();
                        note.setStart((start != null && !StringUtils.isEmpty(start) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getStart(), updateNote.getStart()) ? updateNote.getStart() : note.getStart());
                        String end = updateNote.getEnd();
                        note.setEnd((end != null && !StringUtils.isEmpty(end) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getEnd(), updateNote.getEnd()) ? updateNote.getEnd() : note.getEnd());
                        String text = updateNote.getText();
                        note.setText((text != null && !StringUtils.isEmpty(text) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getText(), updateNote.getText()) ? updateNote.getText() : note.getText());
                        String memo = updateNote.getMemo();
                        note.setMemo((memo != null && !StringUtils.isEmpty(memo) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getMemo(), updateNote.getMemo()) ? updateNote.getMemo() : note.getMemo());
                        String color = updateNote.getColor();
                        note.setColor((color != null && !StringUtils.isEmpty(color) ? 0 : 1) == 0
                                && !CommonUtil.equalsNullable(note.getColor(), updateNote.getColor()) ? updateNote.getColor() : note.getColor());
                        String freewrite = updateNote.getFreewrite();
                        // Same rule as the other strings; blank holds 1, so an empty or null
                        // freewrite keeps the stored value.
                        note.setFreewrite((freewrite != null && !StringUtils.isEmpty(freewrite) ? 0 : blank) == 0
                                && !CommonUtil.equalsNullable(note.getFreewrite(), updateNote.getFreewrite()) ? updateNote.getFreewrite()
                                : note.getFreewrite());
                        note.setPage(updateNote.getPage() > 0 && note.getPage() != updateNote.getPage() ? updateNote.getPage() : note.getPage());
                        // A percent of 0 in the update keeps the stored value, so a note can never
                        // be set back to 0 percent through this merge.
                        note.setPercent(updateNote.getPercent() > 0 && note.getPercent() != updateNote.getPercent() ? updateNote.getPercent()
                                : note.getPercent());
                    }
                    return;
                }
        }
    }

    /**
     * Consumer side used for onNext, onError and event callbacks; obj is a Throwable, a response
     * object or an event, depending on the type.
     */
    @Override
    public void accept(Object obj) {
        int type = this.type;
        // Default annotation type, used by the default branch when the tab is 3; the other tabs
        // overwrite it with 1, 2 or 3 before use.
        int annotationType = 4;
        // First masking position in case 8: the first character of a user id stays visible and the
        // loop starts at index 1.
        int position = 1;
        switch (type) {
            case 0:
                {
                    // Type 0: error handler for a download job; obj is the failure.
                    BookEntry job = (BookEntry) this.target;
                    Throwable th = (Throwable) obj;
                    CommonUtil.checkParameterNotNull(job, "$job");
                    CommonUtil.checkParameterNotNull(th, "it");
                    // A completion notice with the failure message is sent only when the job's
                    // memo is empty; String.valueOf turns a null message into the text "null".
                    if (StringUtils.isEmpty(job.memo)) {
                        DownloadManager.INSTANCE.notifyComplete(job, String.valueOf(th.getMessage()));
                    }
                    AppSettings appSettings = AppGlobals.bdbListener;
                    if (appSettings == null) {
                        CommonUtil.throwLateinitError("bdbListener");
                        throw null;
                    }
                    // Whether or not the notice was sent, the listener is called with the job and
                    // the job is then removed from the download manager.
                    appSettings.onDownloadStarted(job);
                    DownloadManager.INSTANCE.removeItem(job);
                    return;
                }
            case 1:
                {
                    // Type 1: the target holds the ids of notes to delete; the Pair emitted
                    // upstream is only null-checked and then ignored.
                    ArrayList deleteList = (ArrayList) this.target;
                    Pair pair2 = (Pair) obj;
                    CommonUtil.checkParameterNotNull(deleteList, "$deleteList");
                    CommonUtil.checkParameterNotNull(pair2, "it");
                    AppSettings appSettings = AppGlobals.bdbListener;
                    if (appSettings == null) {
                        CommonUtil.throwLateinitError("bdbListener");
                        throw null;
                    }
                    // Deletes the collected ids through the global listener, which must already be
                    // set, as in type 2.
                    appSettings.deleteNotesById(deleteList);
                    return;
                }
            case 6:
                {
                    // Type 6: error handler for the book-info update screen; obj is the failure.
                    UpdateBookInfoActivity2 updateBookInfoActivity2 = (UpdateBookInfoActivity2) this.target;
                    Throwable th = (Throwable) obj;
                    int flag = UpdateBookInfoActivity2.DEFAULT_FLAG;
                    CommonUtil.checkParameterNotNull(updateBookInfoActivity2, "this$0");
                    CommonUtil.checkParameterNotNull(th, "it");
                    ViewGroup viewGroup = (ViewGroup) updateBookInfoActivity2.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Remove the progress overlay views added to the content view
                    Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        // Null slots and children whose tag is not exactly that string are
                        // skipped.
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    // Error reporting happens after the overlay removal, so anything it shows is
                    // not covered by a leftover progress view.
                    LibrarySync.Companion.handleError(updateBookInfoActivity2, th);
                    return;
                }
            case 8:
                {
                    // Type 8: success handler that fills the book report detail screen from the
                    // response.
                    BookReportDetailActivity activity = (BookReportDetailActivity) this.target;
                    HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                    int index = BookReportDetailActivity.DEFAULT_VALUE;
                    CommonUtil.checkParameterNotNull(activity, "this$0");
                    CommonUtil.checkParameterNotNull(readingNoteBookList, "it");
                    // Shows only the first report in the response; the list must hold at least one
                    // entry, since get(0) on an empty list throws IndexOutOfBoundsException.
                    activity.report = (Report) readingNoteBookList.getReports().get(0);
                    String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
                    // The image base URL is updated only when the response carries a non-null,
                    // non-empty value; it is set in LibrarySync and then the same value is saved
                    // under KEY_IMAGEBASE_URL.
                    if ((imageBaseUrl != null && !StringUtils.isEmpty(imageBaseUrl) ? 0 : 1) == 0) {
                        LibrarySync.Companion.setImageBaseUrl(String.valueOf(readingNoteBookList.getImageBaseUrl()));
                        AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                    }
                    Report report = activity.report;
                    if (report == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    // An open report ("Y") selects button id 0 and makes the private icon
                    // INVISIBLE (4); any other value, including null, shows the icon (VISIBLE, 0)
                    // and selects id 1.
                    if (CommonUtil.equalsNullable(report.getIsopen(), "Y")) {
                        activity.privateStatusButtonId = 0;
                        ((ImageView) activity.findViewById(R.id.iv_private)).setVisibility(4);
                    } else {
                        ((ImageView) activity.findViewById(R.id.iv_private)).setVisibility(0);
                        activity.privateStatusButtonId = 1;
                    }
                    ((RadioGroup) activity.findViewById(R.id.rg_private_status)).check(activity.privateStatusButtonId);
                    TextView titleView = (TextView) activity.findViewById(R.id.tv_bookreport_title);
                    Report report1 = activity.report;
                    if (report1 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    titleView.setText(report1.getTitle());
                    // Labeled block: when the signed-in user owns the report, the owner path fills
                    // in the full id, date and time and leaves the block with break; every other
                    // case falls through to the masked-id path below.
                    userArea: {
                        // Owner means the activity's userId is non-empty and equals the report's
                        // userid; an empty userId always takes the masked path.
                        if (!StringUtils.isEmpty(activity.userId)) {
                            String userId = activity.userId;
                            Report report2 = activity.report;
                            if (report2 == null) {
                                CommonUtil.throwLateinitError("report");
                                throw null;
                            }
                            if (CommonUtil.equalsNullable(userId, report2.getUserid())) {
                                ((LinearLayout) activity.findViewById(R.id.ll_time_area))
                                        .setVisibility(0);
                                ((TextView) activity.findViewById(R.id.tv_userId)).setVisibility(0);
                                ((TextView) activity.findViewById(R.id.tv_userId)).setText(activity.userId);
                                TextView dateView = (TextView) activity.findViewById(R.id.tv_date);
                                Report report3 = activity.report;
                                if (report3 == null) {
                                    CommonUtil.throwLateinitError("report");
                                    throw null;
                                }
                                // The same regdate text is reformatted twice, once with a date
                                // pattern and once with a time pattern, so both views show parts
                                // of one timestamp.
                                String regdate = report3.getRegdate();
                                CommonUtil.checkNotNull(regdate);
                                dateView.setText(DateTextHelper.reformat(regdate, "yyyy.MM.dd"));
                                TextView timeView = (TextView) activity.findViewById(R.id.tv_time);
                                Report report4 = activity.report;
                                if (report4 == null) {
                                    CommonUtil.throwLateinitError("report");
                                    throw null;
                                }
                                String regdate1 = report4.getRegdate();
                                CommonUtil.checkNotNull(regdate1);
                                timeView.setText(DateTextHelper.reformat(regdate1, "HH:mm"));
                                ((ImageView) activity.findViewById(R.id.iv_bookreport_ellipsis))
                                        .setVisibility(0);
                                break userArea;
                            }
                        }
                        ((TextView) activity.findViewById(R.id.tv_userId)).setVisibility(0);
                        ((LinearLayout) activity.findViewById(R.id.ll_time_area)).setVisibility(8);
                        ((ImageView) activity.findViewById(R.id.iv_bookreport_ellipsis)).setVisibility(8);
                        Report report2 = activity.report;
                        if (report2 == null) {
                            CommonUtil.throwLateinitError("report");
                            throw null;
                        }
                        String userid = report2.getUserid();
                        CommonUtil.checkNotNull(userid);
                        // Index of the last character; masking appends one asterisk for each index
                        // from 1 to lastIndex. For example, "abcd" gives lastIndex 3 and the text
                        // "a***". A one-letter id gives 0, so the loop is skipped.
                        int lastIndex = userid.length() - 1;
                        TextView userIdView = (TextView) activity.findViewById(R.id.tv_userId);
                        Report report3 = activity.report;
                        if (report3 == null) {
                            CommonUtil.throwLateinitError("report");
                            throw null;
                        }
                        String userid1 = report3.getUserid();
                        String firstChar;
                        if (userid1 == null) {
                            firstChar = null;
                        } else {
                            // Shows only the first character; an empty userid would make
                            // substring(0, 1) throw StringIndexOutOfBoundsException.
                            firstChar = userid1.substring(0, 1);
                            CommonUtil.checkNotNullExpressionValue(firstChar, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        }
                        userIdView.setText(firstChar);
                        // Mask the rest of another user's id with asterisks
                        if (1 <= lastIndex) {
                            while (true) {
                                int next = position + 1;
                                TextView maskedView = (TextView) activity.findViewById(R.id.tv_userId);
                                if (maskedView != null) {
                                    maskedView.append("*");
                                }
                                // Ends after the asterisk for position lastIndex, so exactly
                                // lastIndex asterisks follow the first character.
                                if (position == lastIndex) {
                                    break;
                                }
                                position = next;
                            }
                        }
                    }
                    Report report2 = activity.report;
                    if (report2 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    Integer reportlike = report2.getReportlike();
                    CommonUtil.checkNotNull(reportlike);
                    ImageView favoriteView;
                    int favoriteIcon;
                    // reportlike must be non-null; any count above 0 shows the filled favorite
                    // icon, and 0 or below shows the empty one.
                    if (reportlike.intValue() > 0) {
                        favoriteView = (ImageView) activity.findViewById(R.id.iv_favorite);
                        favoriteIcon = R.drawable.icon_favorite_on;
                    } else {
                        favoriteView = (ImageView) activity.findViewById(R.id.iv_favorite);
                        favoriteIcon = R.drawable.icon_favorite_off;
                    }
                    favoriteView.setImageResource(favoriteIcon);
                    TextView favoriteCountView = (TextView) activity.findViewById(R.id.tv_favorite_cnt);
                    Report report3 = activity.report;
                    if (report3 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    // The raw like count is shown as text, for example 12 becomes "12".
                    favoriteCountView.setText(String.valueOf(report3.getReportlike()));
                    // Any earlier image request on the cover view is cleared before the new one
                    // starts, so an old load cannot finish over the new cover.
                    app.util.ImageLoader.with(activity)
                            .clear((ImageView) activity.findViewById(R.id.iv_book_cover));
                    ImageRequestManager imageRequestManager = app.util.ImageLoader.with(activity);
                    LibrarySync.Companion companion = LibrarySync.Companion;
                    String baseUrl = LibrarySync.imageBaseUrl;
                    Report report4 = activity.report;
                    if (report4 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    ReadBook book = report4.getBook();
                    // The cover address is the saved image base URL joined with the book's cover
                    // path, so it depends on the base URL stored just above.
                    TypedRequestBuilder<Drawable> requestBuilder = (TypedRequestBuilder<Drawable>) imageRequestManager.load(CommonUtil.concat(baseUrl, book == null ? null : book.getCoverurl()));
                    // The placeholder shows while the image loads.
                    requestBuilder.placeholder(R.drawable.img_no_image);
                    requestBuilder.into((ImageView) activity.findViewById(R.id.iv_book_cover));
                    TextView bookTitleView = (TextView) activity.findViewById(R.id.tv_book_title);
                    Report report5 = activity.report;
                    if (report5 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    ReadBook book1 = report5.getBook();
                    bookTitleView.setText(book1 == null ? null : book1.getTitle());
                    TextView bookAuthorView = (TextView) activity.findViewById(R.id.tv_book_author);
                    Report report6 = activity.report;
                    if (report6 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    ReadBook book2 = report6.getBook();
                    bookAuthorView.setText(book2 == null ? null : book2.getWriter());
                    TextView bookPublisherView = (TextView) activity.findViewById(R.id.tv_book_publish);
                    Report report7 = activity.report;
                    if (report7 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    ReadBook book3 = report7.getBook();
                    bookPublisherView.setText(book3 == null ? null : book3.getPublisher());
                    Report report8 = activity.report;
                    if (report8 == null) {
                        CommonUtil.throwLateinitError("report");
                        throw null;
                    }
                    // The report body is wrapped into an HTML page before being shown in the web
                    // view.
                    String content = com.google.gson.internal.HtmlPage.wrap(report8.getContent(), false);
                    ((BookReportWebView) activity.findViewById(R.id.tv_bookreport_content)).interceptTouch = Boolean.FALSE;
                    ((BookReportWebView) activity.findViewById(R.id.tv_bookreport_content))
                            .loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    ((TextView) activity.findViewById(R.id.tv_quote_content))
                            .setText("\uc778\uc6a9\uad6c \ubd80\ubd84");
                    // Removes the progress views added while the request ran; this is the last
                    // step of the success path.
                    ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Walks the children from the last index down to 0, so removing one child does
                    // not shift the indices of children not yet visited.
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    return;
                }
            case 9:
                {
                    // Type 9: any annotation event makes the download fragment refresh its book
                    // info; the event itself is only null-checked.
                    MainDownloadBookFragment baseDownloadFragment = (MainDownloadBookFragment) this.target;
                    AnnotationEvent annotationEvent = (AnnotationEvent) obj;
                    int state = MainDownloadBookFragment.DEFAULT_STATE;
                    CommonUtil.checkParameterNotNull(baseDownloadFragment, "this$0");
                    CommonUtil.checkParameterNotNull(annotationEvent, "it");
                    baseDownloadFragment.bookInfoSet();
                    return;
                }
            case 10:
                {
                    // Type 10: error handler for the book edit screen; obj is the failure.
                    BookEditActivity bookEditActivity = (BookEditActivity) this.target;
                    Throwable th = (Throwable) obj;
                    CommonUtil.checkParameterNotNull(bookEditActivity, "this$0");
                    CommonUtil.checkParameterNotNull(th, "it");
                    // The overlay is removed from the stored editActivity's window, which must
                    // already be set, while the error is reported against bookEditActivity itself.
                    Activity instance = bookEditActivity.editActivity;
                    if (instance == null) {
                        CommonUtil.throwLateinitError("instance");
                        throw null;
                    }
                    ViewGroup viewGroup = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    LibrarySync.Companion.handleError(bookEditActivity, th);
                    return;
                }
            case 11:
                {
                    // Type 11: error handler for the read-book list fragment.
                    MainReadBookFragment mainReadBookFragment = (MainReadBookFragment) this.target;
                    Throwable th = (Throwable) obj;
                    CommonUtil.checkParameterNotNull(mainReadBookFragment, "this$0");
                    CommonUtil.checkParameterNotNull(th, "it");
                    int zero = MainReadBookFragment.ZERO;
                    // The loading state is reset first. Overlay removal and handleError happen
                    // only when getActivity() returns non-null.
                    mainReadBookFragment.resetLoadingState();
                    if (mainReadBookFragment.getActivity() != null) {
                        Activity activity = mainReadBookFragment.getActivity();
                        CommonUtil.checkNotNull(activity);
                        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                        while (iterator.hasNext()) {
                            View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                            if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                                continue;
                            }
                            viewGroup.removeView(childAt);
                        }
                        LibrarySync.Companion.handleError(activity, th);
                    }
                    return;
                }
            case 12:
                {
                    // Type 12: success handler that shows the reading notes of one book; the
                    // response's notes replace the activity's list.
                    ReadNoteDetailActivity readNoteDetailActivity = (ReadNoteDetailActivity) this.target;
                    ResGetReadingNoteBookAnnotationList annotationList = (ResGetReadingNoteBookAnnotationList) obj;
                    int sortIndex = ReadNoteDetailActivity.DEFAULT_SORT_INDEX;
                    CommonUtil.checkParameterNotNull(readNoteDetailActivity, "this$0");
                    CommonUtil.checkParameterNotNull(annotationList, "it");
                    readNoteDetailActivity.notes = annotationList.getNotes();
                    ArrayList arrayList = new ArrayList<>();
                    // In add mode only notes whose type is not 0 are listed; otherwise every note
                    // is listed. For example, types [0, 1, 2] give two rows in add mode and three
                    // otherwise.
                    if (readNoteDetailActivity.addMode) {
                        Collection collection = readNoteDetailActivity.notes;
                        if (collection == null) {
                            CommonUtil.throwLateinitError("noteDetailList");
                            throw null;
                        }
                        if (!collection.isEmpty()) {
                            Iterable iterable = readNoteDetailActivity.notes;
                            if (iterable == null) {
                                CommonUtil.throwLateinitError("noteDetailList");
                                throw null;
                            }
                            for (Note note : (Iterable<Note>) iterable) {
                                if (note.getType() != 0) {
                                    arrayList.add(note);
                                }
                            }
                        }
                    } else {
                        List<Note> notes = readNoteDetailActivity.notes;
                        if (notes == null) {
                            CommonUtil.throwLateinitError("noteDetailList");
                            throw null;
                        }
                        arrayList.addAll(notes);
                    }
                    // A non-empty list shows the top container and the list and hides the empty
                    // view; an empty list does the reverse and fills the empty view with fixed
                    // texts.
                    if (!arrayList.isEmpty()) {
                        BaseNoteDetailBinding baseNoteDetailBinding = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding.clTopContainer.setVisibility(0);
                        BaseNoteDetailBinding baseNoteDetailBinding2 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding2 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding2.svList.setVisibility(8);
                        NoteItemListener noteItemListener = new NoteItemListener(readNoteDetailActivity);
                        // A new adapter is built for every response, stored on the activity and
                        // attached, so any earlier adapter and its rows are replaced.
                        NoteAdapter noteAdapter = readNoteDetailActivity.noteAdapter = new NoteAdapter(readNoteDetailActivity, arrayList, false, noteItemListener);
                        BaseNoteDetailBinding baseNoteDetailBinding3 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding3 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding3.rvNoteDetailList.setAdapter(noteAdapter);
                        // Vertical (1), not reversed, starting at the top.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(readNoteDetailActivity, 1, false);
                        linearLayoutManager.setReverseLayout(false);
                        linearLayoutManager.setStackFromEnd(false);
                        BaseNoteDetailBinding baseNoteDetailBinding4 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding4 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding4.rvNoteDetailList.setLayoutManager(linearLayoutManager);
                        BaseNoteDetailBinding baseNoteDetailBinding5 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding5 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding5.rvNoteDetailList.setHasFixedSize(true);
                        NoteAdapter noteAdapter1 = readNoteDetailActivity.noteAdapter;
                        if (noteAdapter1 == null) {
                            CommonUtil.throwLateinitError("mAdapter");
                            throw null;
                        }
                        String fileType = readNoteDetailActivity.fileType;
                        // fileType must be non-null; it is given to the adapter after the adapter
                        // is built, and the notifyDataSetChanged below makes the rows rebind with
                        // it.
                        CommonUtil.checkParameterNotNull(fileType, "fileType");
                        noteAdapter1.bookType = fileType;
                        RecyclerView.Adapter adapter = readNoteDetailActivity.noteAdapter;
                        if (adapter == null) {
                            CommonUtil.throwLateinitError("mAdapter");
                            throw null;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        BaseNoteDetailBinding baseNoteDetailBinding = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding.svList.setVisibility(0);
                        BaseNoteDetailBinding baseNoteDetailBinding2 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding2 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding2.clTopContainer.setVisibility(8);
                        BaseNoteDetailBinding baseNoteDetailBinding3 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding3 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding3.toolbarInclude.emptyTitle.setText("\ub9ac\ub529\ub178\ud2b8\ub97c \uae30\ub85d\ud55c \ucc45\uc774 \uc5c6\uc5b4\uc694.");
                        BaseNoteDetailBinding baseNoteDetailBinding4 = readNoteDetailActivity.binding;
                        if (baseNoteDetailBinding4 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        baseNoteDetailBinding4.toolbarInclude.emptyDescription.setText("\ucc45\uc5d0 \ud558\uc774\ub77c\uc774\ud2b8, \uba54\ubaa8, \ucc45\uac08\ud53c\ub97c \ucd94\uac00\ud558\uba74 \n\ub9ac\ub529\ub178\ud2b8\uc5d0\uc11c \ud55c \ubc88\uc5d0 \ubaa8\uc544 \ubcfc \uc218 \uc788\uc5b4\uc694.");
                    }
                    BaseNoteDetailBinding baseNoteDetailBinding = readNoteDetailActivity.binding;
                    if (baseNoteDetailBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    // The cover image is hidden on both paths.
                    baseNoteDetailBinding.ivCover.setVisibility(8);
                    ViewGroup viewGroup = (ViewGroup) readNoteDetailActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    return;
                }
            case 13:
                {
                    // Type 13: error handler for the total read-book list screen.
                    Activity reportTotalReadBookListActivity = (ReportTotalReadBookListActivity) this.target;
                    Throwable th = (Throwable) obj;
                    int year = ReportTotalReadBookListActivity.DEFAULT_BOOK_LIST_YEAR;
                    CommonUtil.checkParameterNotNull(reportTotalReadBookListActivity, "this$0");
                    CommonUtil.checkParameterNotNull(th, "it");
                    ViewGroup viewGroup = (ViewGroup) reportTotalReadBookListActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    LibrarySync.Companion.handleError(reportTotalReadBookListActivity, th);
                    return;
                }
            case 14:
                {
                    // Type 14: error handler for the discussion list screen.
                    LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = (LoungeBookDiscussionListActivity) this.target;
                    Throwable th = (Throwable) obj;
                    int index = LoungeBookDiscussionListActivity.DEFAULT_INDEX;
                    CommonUtil.checkParameterNotNull(loungeBookDiscussionListActivity, "this$0");
                    CommonUtil.checkParameterNotNull(th, "it");
                    // The private area is hidden (GONE) and the selected report cleared before the
                    // error is shown, so no report stays selected after a failed request.
                    loungeBookDiscussionListActivity.findViewById(R.id.private_area).setVisibility(8);
                    loungeBookDiscussionListActivity.selectedReport = null;
                    ViewGroup viewGroup = (ViewGroup) loungeBookDiscussionListActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    LibrarySync.Companion.handleError(loungeBookDiscussionListActivity, th);
                    return;
                }
            case 15:
                {
                    // Type 15: success handler for the discussion book search; obj carries the
                    // total count, the books and possibly a new image base URL.
                    BookDiscussionSearchFragment bookDiscussionSearchFragment = (BookDiscussionSearchFragment) this.target;
                    HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                    int index = BookDiscussionSearchFragment.START_PAGE;
                    CommonUtil.checkParameterNotNull(bookDiscussionSearchFragment, "this$0");
                    CommonUtil.checkParameterNotNull(readingNoteBookList, "it");
                    // total must be non-null; it is stored as the result count shown in the title.
                    Integer total = readingNoteBookList.getTotal();
                    CommonUtil.checkNotNull(total);
                    bookDiscussionSearchFragment.resultCount = total;
                    bookDiscussionSearchFragment.books = readingNoteBookList.getBooks();
                    String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
                    if ((imageBaseUrl != null && !StringUtils.isEmpty(imageBaseUrl) ? 0 : 1) == 0) {
                        LibrarySync.Companion.setImageBaseUrl(String.valueOf(readingNoteBookList.getImageBaseUrl()));
                        AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                    }
                    // books comes from the response just above; a null list makes the lateinit
                    // check throw.
                    Collection books = bookDiscussionSearchFragment.books;
                    if (books == null) {
                        CommonUtil.throwLateinitError("bookList");
                        throw null;
                    }
                    // Results found: the filter and list layouts are hidden (GONE) and the top and
                    // bottom layouts and the recycler shown; no results go to updateResultView.
                    if (!books.isEmpty()) {
                        AbstractBookListBinding abstractBookListBinding = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding.filterLayout.setVisibility(8);
                        AbstractBookListBinding abstractBookListBinding2 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding2 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding2.topLayout.setVisibility(0);
                        AbstractBookListBinding abstractBookListBinding3 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding3 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding3.bottomLayout.setVisibility(0);
                        AbstractBookListBinding abstractBookListBinding4 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding4 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding4.listLayout.setVisibility(8);
                        AbstractBookListBinding abstractBookListBinding5 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding5 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding5.listRecycler.setVisibility(0);
                        ImageRequestManager with = (ImageRequestManager) Glide.with(bookDiscussionSearchFragment);
                        CommonUtil.checkNotNullExpressionValue(with, "with(this)");
                        Context context = bookDiscussionSearchFragment.requireContext();
                        CommonUtil.checkNotNull(context);
                        List<? extends ReadBook> bookList = bookDiscussionSearchFragment.books;
                        if (bookList == null) {
                            CommonUtil.throwLateinitError("bookList");
                            throw null;
                        }
                        BookSelectedFunction bookSelectedFunction = new BookSelectedFunction(bookDiscussionSearchFragment);
                        // A new adapter is built for every response, using the fragment's Glide
                        // manager, its context and the current book list.
                        RecyclerView.Adapter<RecyclerView.ViewHolder> readBookListAdapter = new ReadBookListAdapter(with, context, bookList, bookSelectedFunction);
                        AbstractBookListBinding abstractBookListBinding6 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding6 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding6.titleText.setText(String.valueOf(bookDiscussionSearchFragment.resultCount));
                        AbstractBookListBinding abstractBookListBinding7 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding7 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding7.listRecycler.setAdapter(readBookListAdapter);
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, so a response after detach stops here.
                        bookDiscussionSearchFragment.requireContext();
                        // Vertical (1), not reversed, starting at the top, with auto-measure
                        // turned off.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(bookDiscussionSearchFragment.requireContext(), 1, false);
                        linearLayoutManager.setReverseLayout(false);
                        linearLayoutManager.setStackFromEnd(false);
                        linearLayoutManager.setAutoMeasureEnabled(false);
                        linearLayoutManager.setReverseLayout(false);
                        AbstractBookListBinding abstractBookListBinding8 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding8 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        abstractBookListBinding8.listRecycler.setLayoutManager(linearLayoutManager);
                        AbstractBookListBinding abstractBookListBinding9 = bookDiscussionSearchFragment.binding;
                        if (abstractBookListBinding9 == null) {
                            CommonUtil.throwLateinitError("binding");
                            throw null;
                        }
                        // setHasFixedSize(true) tells the recycler that adapter changes do not
                        // change its own size.
                        abstractBookListBinding9.listRecycler.setHasFixedSize(true);
                        readBookListAdapter.notifyDataSetChanged();
                        // Overlay removal is skipped when getActivity() returns null.
                        if (bookDiscussionSearchFragment.getActivity() != null) {
                            Activity activity = bookDiscussionSearchFragment.getActivity();
                            CommonUtil.checkNotNull(activity);
                            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView()
                                    .findViewById(android.R.id.content);
                            Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                            while (iterator.hasNext()) {
                                View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                                if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                                    continue;
                                }
                                viewGroup.removeView(childAt);
                            }
                        }
                    } else {
                        // No results: the view update is left to the fragment, and this branch
                        // does not remove any progress views.
                        bookDiscussionSearchFragment.updateResultView();
                    }
                    return;
                }
            case 16:
                {
                    // Type 16: success handler for the device list screen.
                    DeviceManagerActivity deviceManagerActivity = (DeviceManagerActivity) this.target;
                    ResDeviceList resDeviceList = (ResDeviceList) obj;
                    CommonUtil.checkParameterNotNull(deviceManagerActivity, "this$0");
                    CommonUtil.checkParameterNotNull(resDeviceList, "it");
                    RecyclerView.Adapter adapter = ((RecyclerView) deviceManagerActivity.findViewById(R.id.rv_device_list))
                            .getAdapter();
                    // Tells the current adapter, if any, that all of its items were removed; for
                    // example, 3 items give notifyItemRangeRemoved(0, 3).
                    if (adapter != null) {
                        RecyclerView.Adapter adapter2 = ((RecyclerView) deviceManagerActivity.findViewById(R.id.rv_device_list))
                                .getAdapter();
                        CommonUtil.checkNotNull(adapter2);
                        adapter.notifyItemRangeRemoved(0, adapter2.getItemCount());
                    }
                    ((TextView) deviceManagerActivity.findViewById(R.id.tv_device_count))
                            .setText(resDeviceList.getDeviceList().size() + "\ub300");
                    // Because the two literals differ, the color always comes from ThemeHelper's
                    // main color and never from the main_color resource.
                    int textColor = CommonUtil.equalsNullable("standard", "eink") ? ContextCompat.getColor(deviceManagerActivity, R.color.main_color)
                            : ThemeHelper.getMainColorInt();
                    ((TextView) deviceManagerActivity.findViewById(R.id.tv_device_count)).setTextColor(textColor);
                    // Only a non-empty list installs a new layout manager and DeviceAdapter; an
                    // empty list leaves the old adapter in place after the removal notice above.
                    if (resDeviceList.getDeviceList().size() > 0) {
                        if ((RecyclerView) deviceManagerActivity.findViewById(R.id.rv_device_list) != null) {
                            RecyclerView recyclerView = (RecyclerView) deviceManagerActivity.findViewById(R.id.rv_device_list);
                            Context context = recyclerView.getContext();
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(deviceManagerActivity.new DeviceAdapter());
                        }
                        RecyclerView.Adapter adapter3 = ((RecyclerView) deviceManagerActivity.findViewById(R.id.rv_device_list))
                                .getAdapter();
                        if (adapter3 != null) {
                            adapter3.notifyDataSetChanged();
                        }
                    }
                    // The progress views are removed whether or not devices were found.
                    ViewGroup viewGroup = (ViewGroup) deviceManagerActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (iterator.hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt == null || !CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            continue;
                        }
                        viewGroup.removeView(childAt);
                    }
                    return;
                }
            default:
                {
                    // Remaining types: an annotation event makes the annotation fragment reload
                    // its list for the current tab.
                    EpubAnnotationFragment epubAnnotationFragment = (EpubAnnotationFragment) this.target;
                    AnnotationEvent annotationEvent = (AnnotationEvent) obj;
                    int tabIndex = EpubAnnotationFragment.DEFAULT_TAB_INDEX;
                    CommonUtil.checkParameterNotNull(epubAnnotationFragment, "this$0");
                    CommonUtil.checkParameterNotNull(annotationEvent, "it");
                    int tabType = epubAnnotationFragment.getTabType();
                    NoteListViewModel noteListViewModel;
                    // Tab 0..3 maps to annotation type 1..4
                    if (tabType != 0) {
                        if (tabType != 1) {
                            if (tabType != 2) {
                                if (tabType == 3) {
                                    noteListViewModel = epubAnnotationFragment.annotationViewModel;
                                    if (noteListViewModel == null) {
                                        CommonUtil.throwLateinitError("annotationViewModel");
                                        throw null;
                                    }
                                    noteListViewModel.setAnnotationType(annotationType);
                                }
                            } else {
                                noteListViewModel = epubAnnotationFragment.annotationViewModel;
                                if (noteListViewModel == null) {
                                    CommonUtil.throwLateinitError("annotationViewModel");
                                    throw null;
                                }
                                annotationType = 3;
                                noteListViewModel.setAnnotationType(annotationType);
                            }
                        } else {
                            noteListViewModel = epubAnnotationFragment.annotationViewModel;
                            if (noteListViewModel == null) {
                                CommonUtil.throwLateinitError("annotationViewModel");
                                throw null;
                            }
                            annotationType = 2;
                            noteListViewModel.setAnnotationType(annotationType);
                        }
                    } else {
                        noteListViewModel = epubAnnotationFragment.annotationViewModel;
                        if (noteListViewModel == null) {
                            CommonUtil.throwLateinitError("annotationViewModel");
                            throw null;
                        }
                        annotationType = 1;
                        noteListViewModel.setAnnotationType(annotationType);
                    }
                    EpubAnnotationFragment.AnnotationAdapter annotationAdapter = epubAnnotationFragment.adapter;
                    if (annotationAdapter == null) {
                        CommonUtil.throwLateinitError("adapter");
                        throw null;
                    }
                    AnnotationViewModelBase annotationViewModelBase = epubAnnotationFragment.annotationViewModel;
                    if (annotationViewModelBase == null) {
                        CommonUtil.throwLateinitError("annotationViewModel");
                        throw null;
                    }
                    // The adapter gets a new list copied from the view model's items, and a null
                    // items list gives an empty one.
                    ArrayList arrayList = new ArrayList<>();
                    List items = annotationViewModelBase.items;
                    if (items != null) {
                        arrayList.addAll(items);
                    }
                    annotationAdapter.setItems(arrayList);
                    // The empty view is updated after the adapter gets its items and before the
                    // adapter is notified, and the selection buttons are updated last.
                    epubAnnotationFragment.updateEmptyView();
                    RecyclerView.Adapter adapter = epubAnnotationFragment.adapter;
                    if (adapter == null) {
                        CommonUtil.throwLateinitError("adapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    epubAnnotationFragment.updateSelectionButtons();
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the given throwable is thrown
        // unchanged, while the compiler treats the checked type as unchecked here.
        throw (T) thrown;
    }
}
