/*
 * Holds two untyped values and a kind so that one object can act as a Realm transaction or as an
 * RxJava consumer for several screens. execute() removes the CategorySelect row that matches a
 * type and a code. accept() does one of four things: it forwards a reading-time result code to a
 * callback, asks the main screen to reload its read-book list with a new token, handles a
 * book-deletion response on the edit screen, or hands the dialog to the settings screen to observe
 * login state after an error. The deletion branch updates the book list and removes the progress
 * overlays.
 */
package app.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import app.callback.RealmQueryHelper;
import app.databinding.BaseMainBinding;
import app.db.CommonUtil;
import app.model.AppSingletons;
import app.readingtime.UpdateReadingTime;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;

/**
 * What first and second hold depends on the kind and the method. execute() expects a type and a
 * code. accept() expects the per-kind pairs cast below.
 */
public final class CategoryAndProgressAction implements io.reactivex.functions.Consumer<Object>, io.realm.Realm.Transaction {

    /**
     * Selects the branch in accept(); execute() behaves the same for every kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CategoryAndProgressAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        CategorySelectType $type = (CategorySelectType) this.first;
        String $code = (String) this.second;

        CommonUtil.checkParameterNotNull((Object) $type, "$type");
        CommonUtil.checkParameterNotNull((Object) $code, "$code");
        CommonUtil.checkNotNullWithMessage((Object) realm, "realm");

        // The type filter uses the enum's string value with case-sensitive matching. The code
        // match is left to RealmQueryHelper.findFirstByField, and a null result means no row is
        // deleted.
        final RealmQuery<CategorySelect> q2 = realm.where(CategorySelect.class);
        final String value = $type.getValue();
        q2.equalTo("type", value, Case.SENSITIVE);
        final CategorySelect q = (CategorySelect) RealmQueryHelper.findFirstByField(realm, q2, "code", $code, 1);
        if (q != null) {
            q.deleteFromRealm();
        }
    }

    @Override
    public void accept(Object ths) {
        switch (kind) {
            case 0: {
                UpdateReadingTime $data = (UpdateReadingTime) this.first;
                kotlin.jvm.functions.Function1 $callback = (kotlin.jvm.functions.Function1) this.second;
                final ResSetReadingTimeUpdate ResSetProTocol = (ResSetReadingTimeUpdate) ths;
                CommonUtil.checkParameterNotNull((Object) $data, "$data");
                CommonUtil.checkParameterNotNull((Object) $callback, "$callback");
                CommonUtil.checkParameterNotNull((Object) ResSetProTocol, "it");
                kotlin.jvm.functions.Function1 invoke_0 = $callback;
                // The callback gets an empty string when isStart is false, and the server's
                // urtd_code as text when it is true; for example, code 42 becomes "42".
                String msgl = "";
                if ($data.isStart) {
                    msgl = String.valueOf(ResSetProTocol.getUrtd_code());
                }
                invoke_0.invoke(msgl);

                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) first;
                String utft = (String) second;
                String obj4 = (String) ths;
                CommonUtil.checkParameterNotNull((Object) activity, "this$0");
                CommonUtil.checkParameterNotNull((Object) utft, "$date");
                CommonUtil.checkParameterNotNull((Object) obj4, "newToken");
                // The emitted value is the new token and the date is the captured second value;
                // both go to loadReadBookList in that order.
                activity.loadReadBookList(obj4, utft);
                break;
            }
            case 3: {
                String bookcode = (String) first;
                BookEditActivity activity = (BookEditActivity) second;

                ResDonload cha3 = (ResDonload) ths;
                CommonUtil.checkParameterNotNull((Object) bookcode, "$bookcode");
                CommonUtil.checkParameterNotNull((Object) activity, "this$0");
                CommonUtil.checkParameterNotNull((Object) cha3, "it");
                // Only a result of 0 counts as a deletion; any other result goes straight to the
                // overlay removal after this block.
                if (cha3.getResult() == 0) {
                    // The book is removed from local storage first, then from the activity's
                    // in-memory list. selectedBook must be set, or checkNotNull throws.
                    AppSingletons.userHelper.deleteReadBook(bookcode);
                    List<? extends MyBook> list = activity.bookList;
                    MyBook selectedBook = activity.selectedBook;
                    CommonUtil.checkNotNull(selectedBook);
                    list.remove(selectedBook);
                    BaseMainBinding baseMainBinding = activity.binding;
                    // binding is a lateinit property; when it is unset a lateinit error is thrown
                    // and the rest of the handler does not run.
                    if (baseMainBinding == null) {
                        CommonUtil.throwLateinitError("binding");

                        throw null;
                    } else {
                        // tvDate shows the remaining book count; for example, 3 books minus the
                        // deleted one shows "2".
                        baseMainBinding.tvDate.setText(String.valueOf(activity.bookList.size()));
                        // When books remain, the view mode is reapplied and a toast confirms the
                        // deletion. When none remain, the activity sets result code 1000 and
                        // finishes.
                        if (activity.bookList.size() > 0) {
                            activity.applyViewMode(activity.viewMode);
                            final Activity instance1 = activity.editActivity;
                            if (instance1 != null) {
                                final View decorView = instance1.getWindow().getDecorView();
                                final ViewGroup viewGroup = (ViewGroup) decorView.findViewById(android.R.id.content);
                                final Iterator iterator = kotlin.ranges.RangesKt.until(0, ((ViewGroup) viewGroup).getChildCount()).iterator();
                                // Removes the progress overlays added to the content view
                                while (true) {
                                    final boolean hasNext = iterator.hasNext();
                                    if (!hasNext) {
                                        break;
                                    }
                                    final View child = ((ViewGroup) viewGroup).getChildAt(((kotlin.collections.IntIterator) iterator).nextInt());
                                    // A child is removed only when its tag equals the fixed
                                    // progress tag; null children and children with other tags are
                                    // kept.
                                    if (child != null && CommonUtil.equalsNullable((Object) "progress_2312731", child.getTag())) {
                                        ((ViewGroup) viewGroup).removeView(child);
                                    }
                                }
                                final Toast makeText = Toast.makeText(activity, "도서가 삭제 되었습니다.", Toast.LENGTH_SHORT);
                                makeText.show();
                            }
                            else {
                                // editActivity is also lateinit; when it is null, this throws and
                                // the toast is skipped.
                                CommonUtil.throwLateinitError("instance");
                                throw null;
                            }
                        }
                        else {
                            // The result code is set before finish() so that it is delivered when
                            // the activity finishes.
                            activity.setResult(1000);
                            final Activity instance2 = activity.editActivity;
                            if (instance2 != null) {
                                final View decorView2 = instance2.getWindow().getDecorView();
                                final ViewGroup viewGroup2 = (ViewGroup) decorView2.findViewById(android.R.id.content);
                                final Iterator iterator_0 = kotlin.ranges.RangesKt.until(0, ((ViewGroup) viewGroup2).getChildCount()).iterator();
                                while (true) {
                                    final boolean hasNext_0 = iterator_0.hasNext();
                                    if (!hasNext_0) {
                                        break;
                                    }
                                    final View child2 = ((ViewGroup) viewGroup2).getChildAt(((kotlin.collections.IntIterator) iterator_0).nextInt());
                                    if (child2 == null) {
                                        continue;
                                    }
                                    if (!CommonUtil.equalsNullable((Object) "progress_2312731", child2.getTag())) {
                                        continue;
                                    }
                                    ((ViewGroup) viewGroup2).removeView(child2);
                                }
                                activity.finish();
                            }
                            else {
                                CommonUtil.throwLateinitError("instance");
                                throw null;
                            }
                        }
                    }
                }
                // This pass runs for every response, including nonzero results and after both
                // branches above, so the overlays are cleared even when nothing was deleted.
                final Activity instance3 = activity.editActivity;
                if (instance3 != null) {
                    final View decorView3 = instance3.getWindow().getDecorView();
                    final ViewGroup viewGroup3 = (ViewGroup) decorView3.findViewById(android.R.id.content);

                    // This loop walks indices from the last child down to 0, so removing a child
                    // does not shift the indices still to be visited.
                    final Iterator iterator2 = kotlin.ranges.RangesKt.downTo(((ViewGroup) viewGroup3).getChildCount() - 1, 0).iterator();
                    while (true) {
                        final boolean hasNext2 = iterator2.hasNext();
                        if (!hasNext2) {
                            break;
                        }
                        final View child3 = ((ViewGroup) viewGroup3).getChildAt(((kotlin.collections.IntIterator) iterator2).nextInt());
                        if (child3 == null) {
                            continue;
                        }
                        if (!CommonUtil.equalsNullable((Object) "progress_2312731", child3.getTag())) {
                            continue;
                        }
                        ((ViewGroup) viewGroup3).removeView(child3);
                    }
                }
                else {
                    // The same lateinit check applies here: a missing editActivity throws before
                    // any overlay is removed.
                    CommonUtil.throwLateinitError("instance");
                    throw null;
                }
                break;
            }
            default: {
                // Any other kind, including 2, is the settings error handler. The Throwable is
                // only null-checked, and the captured dialog is passed to observeLoginState.
                SettingActivity activity = (SettingActivity) first;
                DialogInterface dialog = (DialogInterface) second;
                Throwable p0 = (Throwable) ths;
                CommonUtil.checkParameterNotNull((Object) activity, "this$0");
                CommonUtil.checkParameterNotNull((Object) p0, "it");

                CommonUtil.checkNotNullWithMessage((Object) dialog, "dialog");

                activity.observeLoginState(dialog);
                break;
            }
        }
    }
}
