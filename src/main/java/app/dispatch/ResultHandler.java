/*
 * Packs a kind selector and two untyped slots into one RxJava Consumer that several screens use
 * for success and error results. accept switches on kind and casts target, extra and the incoming
 * value to the types that branch expects, then updates a view model, list, screen or preference.
 * Kinds 0, 1, 2 and the default branch take a Throwable, while 3 and 4 take a
 * HomeAPI.ReadBookList. Error branches 0, 1 and 2 make the same calls as their RealmCallback
 * success counterparts, so the screen goes on the same way after either outcome.
 */
package app.dispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.SettingActivity;


import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import app.data.AppPreferences;


import app.databinding.BaseMainBinding;

import app.model.AppSingletons;

import app.image.LibrarySync;


import ui.readbook.MainReadBookFragment;


import io.reactivex.functions.Consumer;

import app.bdb.model.BdbNote;

import app.listeners.BaseViewerViewModel;

import app.home2.HomeBooksViewModel;

public final class ResultHandler implements Consumer {

    /**
     * 0 to 4 have their own branches; any other value, negatives included, takes the
     * SettingActivity branch.
     */
    public final int kind;

    public final Object target;

    public final Object extra;

    public ResultHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                ComicViewModel comicViewModel = (ComicViewModel) this.target;
                BdbNote note = (BdbNote) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comicViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "$note");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // On error the note is still added to the comic view, as RealmCallback kind 0 does
                // on success.
                comicViewModel.addAnnotation(note);
                return;
            case 1:
                BaseViewerViewModel baseViewerViewModel = (BaseViewerViewModel) this.target;
                Function1 function1 = (Function1) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewerViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // After an error the annotations are reloaded with the same callback, as
                // RealmCallback.run does.
                baseViewerViewModel.loadAnnotations(function1);
                return;
            case 2:
                HomeBooksViewModel homeBooksViewModel = (HomeBooksViewModel) this.target;
                Function1 function12 = (Function1) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeBooksViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // The loading flag is cleared and HomeResultSuccess is reported even on error, so
                // the callback receives the same value on success and on failure.
                homeBooksViewModel.mutableLoading.setValue(Boolean.FALSE);
                function12.invoke(HomeBooksViewModel.HomeResult.HomeResultSuccess.INSTANCE);
                return;
            case 3:
                String str = (String) this.target;
                BookEditActivity bookEditActivity = (BookEditActivity) this.extra;
                HomeAPI.ReadBookList readBookList = (HomeAPI.ReadBookList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$bookcode");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookEditActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBookList, "it");
                AppSingletons appSingletons = AppSingletons.INSTANCE;
                // The read book is deleted locally by bookcode first, then the selected book is
                // dropped from the screen list.
                AppSingletons.userHelper.deleteReadBook(str);
                // selectedBook must be set; a null one throws before the list changes.
                kotlin.jvm.internal.Intrinsics.checkNotNull(bookEditActivity.selectedBook);
                bookEditActivity.bookList.remove(bookEditActivity.selectedBook);
                BaseMainBinding baseMainBinding = bookEditActivity.binding;
                if (baseMainBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label shows the books left; three before deletion leaves 2.
                baseMainBinding.tvDate.setText(String.valueOf(bookEditActivity.bookList.size()));
                // With books left, the view mode is reapplied, the overlay removed and a toast
                // shown. With none left, result 1000 is set and the screen finishes.
                if (bookEditActivity.bookList.size() > 0) {
                    bookEditActivity.applyViewMode(bookEditActivity.viewMode);
                    Activity activity = bookEditActivity.editActivity;
                    // editActivity must be set in both paths; otherwise this throws after the book
                    // was already removed from the list.
                    if (activity != null) {
                        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        // Walked from the end, so a removal shifts no child still to be visited.
                        Iterator it = kotlin.ranges.RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                        while (it.hasNext()) {
                            View childAt = viewGroup.getChildAt(((kotlin.collections.IntIterator) it).nextInt());
                            if (childAt != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                                viewGroup.removeView(childAt);
                            }
                        }
                        Toast.makeText(bookEditActivity, "도서가 삭제 되었습니다.", 0).show();
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // The result code is set before finish so the caller receives it.
                bookEditActivity.setResult(1000);
                Activity activity2 = bookEditActivity.editActivity;
                if (activity2 != null) {
                    ViewGroup viewGroup2 = (ViewGroup) activity2.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator it2 = kotlin.ranges.RangesKt.downTo(viewGroup2.getChildCount() - 1, 0).iterator();
                    while (it2.hasNext()) {
                        View childAt2 = viewGroup2.getChildAt(((kotlin.collections.IntIterator) it2).nextInt());
                        if (childAt2 != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt2.getTag())) {
                            viewGroup2.removeView(childAt2);
                        }
                    }
                    bookEditActivity.finish();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            case 4:
                String str2 = (String) this.target;
                MainReadBookFragment mainReadBookFragment = (MainReadBookFragment) this.extra;
                HomeAPI.ReadBookList readBookList2 = (HomeAPI.ReadBookList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$syncDate");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainReadBookFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readBookList2, "it");
                LibrarySync.Companion companion = LibrarySync.Companion;
                AppPreferences appPreferences = AppPreferences.instance;
                // The sync date from target is stored first, whatever the response holds.
                appPreferences.putString2("KEY_READBOOK_LAST_SYNC_DATE", str2);
                // A null or blank image base URL keeps the stored one; otherwise LibrarySync and
                // the preference are both updated.
                if (readBookList2.getImageBaseUrl() != null && !kotlin.text.StringsKt.isBlank(readBookList2.getImageBaseUrl())) {
                    companion.setImageBaseUrl(String.valueOf(readBookList2.getImageBaseUrl()));
                    // The preference is written from LibrarySync.imageBaseUrl after the setter
                    // runs, so it stores what that setter kept.
                    appPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                }
                int i2 = MainReadBookFragment.ZERO;
                // Book info is observed before the overlay check, so it runs even when the
                // fragment has no activity.
                mainReadBookFragment.observeBookInfo();
                // If getActivity() is null, overlay removal is skipped and the callback returns quietly.
                if (mainReadBookFragment.getActivity() != null) {
                    Activity h = mainReadBookFragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(h);
                    ViewGroup viewGroup3 = (ViewGroup) h.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator it3 = kotlin.ranges.RangesKt.downTo(viewGroup3.getChildCount() - 1, 0).iterator();
                    while (it3.hasNext()) {
                        View childAt3 = viewGroup3.getChildAt(((kotlin.collections.IntIterator) it3).nextInt());
                        if (childAt3 != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt3.getTag())) {
                            viewGroup3.removeView(childAt3);
                        }
                    }
                    return;
                }
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                DialogInterface dialogInterface = (DialogInterface) this.extra;
                Throwable th = (Throwable) obj;
                int i3 = SettingActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "$dialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                // Any Throwable leads to the same logout-and-restart call as RealmCallback's
                // default branch, so success and failure end alike.
                settingActivity.showLogoutAndRestart(dialogInterface);
                throw null;
        }
    }
}
