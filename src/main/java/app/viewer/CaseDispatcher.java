/*
 * Routes many unrelated callbacks through one object. Each instance holds a target and an integer
 * kind, and each interface method casts the target to the type that its branch needs. apply,
 * onScrollChange and accept choose a branch by kind; onRefresh, execute and test ignore kind and
 * have one body each. Most accept branches bind a server response or an error to a screen and then
 * remove the child tagged "progress_2312731" from the window's content view. A kind paired with a
 * target of the wrong type fails with a ClassCastException on the first cast.
 */
package app.viewer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.config.AppGlobals;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.library.BookListFragment;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import com.evdator.ebook.ui.home.SeriesBookListActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import com.google.android.material.datepicker.DateTextHelper;
import app.databinding.ActivityNoticeListBinding;
import app.databinding.ScrollListBinding;

import io.realm.RealmQuery;

import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import app.book.list.ReportListAdapter;
import app.bdb.model.BdbNote;
import ui.viewer.listeners.ShareDialogFragment;
import app.epub.viewer.EpubViewModel;
import app.readingtime.BookInfo;
import views.ChildIndices;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatches interface-callback cases that share a kind to inline implementations.
 */
public final class CaseDispatcher implements io.reactivex.functions.Consumer<Object>, io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Predicate<Object>, io.realm.Realm.Transaction, NestedScrollView.OnScrollChangeListener,
        CustomSwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch inside apply, onScrollChange and accept; a kind that no case names falls
     * through to that method's default branch.
     */
    public final int kind;
    /**
     * Holds the object that each branch casts and acts on, such as an activity, a fragment, a view
     * model, a Kotlin function, a User or an API, depending on the callback.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatch between target and kind only shows
     * up when a callback runs.
     */
    public CaseDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 tags notes with the book id.
     */
    @Override
    public Object apply(Object input) {
        // Every kind except 0 returns null, so only kind 0 has a result that a downstream Rx step
        // can use.
        switch (kind) {
            case 0: {
                // The input must be a Pair whose first value is a LastReadBook and whose second
                // value is a list of BdbNote. For example, with two notes and bookCode "B1", both
                // notes carry "B1" before the upload below.
                BookInfo bookInfo = (BookInfo) target;
                Pair pair = (Pair) input;
                LastReadBook lastRead = (LastReadBook) pair.getFirst();
                List notes = (List) pair.getSecond();
                Iterator iterator = notes.iterator();

                while (iterator.hasNext()) {
                    ((BdbNote) iterator.next()).setBookcode(bookInfo.bookCode);
                }

                // The upload runs after the loop, so it receives notes that are already tagged. An
                // empty list skips the loop and is still passed on.
                AppGlobals.bdbListener.uploadNotes(bookInfo.bookCode, notes);
                // Passes on the same list object that was changed in place, paired with the
                // unchanged last-read entry.
                return new Pair<>(lastRead, notes);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Visibility values follow Android's View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is
        // GONE.
        switch (kind) {
            case 5: {
                SeriesBookListActivity activity = (SeriesBookListActivity) target;
                ScrollListBinding binding = activity.binding;
                ImageView view = binding.headerImage;
                int visibility = 0;
                // The threshold is inclusive: at scrollY 100 the header image is GONE, and at 101
                // it is VISIBLE.
                if (scrollY <= 100) {
                    visibility = 8;
                }

                view.setVisibility(visibility);
                break;
            }
            default: {
                LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) target;
                // The go-to-top button changes only while private_area is not VISIBLE. While that
                // area shows, the button keeps its current state, whatever the scroll position.
                if (activity.findViewById(com.evdator.aladin.R.id.private_area).getVisibility() != 0) {
                    ImageView view = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_goto_top);
                    view.setVisibility(scrollY <= 100 ? 8 : 0);
                }
                break;
            }
        }

    }

    @Override
    public void onRefresh() {
        app.home.BaseHomeFragment fragment = (app.home.BaseHomeFragment) target;
        // Asks the category view model to load its books again each time the swipe-refresh gesture
        // fires.
        fragment.getCategoryViewModel().loadBooks(true);
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // Replaces the stored users with this one. When the transaction is run through Realm's
        // executeTransaction, the delete and the insert commit or roll back together.
        User user = (User) target;
        // Deletes every stored User before the insert, so a user from an earlier session does not
        // remain next to the new one.
        realm.where(User.class).findAll().deleteAllFromRealm();
        HashMap<io.realm.RealmModel, Long> cache = new HashMap<>();
        realm.insertOrUpdate(user);
    }

    @Override
    public void accept(Object input) {
        switch (kind) {
            case 1: {
                // Whatever the error, the target function is called with null, so its caller sees
                // the sync as finished.
                Function1 syncManager = (Function1) target;
                Throwable error = (Throwable) input;
                String msg = "onSyncFinished error: " + error.getMessage();
                syncManager.invoke(null);
                break;
            }
            case 7: {
                BookReportDetailActivity activity = (BookReportDetailActivity) target;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) input;
                // The response must hold at least one report; an empty list throws
                // IndexOutOfBoundsException here, before any view changes.
                activity.report = (Report) readingNoteBookList.getReports().get(0);
                String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
                // Saves the image base URL only when it is non-null and not blank. The preference
                // gets the value read back from LibrarySync after the setter runs.
                if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                    app.image.LibrarySync.setImageBaseUrl(imageBaseUrl);
                    app.data.AppPreferences.putString2("KEY_IMAGEBASE_URL", app.image.LibrarySync.imageBaseUrl);
                }

                TextView titleView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_bookreport_title);
                titleView.setText(activity.report.getTitle());
                // An open report ("Y") hides the private icon with INVISIBLE, so its space in the
                // layout is kept, and stores button id 0; any other value shows the icon and
                // stores 1.
                if (Intrinsics.areEqual(activity.report.getIsopen(), "Y")) {
                    activity.privateStatusButtonId = 0;
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_private)).setVisibility(4);
                } else {
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_private)).setVisibility(0);
                    activity.privateStatusButtonId = 1;
                }

                // The owner of the report sees the full id, the time area and the ellipsis menu;
                // every other user sees a masked id and no time area.
                if (Intrinsics.areEqual(activity.userId, activity.report.getUserid())) {
                    ((LinearLayout) activity.findViewById(com.evdator.aladin.R.id.ll_time_area)).setVisibility(0);
                    ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId)).setVisibility(0);
                    ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId)).setText(activity.userId);
                    TextView dateView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_date);
                    String regDate = activity.report.getRegdate();
                    // checkNotNull throws a NullPointerException when regdate is null, so the
                    // owner branch needs a registration date.
                    Intrinsics.checkNotNull(regDate);
                    dateView.setText(DateTextHelper.reformat(regDate, "yyyy.MM.dd"));
                    TextView timeView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_time);
                    String regTime = activity.report.getRegdate();
                    Intrinsics.checkNotNull(regTime);
                    timeView.setText(DateTextHelper.reformat(regTime, "HH:mm"));
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_bookreport_ellipsis)).setVisibility(0);
                } else {
                    ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId)).setVisibility(0);
                    ((LinearLayout) activity.findViewById(com.evdator.aladin.R.id.ll_time_area)).setVisibility(8);
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_bookreport_ellipsis)).setVisibility(8);
                    // maskCount decides how many asterisks follow the first character. For
                    // example, userid "reader" with a count of 3 shows "r***".
                    int maskLength = binding.MaskHelper.maskCount(activity.report, 1);
                    TextView userIdView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId);
                    String userid = activity.report.getUserid();
                    String initial = null;
                    if (userid != null) {
                        initial = userid.substring(0, 1);
                    }

                    // show only the first character of another user's id, mask the rest
                    userIdView.setText(initial);
                    // Each pass looks up tv_userId again and appends one asterisk; if the lookup
                    // returns null, the mask is skipped.
                    for (int i = 1; i <= maskLength; i++) {
                        TextView maskedView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId);
                        if (maskedView != null) {
                            maskedView.append("*");
                        }
                    }
                }

                TextView favoriteCountView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_favorite_cnt);
                app.callback.ReportViews.showLikes(activity.report, favoriteCountView);
                ImageView favoriteView;
                int favoriteIcon;
                // The filled icon needs both a positive value from ReportLikeReader and a positive
                // mycount; every other combination shows the empty icon.
                if (app.callback.ReportLikeReader.read(activity.report) > 0) {
                    if (activity.report.getMycount() > 0) {
                        favoriteView = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_favorite);
                        favoriteIcon = com.evdator.aladin.R.drawable.icon_favorite_on;
                    } else {
                        favoriteView = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_favorite);
                        favoriteIcon = com.evdator.aladin.R.drawable.icon_favorite_off;
                    }
                } else {
                    favoriteView = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_favorite);
                    favoriteIcon = com.evdator.aladin.R.drawable.icon_favorite_off;
                }
                favoriteView.setImageResource(favoriteIcon);

                // Wraps the report body as an HTML page with flag true and loads it with a null
                // base URL, as UTF-8 text/html.
                String content = com.google.gson.internal.HtmlPage.wrap(activity.report.getContent(), true);
                ((BookReportWebView) activity.findViewById(com.evdator.aladin.R.id.tv_bookreport_content)).loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                activity.findViewById(com.evdator.aladin.R.id.private_area).setVisibility(8);
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = ChildIndices.iterate(group, 0);

                // remove the progress overlay from the content view
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }

                break;
            }
            case 8: {
                ui.download.MainDownloadBookFragment fragment = (ui.download.MainDownloadBookFragment) target;
                Throwable error = (Throwable) input;
                // Hides the fragment's own progress bar (8 is GONE) before the window overlay is
                // removed.
                fragment.getBinding().progress.progressBar.setVisibility(8);
                // The overlay is removed only while the fragment is attached to an activity; once
                // detached, this step is skipped.
                if (fragment.getActivity() != null) {
                    Activity activity = fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = ChildIndices.iterate(group, 0);

                    // remove the progress overlay from the content view
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                }

                // The error reaches LibrarySync.handleError only when a context exists, so
                // requireContext cannot throw here.
                if (fragment.getContext() != null) {
                    app.image.LibrarySync.handleError(fragment.requireContext(), error);
                }
                break;
            }
            case 9: {
                ui.readbook.MainReadBookFragment fragment = (ui.readbook.MainReadBookFragment) target;
                HomeAPI.ReadBookList readBookList = (HomeAPI.ReadBookList) input;
                // Same image-base-URL rule as the report branches, with the value passed through
                // String.valueOf.
                String imageBaseUrl = readBookList.getImageBaseUrl();
                if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                    app.image.LibrarySync.setImageBaseUrl(String.valueOf(readBookList.getImageBaseUrl()));
                    app.data.AppPreferences.putString2("KEY_IMAGEBASE_URL", app.image.LibrarySync.imageBaseUrl);
                }

                // The synced rows are in Realm now: the list reloads from them, as the error path does.
                fragment.observeBookInfo();
                if (fragment.getActivity() != null) {
                    Activity activity = fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = ChildIndices.iterate(group, 0);

                    // remove the progress overlay from the content view
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                }

                break;
            }
            case 10: {
                ui.readbook.BaseReadBookViewModel viewModel = (ui.readbook.BaseReadBookViewModel) target;
                Throwable error = (Throwable) input;
                // A failed load only resets the loading flag to false; the error itself is not
                // passed on.
                viewModel.loadingState.setValue(Boolean.FALSE);
                break;
            }
            case 11: {
                Function1 callback = (Function1) target;
                Throwable error = (Throwable) input;
                // Wraps the error in a LoadFailed result so the callback receives the failure as a
                // value and does not get a thrown exception.
                callback.invoke(new app.notelist.ReadNoteViewModel.ReadNoteResult.LoadFailed(error));
                break;
            }
            case 12: {
                PurchaseSearchActivity activity = (PurchaseSearchActivity) target;
                Throwable error = (Throwable) input;
                // Lets the search screen react first, then removes the overlay from the host
                // activity's window, not from a window of this object.
                activity.onSearchError();
                ViewGroup group = (ViewGroup) activity.getHostActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = ChildIndices.iterate(group, 0);

                // remove the progress overlay from the content view
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }

                break;
            }
            case 13: {
                LoungeBookReportDetailActivity activity = (LoungeBookReportDetailActivity) target;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) input;
                // Needs at least one report, as in kind 7; the report's book must also be
                // non-null, or checkNotNull throws.
                activity.report = (Report) readingNoteBookList.getReports().get(0);
                TextView titleView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_title);
                ReadBook book = activity.report.getBook();
                Intrinsics.checkNotNull(book);
                titleView.setText(book.getTitle());
                ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_bookreport_title)).setText(activity.report.getTitle());
                int privateStatus;
                // Unlike kind 7, an open report hides the private icon with GONE, and the value
                // goes to privateStatus instead of privateStatusButtonId.
                if (Intrinsics.areEqual(activity.report.getIsopen(), "Y")) {
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_private)).setVisibility(8);
                    privateStatus = 0;
                } else {
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_private)).setVisibility(0);
                    privateStatus = 1;
                }
                activity.privateStatus = privateStatus;

                if (Intrinsics.areEqual(activity.userId, activity.report.getUserid())) {
                    ((LinearLayout) activity.findViewById(com.evdator.aladin.R.id.ll_time_area)).setVisibility(0);
                    ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId)).setVisibility(8);
                    TextView dateView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_date);
                    // bindBookReport is called twice: the first call, with the date pattern,
                    // returns the view that the second call, with the time pattern, fills. The
                    // second result is the ellipsis icon, which is then made visible.
                    TextView timeView = (TextView) app.callback.LoungeBookReportBinder.bindBookReport(activity.report, "yyyy.MM.dd", dateView, activity, com.evdator.aladin.R.id.tv_time);
                    ((ImageView) app.callback.LoungeBookReportBinder.bindBookReport(activity.report, "HH:mm", timeView, activity, com.evdator.aladin.R.id.iv_bookreport_ellipsis)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId)).setVisibility(0);
                    ((LinearLayout) activity.findViewById(com.evdator.aladin.R.id.ll_time_area)).setVisibility(8);
                    ((ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_bookreport_ellipsis)).setVisibility(8);
                    int maskLength = binding.MaskHelper.maskCount(activity.report, 1);
                    TextView userIdView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId);
                    String userid = activity.report.getUserid();
                    String initial = null;
                    if (userid != null) {
                        initial = userid.substring(0, 1);
                    }

                    // show only the first character of another user's id, mask the rest
                    userIdView.setText(initial);
                    for (int i = 1; i <= maskLength; i++) {
                        TextView maskedView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_userId);
                        if (maskedView != null) {
                            maskedView.append("*");
                        }
                    }
                }

                TextView favoriteCountView = (TextView) activity.findViewById(com.evdator.aladin.R.id.tv_favorite_cnt);
                app.callback.ReportViews.showLikes(activity.report, favoriteCountView);
                ImageView favoriteView;
                int favoriteIcon;
                // Both counts must be positive for the filled icon, the same rule as kind 7
                // written as one condition.
                if (app.callback.ReportLikeReader.read(activity.report) > 0 && activity.report.getMycount() > 0) {
                    favoriteView = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_favorite);
                    favoriteIcon = com.evdator.aladin.R.drawable.icon_favorite_on;
                } else {
                    favoriteView = (ImageView) activity.findViewById(com.evdator.aladin.R.id.iv_favorite);
                    favoriteIcon = com.evdator.aladin.R.drawable.icon_favorite_off;
                }
                favoriteView.setImageResource(favoriteIcon);

                WebView contentView = (WebView) activity.findViewById(com.evdator.aladin.R.id.tv_bookreport_content);
                String content = activity.report.getContent();
                // Here the page wrapper gets flag false, where kind 7 passes true.
                contentView.loadDataWithBaseURL(null, com.google.gson.internal.HtmlPage.wrap(content, false), "text/html", "utf-8", null);
                activity.findViewById(com.evdator.aladin.R.id.private_area).setVisibility(8);
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = ChildIndices.iterate(group, 0);

                // remove the progress overlay from the content view
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                break;
            }
            case 14: {
                LoungeBookReportListActivity activity = (LoungeBookReportListActivity) target;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) input;
                // Stores the first report and later hands that report to the adapter, so an empty
                // report list throws before anything is bound.
                activity.report = (Report) readingNoteBookList.getReports().get(0);
                String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
                if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                    app.image.LibrarySync.setImageBaseUrl(imageBaseUrl);
                    app.data.AppPreferences.putString2("KEY_IMAGEBASE_URL", app.image.LibrarySync.imageBaseUrl);
                }

                // Any isopen value other than "Y", null included, counts as private (1), and the
                // radio group checks rb_close; only "Y" gives 0 and rb_open.
                activity.checkedPrivateStatus = !Intrinsics.areEqual(activity.report.getIsopen(), "Y") ? 1 : 0;
                ((RadioGroup) activity.findViewById(com.evdator.aladin.R.id.rg_private_status)).check(activity.checkedPrivateStatus == 0 ? com.evdator.aladin.R.id.rb_open : com.evdator.aladin.R.id.rb_close);
                String isopen = activity.report.getIsopen();

                // Only "Y" and "N" select a button here; any other value, null included, keeps
                // the button chosen from the status above.
                if (Intrinsics.areEqual(isopen, "Y")) {
                    ((RadioButton) activity.findViewById(com.evdator.aladin.R.id.rb_open)).setChecked(true);
                } else if (Intrinsics.areEqual(isopen, "N")) {
                    ((RadioButton) activity.findViewById(com.evdator.aladin.R.id.rb_close)).setChecked(true);
                }

                app.book.list.ReportListAdapter adapter = activity.adapter;
                // The adapter receives the same first report that is stored in report.
                adapter.updateItem((Report) readingNoteBookList.getReports().get(0));
                activity.findViewById(com.evdator.aladin.R.id.private_area).setVisibility(8);
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = ChildIndices.iterate(group, 0);

                // remove the progress overlay from the content view
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }

                break;
            }
            case 16: {
                NoticeListActivity activity = (NoticeListActivity) target;
                Throwable error = (Throwable) input;
                // Error handling here only clears the loading UI; the throwable is not shown or
                // logged.
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = ChildIndices.iterate(group, 0);

                // remove the progress overlay from the content view
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }

                ActivityNoticeListBinding binding = activity.binding;
                // Stops the swipe-refresh spinner after the overlay is gone, so neither loading
                // indicator stays on screen after a failed load.
                binding.refreshLayout.setRefreshing(false);
                break;
            }
            default: {
                // The input must be a Pair whose first value is a ShareTarget and whose second
                // value is the selected text as a String.
                EpubMainFragment fragment = (EpubMainFragment) target;
                Pair pair = (Pair) input;
                Object selected = pair.getSecond();
                Object shareType = pair.getFirst();
                // Share targets are compared by reference. A target that is neither TEXT nor IMAGE
                // starts nothing.
                if (shareType == ShareDialogFragment.ShareTarget.TEXT) {
                    String selectedText = (String) selected;
                    String format = fragment.getString(com.evdator.aladin.R.string.epub_share_text_form);
                    // Fills the epub_share_text_form resource with four values in order: the
                    // selected text, the book title, the writer and the app name.
                    String shareText = String.format(format, selectedText, ((EpubViewModel) fragment.getViewModel()).bookConfig.title,
                            ((EpubViewModel) fragment.getViewModel()).bookConfig.writer, fragment.getString(com.evdator.aladin.R.string.app_name));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.setType("text/plain");
                    fragment.startActivity(Intent.createChooser(intent, "\uacf5\uc720\ud558\uae30"));
                } else if (shareType == ShareDialogFragment.ShareTarget.IMAGE) {
                    // For image sharing, the raw text, title and author go to
                    // SharedByImageActivity as extras, which that screen reads under the three
                    // SHARE_ keys.
                    Intent intent = new Intent(fragment.getContext(), SharedByImageActivity.class);
                    intent.putExtra("SHARE_TEXT", (String) selected);
                    intent.putExtra("SHARE_TITLE", ((EpubViewModel) fragment.getViewModel()).bookConfig.title);
                    intent.putExtra("SHARE_AUTHOR", ((EpubViewModel) fragment.getViewModel()).bookConfig.writer);
                    fragment.startActivity(intent.setFlags(603979776));
                }
                break;
            }
        }

    }

    @Override
    public boolean test(Object it) throws Exception {
        API api = (API) target;
        // Returns the result of API.filterSearchResult for each search response, so only responses
        // for which that call returns true move on in the Rx chain.
        return API.filterSearchResult(api, (ResGetSearchList) it);
    }
}
