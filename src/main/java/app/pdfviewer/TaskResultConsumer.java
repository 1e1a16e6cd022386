/*
 * One RxJava Consumer with two behaviors, picked by kind, which each constructor fixes. Kind 0
 * handles a note-deletion result with the same steps as DeleteErrorConsumer: remove the first
 * annotation with the note's code, notify, run the type-specific update and message, then invoke
 * the callback. Kind 1 replaces every stored Category in Realm with the received list and tells
 * the activity the categories are loaded. It then sets a renew preference unless flag is true.
 * owner, target and callback hold different types for each kind, and accept casts them back to
 * match.
 */
package app.pdfviewer;

import android.view.View;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.util.List;

import app.bdb.model.BdbNote;
import app.data.AppPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.model.AppSingletons;
import app.realm.sync.EventBusHolder;
import io.reactivex.functions.Consumer;
import app.reading.notes.ReadingNoteMapper;

public final class TaskResultConsumer implements Consumer {
    /**
     * Set to 0 by the note constructor and 1 by the activity constructor; accept sends any nonzero
     * kind to the category branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    /**
     * Holds a Function0 in kind 0 but the date String in kind 1.
     */
    public final Object callback;
    /**
     * Kind 0 passes it to updateFlags for bookmarks; kind 1 reads it as forceUseDefault.
     */
    public final boolean flag;

    public TaskResultConsumer(PdfViewModel pdfViewModel, BdbNote bdbNote, boolean flag, Function0 nullaryFunction) {
        this.kind = 0;
        this.owner = pdfViewModel;
        this.target = bdbNote;
        this.flag = flag;
        this.callback = nullaryFunction;
    }

    public TaskResultConsumer(MainActivity mainActivity, String token, String date, boolean flag) {
        this.kind = 1;
        this.owner = mainActivity;
        this.target = token;
        this.callback = date;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                final PdfViewModel viewModel = (PdfViewModel) this.owner;
                final BdbNote note = (BdbNote) this.target;
                final boolean flag = this.flag;
                final Function0 callback = (Function0) this.callback;
                // The Pair's contents are never read; only its non-null check applies.
                final Pair pair = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "$note");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "it");
                Object comparison = null;
                // Matches by code and stops at the first hit, so later duplicates stay in the
                // list.
                for (final Object comparisonItem : viewModel.mutableAnnotations) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((BdbNote) comparisonItem).code, note.code)) {
                        comparison = comparisonItem;
                        break;
                    }
                }
                final BdbNote comparisonResult = (BdbNote) comparison;
                if (comparisonResult != null) {
                    viewModel.mutableAnnotations.remove(comparisonResult);
                }
                // Runs even when no annotation matched.
                viewModel.notifyAnnotationsChanged();
                int noteType = note.type;
                // Type 0 updates the flags. Type 3 removes the page's stroke entry and redraws the
                // layout view. Type 2 resets the flags with false. Other types only notify and
                // call back.
                if (noteType == 0) {
                    PdfViewModel.updateFlags$default(viewModel, flag, false, 2, null);
                    viewModel.messageEvent.postValue(new Pair<>("책갈피가 삭제되었습니다.", false));
                } else if (noteType == 3) {
                    viewModel.hashMapOfStrokeComparisonBeans.remove(Integer.valueOf(note.page));
                    View view = viewModel.pdfLayoutView;
                    if (view != null) {
                        view.invalidate();
                    }
                    viewModel.messageEvent.postValue(new Pair<>("필기가 삭제되었습니다.", false));
                } else if (noteType == 2) {
                    PdfViewModel.updateFlags$default(viewModel, false, false, 3, null);
                    viewModel.messageEvent.postValue(new Pair<>("메모가 삭제되었습니다.", false));
                }
                // Invoked on every kind-0 path.
                callback.invoke();
                return;
            default:
                final MainActivity activity = (MainActivity) this.owner;
                final String token = (String) this.target;
                final String date = (String) this.callback;
                final boolean forceUseDefault = this.flag;
                // A value of any other type makes this cast throw ClassCastException.
                final HomeAPI.CategoryList categoryList = (HomeAPI.CategoryList) obj;
                int defaultValue = MainActivity.DEFAULT_RESULT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "$token");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryList, "it");
                // A null or empty list changes nothing in Realm, but onCategoriesLoaded below
                // still runs.
                if (categoryList.getCategorys() != null) {
                    List<Category> categoryList1 = categoryList.getCategorys();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(categoryList1);
                    if (categoryList1.size() > 0) {
                        AppSingletons singletons = AppSingletons.INSTANCE;
                        ReadingNoteMapper store = AppSingletons.preferenceStore;
                        EventBusHolder realmManager = EventBusHolder.INSTANCE;
                        // Without a Realm, this delete is skipped.
                        Realm realm = EventBusHolder.getRealmOrNull();
                        // Remove the stored categories in one transaction
                        if (realm != null) {
                            try {
                                realm.beginTransaction();
                                try {
                                    // Removes all stored categories before inserting, so any
                                    // category missing from the new list disappears.
                                    realm.where(Category.class).findAll().deleteAllFromRealm();
                                    realm.commitTransaction();
                                } catch (Throwable e) {
                                    // On failure, the open transaction is cancelled and the error
                                    // rethrown. The outer catch swallows Exception subclasses, so
                                    // the insert step still runs, while an Error propagates out of
                                    // accept.
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    } else {
                                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                                    }
                                    throw e;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        AppSingletons singletons2 = AppSingletons.INSTANCE;
                        ReadingNoteMapper store2 = AppSingletons.preferenceStore;
                        List<Category> categoryList2 = categoryList.getCategorys();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(categoryList2);
                        EventBusHolder realmManager2 = EventBusHolder.INSTANCE;
                        // The Realm is fetched again, and a null here skips only the insert.
                        Realm realm2 = EventBusHolder.getRealmOrNull();
                        // Store the received categories in one transaction
                        if (realm2 != null) {
                            try {
                                realm2.beginTransaction();
                                try {
                                    // insertOrUpdate writes each category, replacing stored rows
                                    // that share its primary key.
                                    realm2.insertOrUpdate(categoryList2);
                                    realm2.commitTransaction();
                                } catch (Throwable e) {
                                    // Same cancel-and-swallow handling as the delete step.
                                    if (realm2.isInTransaction()) {
                                        realm2.cancelTransaction();
                                    } else {
                                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                                    }
                                    throw e;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Reached whether or not Realm was changed.
                activity.onCategoriesLoaded(token, date);
                // With forceUseDefault false, KEY_CATEGORY_RENEW is set to true; with true,
                // nothing is stored.
                if (!forceUseDefault) {
                    AppPreferences.instance.putBoolean2("KEY_CATEGORY_RENEW", true);
                    return;
                }
                return;
        }
    }
}
