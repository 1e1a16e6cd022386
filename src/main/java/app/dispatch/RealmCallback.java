/*
 * Packs a kind selector with two untyped slots, target and extra, so one class can act as a Realm
 * transaction, an RxJava Consumer or an RxJava Action for several screens. execute and accept
 * switch on kind and cast target and extra to the types each branch needs, so a wrong pairing
 * fails with ClassCastException when the callback fires, not when it is built. run ignores kind.
 * The transaction branches write read books and notes to Realm, and the consumer branches update
 * view models, lists and screens after a result arrives.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import app.click.UiAction;
import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.CurrentDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.book.list.ReportListAdapter;


import app.db.ReadBookModel;

import app.reader.RealmHelper;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import app.bdb.model.BdbNote;

import kotlin.Pair;

import app.home2.HomeBooksViewModel;

import app.listeners.BaseViewerViewModel;

public final class RealmCallback implements Consumer, Action, Realm.Transaction {

    /**
     * execute handles 2 and treats every other value as note replacement; accept handles 0, 4 and
     * 5 and treats every other value as the settings branch.
     */
    public final int kind;

    public final Object target;

    public final Object extra;

    public RealmCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        switch (this.kind) {
            case 2:
                ReadBookModel readBookModel = (ReadBookModel) this.target;
                ReadBook readBook = (ReadBook) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBookModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBook, "$newBook");
                String bookcode = readBook.getBookcode();
                // The new book must carry a bookcode; a null one throws before the lookup.
                kotlin.jvm.internal.Intrinsics.checkNotNull(bookcode);
                ReadBook findReadBook = readBookModel.findReadBook(bookcode);
                // When a stored book with the same bookcode exists, it is updated from the new one
                // and written back; otherwise the new book itself is inserted.
                if (findReadBook != null) {
                    findReadBook.update(readBook);
                    realm.insertOrUpdate(findReadBook);
                    return;
                }
                // Only the insert path stamps updatedate here, using the same pattern to read the
                // clock and to format it.
                Date date = CurrentDate.now("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = simpleDateFormat.format(date);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
                readBook.setUpdatedate(format);
                realm.insertOrUpdate(readBook);
                return;
            default:
                String str2 = (String) this.target;
                List list = (List) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$bookCode");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$list");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "r");
                RealmQuery where2 = realm.where(Note.class);
                // Deletes every Note of this book before inserting the list; the reverse order
                // would delete the new notes too, since they share the bookcode. An empty list
                // leaves the book with no notes.
                where2.equalTo("bookcode", str2).findAll().deleteAllFromRealm();
                realm.insertOrUpdate(list);
                return;
        }
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ComicViewModel comicViewModel = (ComicViewModel) this.target;
                BdbNote note = (BdbNote) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comicViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "$note");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Pair) obj, "it");
                // The Pair is only null-checked; the note from extra is added to the comic view.
                // ResultHandler kind 0 adds the same note on error, so it is added either way.
                comicViewModel.addAnnotation(note);
                return;
            case 4:
                HomeBooksViewModel homeBooksViewModel = (HomeBooksViewModel) this.target;
                Function1 function1 = (Function1) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeBooksViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ResEventService) obj, "it");
                // The loading flag is set to FALSE here before the success result is delivered.
                // ResultHandler kind 2 also sets FALSE.
                homeBooksViewModel.mutableLoading.setValue(Boolean.FALSE);
                // Success is reported here with the same value ResultHandler kind 2 reports on
                // error.
                function1.invoke(HomeBooksViewModel.HomeResult.HomeResultSuccess.INSTANCE);
                return;
            case 5:
                LoungeBookDiscussionListActivity loungeBookDiscussionListActivity = (LoungeBookDiscussionListActivity) this.target;
                UiAction uiAction = (UiAction) this.extra;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loungeBookDiscussionListActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiAction, "$clicked");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readingNoteBookList, "it");
                // The toast is shown before the adapter is checked, so it appears even when the
                // branch then throws.
                Toast.makeText(loungeBookDiscussionListActivity, loungeBookDiscussionListActivity.getString(R.string.lr_alert_007), 0).show();
                ReportListAdapter reportListAdapter = loungeBookDiscussionListActivity.adapter;
                if (reportListAdapter != null) {
                    // The clicked action must be a ReportSubmitted; any other UiAction throws
                    // ClassCastException.
                    Report report = ((UiAction.ReportSubmitted) uiAction).report;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(report, "Item");
                    // The submitted report leaves the adapter and the selection is cleared before
                    // the count is shown.
                    reportListAdapter.items.remove(report);
                    reportListAdapter.notifyDataSetChanged();
                    loungeBookDiscussionListActivity.selectedReport = null;
                    Integer total = readingNoteBookList.getTotal();
                    // Only a server total of exactly 0 shows the empty state. A null or other
                    // total updates the count label, and only when onlyUserMode is N. For example,
                    // a total of 5 with two local items left shows 2, because the label uses the
                    // adapter size and not the server total.
                    if (total != null && total.intValue() == 0) {
                        loungeBookDiscussionListActivity.showEmptyState();
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(loungeBookDiscussionListActivity.onlyUserMode, "N")) {
                        TextView textView = (TextView) loungeBookDiscussionListActivity.findViewById(R.id.tv_book_discussion_cnt);
                        ReportListAdapter reportListAdapter2 = loungeBookDiscussionListActivity.adapter;
                        if (reportListAdapter2 != null) {
                            textView.setText(String.valueOf(reportListAdapter2.items.size()));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
                            throw null;
                        }
                    }
                    // Removes every child tagged progress_2312731 from the content view, scanning
                    // from the highest index so removals skip none.
                    ViewGroup viewGroup = (ViewGroup) loungeBookDiscussionListActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator it = kotlin.ranges.RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (it.hasNext()) {
                        View childAt = viewGroup.getChildAt(((kotlin.collections.IntIterator) it).nextInt());
                        if (childAt != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                    return;
                }
                // Reached only when the adapter is null.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
                throw null;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                DialogInterface dialogInterface = (DialogInterface) this.extra;
                int i = SettingActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "$dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                // The Boolean value is ignored; any result hands the dialog to
                // showLogoutAndRestart.
                settingActivity.showLogoutAndRestart(dialogInterface);
                throw null;
        }
    }

    /**
     * Ignores kind. When used as a Task, target must be a BaseViewerViewModel and extra a
     * Function1.
     */
    @Override // io.reactivex.functions.Action
    public void run() {
        BaseViewerViewModel baseViewerViewModel = (BaseViewerViewModel) this.target;
        Function1 function1 = (Function1) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewerViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$callback");
        // Passes the callback on; ResultHandler kind 1 makes the same call on error.
        baseViewerViewModel.loadAnnotations(function1);
    }
}
