/*
 * Runs the bodies of several reactive and Realm callbacks from one object. apply() either copies a
 * downloaded stream to the client's download path or builds an encrypted password-change request.
 * execute() deletes search history rows for a key. accept() handles a sync error, removes deleted
 * notes, finishes a book deletion, or removes a submitted report from its list. Each branch first
 * null-checks its captured values and then casts obj to the type its pipeline emits. Several UI
 * branches end by removing child views that carry the same fixed progress tag from the content
 * root.
 */
package app.callback;




import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.click.UiAction;

import app.databinding.BaseMainBinding;

import app.epub.viewer.EpubViewModel;

import app.viewer.BookLoader;

import app.db.CommonUtil;

import app.model.AppSingletons;

import app.config.AppGlobals;

import app.config.AppSettings;

import app.bdb.model.BdbNote;

import app.readingtime.BookEntry;

import app.bookedit.listeners.SelectedBookSelector;



import app.book.list.ReportListAdapter;

import app.data.AppPreferences;

import app.deeplink.DeviceUtils;

import com.lanbevia.UnDrmAuthHelper;
import com.lanbevia.bookersencrypt.EvdatorEncrypt;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResSetReportUpdate;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One callback object serving several interfaces. kind picks the branch in apply() and accept(), and target
 * and extra hold captured values whose types depend on kind. A kind whose branch expects other
 * types fails with ClassCastException at the cast, not at construction.
 */
public final class MultiTaskCallback implements io.reactivex.functions.Function, io.reactivex.functions.Consumer, Realm.Transaction {
    /**
     * Set once in the constructor. apply() treats 0 as the download copy and every other value as
     * the password request; accept() handles 1, 2 and 4 and sends every other value to the report
     * branch.
     */
    public final int kind;
    /**
     * First captured value, such as the client, the current password, a loader, a list or an
     * activity, depending on kind.
     */
    public final Object target;
    /**
     * Second captured value. Its type likewise depends on kind and is only checked by the cast in
     * the chosen branch.
     */
    public final Object extra;

    /**
     * Argument order differs from field order: obj becomes target, obj2 becomes extra and i
     * becomes kind.
     */
    public MultiTaskCallback(Object obj, Object obj2, int i) {
        kind = i;
        target = obj;
        extra = obj2;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added in front of a
     * quote is not doubled again. For example, a"b becomes a\"b and a\b becomes a\\b. Other
     * characters pass through as they are.
     */
    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0: {
                UnDrmAuthHelper client = (UnDrmAuthHelper) target;
                BookEntry job = (BookEntry) extra;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                CommonUtil.checkParameterNotNull(client, "$client");
                CommonUtil.checkParameterNotNull(job, "$job");
                CommonUtil.checkParameterNotNull(pair2, "$dstr$fileSize$stream");
                // The pair's first carries the size as any Number and its second the open stream. The client must
                // already have a download path, checked before the stream is handed on.
                long longValue = ((Number) pair2.getFirst()).longValue();
                InputStream inputStream = (InputStream) pair2.getSecond();
                // The size, stream, path and job all go to copyStream, and whatever it returns
                // becomes this stage's mapped value.
                DownloadManager bdbModule = DownloadManager.INSTANCE;
                String downloadFilePath = client.getDownloadFilePath();
                CommonUtil.checkNotNull(downloadFilePath);
                return bdbModule.copyStream(longValue, inputStream, downloadFilePath, job);
            }
            // Password-change branch: target is the current password, extra is the new one, and
            // the emitted pair is only null-checked, never read.
            default: {
                String current = (String) target;
                String str = (String) extra;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                CommonUtil.checkParameterNotNull(current, "$current");
                CommonUtil.checkParameterNotNull(str, "$new");
                CommonUtil.checkParameterNotNull(pair2, "it");
                String cpCode = AppPreferences.getStringOrNull("KEY_CP_CODE");
                AppSingletons singletons = AppSingletons.INSTANCE;
                User auth = AppSingletons.versionStore.getCurrentUser();
                // String.valueOf turns a missing user, or a null stored code, into the text "null"
                // instead of failing, so the payload is still built.
                String uid = String.valueOf(auth == null ? null : auth.getUid());
                String uiscode = String.valueOf(cpCode);
                DeviceUtils deviceUtils = DeviceUtils.instance;
                // The passwords go through escapeJson so quotes or backslashes in them keep the
                // JSON valid; for example, a password ab"c is inserted as ab\"c.
                Pair encrypted = EvdatorEncrypt.aesEncode("{\"uid\":\"" + uid + "\",\"pwd\":\"" + escapeJson(current) + "\",\"uiscode\":\"" + uiscode + "\",\"dtype\":\"Android\",\"dname\":\"" + DeviceUtils.model + "\",\"did\":\"" + DeviceUtils.getDeviceId() + "\",\"ipaddr\":\" \",\"newpwd\":\"" + escapeJson(str) + "\"}");
                Object obj2 = encrypted.first;
                CommonUtil.checkNotNullWithMessage(obj2, "res.first");
                // aesEncode's pair must hold a Number first, read as an int, and a String second.
                // Both are checked non-null before ReqPwdChange is built from them.
                int intValue = ((Number) obj2).intValue();
                Object obj3 = encrypted.second;
                CommonUtil.checkNotNullWithMessage(obj3, "res.second");
                String value = (String) obj3;
                return new ReqPwdChange(intValue, value);
            }
        }
    }

    /**
     * Ignores kind. It uses the Realm captured as target, not the parameter, and deletes every
     * SearchHistory row whose pk equals the captured key. A key with no rows deletes nothing.
     */
    @Override
    public void execute(Realm realm) {
        Realm realm2 = (Realm) target;
        String pk = (String) extra;
        CommonUtil.checkParameterNotNull(realm2, "$realm");
        CommonUtil.checkParameterNotNull(pk, "$pk");
        realm2.where(SearchHistory.class).equalTo("pk", pk).findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            // Sync failure: the error message is formatted and the callback is invoked with null
            // in place of a result.
            case 1: {
                BookLoader this$0 = (BookLoader) target;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) extra;
                Throwable it = (Throwable) obj;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull(callback, "$callback");
                CommonUtil.checkParameterNotNull(it, "it");
                CommonUtil.formatMessage("onSyncFinished error: ", it.getMessage());
                callback.invoke((Object) null);
                return;
            }
            // Error path of a note deletion. For each note in delCodeList, every annotation with
            // the same id is removed from the settings listener and from the view model's list,
            // and then the note is dropped from delCodeList.
            case 2: {
                ArrayList delCodeList = (ArrayList) target;
                EpubViewModel this$02 = (EpubViewModel) extra;
                Throwable it2 = (Throwable) obj;
                CommonUtil.checkParameterNotNull(delCodeList, "$delCodeList");
                CommonUtil.checkParameterNotNull(this$02, "this$0");
                CommonUtil.checkParameterNotNull(it2, "it");
                // Iterator.remove() is used on both lists, so entries can be removed during
                // iteration without a ConcurrentModificationException.
                Iterator iter = delCodeList.iterator();
                CommonUtil.checkNotNullWithMessage(iter, "delCodeList.iterator()");
                while (iter.hasNext()) {
                    Object next = iter.next();
                    CommonUtil.checkNotNullWithMessage(next, "iter.next()");
                    BdbNote bdbNote = (BdbNote) next;
                    Iterator<BDBePubAnnotationItem> aIter = this$02.annotationItems.iterator();
                    CommonUtil.checkNotNullWithMessage(aIter, "mAnnotationList.iterator()");
                    while (aIter.hasNext()) {
                        // Ids are compared with a null-aware equality. A note whose id matches two
                        // annotations removes both.
                        if (CommonUtil.equalsNullable(bdbNote.id, aIter.next().AnnotationId)) {
                            AppSettings appSettings = AppGlobals.bdbListener;
                            if (appSettings == null) {
                                CommonUtil.throwLateinitError("bdbListener");
                                throw null;
                            }
                            String str = bdbNote.id;
                            CommonUtil.checkNotNull(str);
                            appSettings.removeNoteById(str);
                            aIter.remove();
                        }
                    }
                    // Each note is removed after its inner scan, so delCodeList is empty when the
                    // outer loop ends.
                    iter.remove();
                }
                return;
            }
            // Book deletion result: only a result of 0 deletes anything. Any other value returns
            // without touching the list or the screen.
            case 4: {
                kotlin.jvm.internal.Ref.ObjectRef bookcode = (kotlin.jvm.internal.Ref.ObjectRef) target;
                BookEditActivity this$03 = (BookEditActivity) extra;
                ResDonload it3 = (ResDonload) obj;
                int i = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(bookcode, "$bookcode");
                CommonUtil.checkParameterNotNull(this$03, "this$0");
                CommonUtil.checkParameterNotNull(it3, "it");
                if (it3.getResult() == 0) {
                    // bookcode holds one code or a comma-separated list. "A,B" deletes A and then
                    // B through the helper, while "A" goes to a single delete.
                    boolean z = StringsKt.indexOf((CharSequence) bookcode.element, ",", 0, false) != -1;
                    int i2 = 0;
                    if (z) {
                        for (String code : StringsKt.split((CharSequence) bookcode.element, new String[]{","}, false, 0)) {
                            AppSingletons singletons = AppSingletons.INSTANCE;
                            AppSingletons.userHelper.deleteMyBook(code);
                        }
                    } else {
                        AppSingletons singletons = AppSingletons.INSTANCE;
                        AppSingletons.userHelper.deleteMyBook((String) bookcode.element);
                    }
                    // Drops from bookList every entry that the selector predicate accepts, then
                    // resets the counter text to "0".
                    kotlin.collections.CollectionsKt.removeAll(this$03.bookList, SelectedBookSelector.INSTANCE);
                    BaseMainBinding baseMainBinding = this$03.binding;
                    if (baseMainBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    baseMainBinding.tvDate.setText("0");
                    // With books left, the view is redrawn in the current mode, progress views are
                    // removed and a short toast is shown. With none left, a result is set,
                    // progress views are removed and the activity finishes.
                    if (this$03.bookList.size() > 0) {
                        this$03.applyViewMode(this$03.viewMode);
                        BookEditActivity instance = this$03.editActivity;
                        if (instance == null) {
                            CommonUtil.throwLateinitError("instance");
                            throw null;
                        }
                        ViewGroup rootView = (ViewGroup) BookEditViews.findEditView(instance, android.R.id.content);
                        // Children are visited from last to first, so removing one does not shift
                        // the indices still to be visited. With 3 children, the order is 2, 1, 0.
                        Iterator it4 = RangesKt.downTo(rootView.getChildCount() - 1, i2).iterator();
                        while (it4.hasNext()) {
                            View indexOfChild = rootView.getChildAt(((IntIterator) it4).nextInt());
                            if (indexOfChild != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild.getTag())) {
                                rootView.removeView(indexOfChild);
                            }
                        }
                        Toast.makeText(this$03, "도서가 삭제 되었습니다.", 0).show();
                        return;
                    }
                    this$03.setResult(1000);
                    BookEditActivity instance2 = this$03.editActivity;
                    if (instance2 == null) {
                        CommonUtil.throwLateinitError("instance");
                        throw null;
                    }
                    ViewGroup rootView2 = (ViewGroup) BookEditViews.findEditView(instance2, android.R.id.content);
                    Iterator it5 = RangesKt.until(i2, rootView2.getChildCount()).iterator();
                    while (it5.hasNext()) {
                        View indexOfChild2 = rootView2.getChildAt(((IntIterator) it5).nextInt());
                        if (indexOfChild2 != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild2.getTag())) {
                            rootView2.removeView(indexOfChild2);
                        }
                    }
                    this$03.finish();
                    return;
                }
                return;
            }
            // Report submitted: shows the confirmation string, removes the report from the adapter
            // and refreshes the list, then updates the count and the empty state.
            default: {
                LoungeBookReportListActivity this$04 = (LoungeBookReportListActivity) target;
                UiAction clicked = (UiAction) extra;
                ResSetReportUpdate it6 = (ResSetReportUpdate) obj;
                int i3 = LoungeBookReportListActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                CommonUtil.checkParameterNotNull(clicked, "$clicked");
                CommonUtil.checkParameterNotNull(it6, "it");
                Toast.makeText(this$04, this$04.getString(com.evdator.aladin.R.string.lr_alert_002), 0).show();
                ReportListAdapter reportListAdapter = this$04.adapter;
                if (reportListAdapter == null) {
                    CommonUtil.throwLateinitError("pAdapter");
                    throw null;
                }
                // clicked must be a ReportSubmitted action, or this cast throws
                // ClassCastException.
                Report Item = ((UiAction.ReportSubmitted) clicked).report;
                CommonUtil.checkParameterNotNull(Item, "Item");
                reportListAdapter.items.remove(Item);
                reportListAdapter.notifyDataSetChanged();
                RecyclerView.Adapter adapter = this$04.adapter;
                if (adapter == null) {
                    CommonUtil.throwLateinitError("pAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                // The count row is made visible and set to the adapter's item count only when
                // checkedPrivateStatus is "N".
                if (CommonUtil.equalsNullable(this$04.checkedPrivateStatus, "N")) {
                    LinearLayout linearLayout = (LinearLayout) this$04.findViewById(com.evdator.aladin.R.id.ll_book_report_count);
                    linearLayout.setVisibility(0);
                    TextView textView = (TextView) this$04.findViewById(com.evdator.aladin.R.id.tv_book_report_cnt);
                    ReportListAdapter reportListAdapter2 = this$04.adapter;
                    if (reportListAdapter2 == null) {
                        CommonUtil.throwLateinitError("pAdapter");
                        throw null;
                    }
                    textView.setText(String.valueOf(reportListAdapter2.getItemCount()));
                }
                ReportListAdapter reportListAdapter3 = this$04.adapter;
                if (reportListAdapter3 == null) {
                    CommonUtil.throwLateinitError("pAdapter");
                    throw null;
                } else if (reportListAdapter3.getItemCount() < 1) {
                    this$04.showEmptyState();
                }
                ViewGroup rootView3 = (ViewGroup) this$04.getWindow().getDecorView().findViewById(android.R.id.content);
                // Removes tagged progress views from last child to first, as in the other
                // branches.
                Iterator it7 = RangesKt.downTo(rootView3.getChildCount() - 1, 0).iterator();
                while (it7.hasNext()) {
                    View indexOfChild3 = rootView3.getChildAt(((IntIterator) it7).nextInt());
                    if (indexOfChild3 != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild3.getTag())) {
                        rootView3.removeView(indexOfChild3);
                    }
                }
                return;
            }
        }
    }
}
