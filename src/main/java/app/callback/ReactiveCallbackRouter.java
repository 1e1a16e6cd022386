/*
 * Adapts single captured values into reactive, Realm, listener and predicate callbacks. apply()
 * maps pipeline values: it pairs a client with a flag, saves download info and returns the license
 * text, sends login or password-change requests, copies a device list into the session cache, or
 * replaces stored blog articles. accept() reacts to results and errors, mostly by updating
 * screens, removing views with the progress tag and passing errors to a shared handler.
 * onSuccess() toggles an update row from Play update info, execute() blanks a book's download and
 * rental fields inside a transaction, and test() keeps only the event types a view model lists.
 */
package app.callback;

import com.evdator.ebook.api.API;



import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import android.app.Activity;
import android.app.PendingIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.BookDownloadTask;

import app.bookreport.BookReportFragment;
import app.bookreport.ReportViewModel;

import app.config.AppGlobals;
import app.config.AppSettings;

import app.data.AppPreferences;

import app.databinding.FilterOptionsBinding;

import app.db.CommonUtil;
import app.db.ReadBookModel;

import app.home.bookinfo.UpdateBookInfoActivity2;

import app.image.LibrarySync;

import app.login.LoginController;

import app.model.AppSingletons;
import app.model.DataType;

import app.notes.AnnotationViewModelBase;

import app.popup.PopupModel;

import app.readingtime.BookBase;
import app.readingtime.BookEntry;

import app.realm.sync.EventBusHolder;


import app.setting.BlogArtStore;
import app.setting.DeviceListStore;
import app.setting.PwdChangeController;

import com.lanbevia.UnDrmAuthHelper;
import com.evdator.ebook.api.Info;
import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.api.SearchList;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single-target counterpart of the multi-task callback. kind selects the branch in apply() and accept(),
 * while onSuccess(), execute() and test() ignore kind. The target's type must match what the selected
 * branch casts to.
 */
public final class ReactiveCallbackRouter implements io.reactivex.functions.Function, io.reactivex.functions.Consumer, Realm.Transaction, BookReportWebView.TextChangeListener, com.google.android.gms.tasks.OnSuccessListener, io.reactivex.functions.Predicate {
    /**
     * Chooses the branch in apply() (0, 2, 7, 14, 15, or default) and accept() (1, 5, 6, 8, 9, 11,
     * 12, or default).
     */
    public final int kind;
    /**
     * The single captured value. Each branch casts it to the type it expects.
     */
    public final Object target;

    /**
     * obj becomes target and i becomes kind.
     */
    public ReactiveCallbackRouter(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Pairs the captured client with the emitted flag, so the next stage receives both
            // together.
            case 0: {
                UnDrmAuthHelper client = (UnDrmAuthHelper) target;
                Boolean it = (Boolean) obj;
                CommonUtil.checkParameterNotNull(client, "$client");
                CommonUtil.checkParameterNotNull(it, "it");
                return new kotlin.Pair<>(client, it);
            }
            // Saves the response's info under the job's primary key inside a Realm transaction
            // when a Realm is available. With no Realm, or if the transaction throws, the save is
            // skipped and the license is still returned.
            case 2: {
                BookBase job = (BookEntry) target;
                ResDonload res = (ResDonload) obj;
                CommonUtil.checkParameterNotNull(job, "$job");
                CommonUtil.checkParameterNotNull(res, "res");
                AppSingletons singletons = AppSingletons.INSTANCE;
                ReadBookModel readBookModel = AppSingletons.userHelper;
                String str = job.primaryKey;
                Info info = res.getInfo();
                CommonUtil.checkParameterNotNull(str, "pk");
                CommonUtil.checkParameterNotNull(info, "info");
                EventBusHolder holder = EventBusHolder.INSTANCE;
                Realm realm = EventBusHolder.getRealmOrNull();
                if (realm != null) {
                    try {
                        realm.executeTransaction(new BookDownloadTask(readBookModel, str, info));
                    } catch (Exception e) {
                    }
                }
                // info was already checked non-null above. String.valueOf turns a null license
                // into the text "null".
                return String.valueOf(res.getInfo().getLicense());
            }
            // Wraps the request in a Single and passes it to requestLogin. A scalar result has its
            // value returned directly; any other source is adapted to an Observable.
            case 7: {
                LoginController this$0 = (LoginController) target;
                ReqEbookAppLogin req = (ReqEbookAppLogin) obj;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull(req, "req");
                io.reactivex.SingleSource requestWrapper = this$0.requestLogin(io.reactivex.Single.just(req));
                if (requestWrapper instanceof io.reactivex.internal.fuseable.ScalarCallable) {
                    return ((io.reactivex.internal.fuseable.ScalarCallable) requestWrapper).call();
                }
                return new io.reactivex.internal.operators.single.SingleToObservable<>(requestWrapper);
            }
            // Receives a ReqPwdChange, such as the one built by the password branch of
            // MultiTaskCallback, and returns API.Companion.request's result to the next stage.
            case 14: {
                PwdChangeController this$02 = (PwdChangeController) target;
                ReqPwdChange it2 = (ReqPwdChange) obj;
                CommonUtil.checkParameterNotNull(this$02, "this$0");
                CommonUtil.checkParameterNotNull(it2, "it");
                return API.Companion.request((Object) it2);
            }
            // Copies each device's id, name, OS and registration date into a new Device tagged
            // with the user code. It saves the copies to the session cache, calls loadDevices, and
            // passes the response on unchanged.
            case 15: {
                DeviceListStore this$03 = (DeviceListStore) target;
                ResDeviceList it3 = (ResDeviceList) obj;
                CommonUtil.checkParameterNotNull(this$03, "this$0");
                CommonUtil.checkParameterNotNull(it3, "it");
                ArrayList tmp = new ArrayList<>();
                List<Device> deviceList = it3.getDeviceList();
                // A null or empty device list skips the loop, so an empty list is saved to the
                // cache.
                if (deviceList != null && deviceList.size() > 0) {
                    for (Device item : deviceList) {
                        Device one = new Device();
                        one.setDeviceId(item.getDeviceId());
                        one.setDeviceName(item.getDeviceName());
                        one.setDeviceOS(item.getDeviceOS());
                        one.setDeviceRegDate(item.getDeviceRegDate());
                        LibrarySync.Companion companion = LibrarySync.Companion;
                        String selected = LibrarySync.selectedCode;
                        String code = "";
                        // the cached user code is loaded from preferences on first use
                        if (CommonUtil.equalsNullable(selected, "")) {
                            String stringOrNull = AppPreferences.getStringOrNull("KEY_LAST_LOGIN_USER_CODE");
                            if (stringOrNull != null) {
                                code = stringOrNull;
                            }
                            // If no code is stored, selectedCode stays empty, so preferences are
                            // read again for the next device.
                            LibrarySync.selectedCode = code;
                        } else {
                            code = LibrarySync.selectedCode;
                        }
                        one.setUserCode(code);
                        tmp.add(one);
                    }
                }
                AppSingletons singletons = AppSingletons.INSTANCE;
                AppSingletons.sessionCache.saveDevices(tmp);
                this$03.loadDevices();
                return it3;
            }
            // Stores the list on the view model, then replaces every BlogArt row with it in one
            // transaction. The list is returned whether or not the database write succeeds.
            default: {
                AnnotationViewModelBase this$05 = (BlogArtStore) target;
                List it4 = (List) obj;
                CommonUtil.checkParameterNotNull(this$05, "this$0");
                CommonUtil.checkParameterNotNull(it4, "it");
                this$05.items = it4;
                AppSingletons singletons2 = AppSingletons.INSTANCE;
                CommonUtil dfm = AppSingletons.dateFormatter;
                EventBusHolder holder = EventBusHolder.INSTANCE;
                Realm realm = EventBusHolder.getRealmOrNull();
                if (realm != null) {
                    try {
                        // A failure inside the transaction cancels it when one is open and
                        // rethrows. The outer catch then drops the error, so the list is still
                        // returned.
                        realm.beginTransaction();
                        try {
                            realm.where(BlogArt.class).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(it4);
                            realm.commitTransaction();
                        } catch (Throwable th) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                            }
                            throw th;
                        }
                    } catch (Exception e2) {
                    }
                }
                return it4;
            }
        }
    }

    /**
     * Shows rowOne only when an update is available and a pending intent is present. Otherwise the row is
     * made INVISIBLE, which keeps its space in the layout.
     */
    @Override
    public void onSuccess(Object obj) {
        SettingActivity this$0 = (SettingActivity) target;
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        int i = SettingActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(this$0, "this$0");
        if (appUpdateInfo.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE) {
            int i2 = 1;
            // inlined update options check; both required flags are always set
            byte flags = (byte) ((byte) 1 | 2);
            // flags is 1 | 2, which is 3, so this branch cannot throw.
            if (flags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((flags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((flags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // The row is shown only if IMMEDIATE updates are also allowed. Every other combination
            // falls through to the INVISIBLE path below.
            boolean immediateAllowed = appUpdateInfo.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE);
            if ((immediateAllowed ? i2 : 0) != 0) {
                FilterOptionsBinding filterOptionsBinding = this$0.binding;
                if (filterOptionsBinding != null) {
                    filterOptionsBinding.rowOne.setVisibility(0);
                    return;
                } else {
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                }
            }
        }
        FilterOptionsBinding filterOptionsBinding2 = this$0.binding;
        if (filterOptionsBinding2 != null) {
            filterOptionsBinding2.rowOne.setVisibility(4);
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }

    /**
     * Ignores kind and the realm argument. It sets the captured book's DRM flag to "N" and empties
     * its download, save path, order number and rental dates, relying on the caller's transaction.
     */
    @Override
    public void execute(Realm realm) {
        ReadBook book = (ReadBook) target;
        CommonUtil.checkParameterNotNull(book, "$book");
        book.setDrm("N");
        book.setDownload("");
        book.setSavepath("");
        book.setOrderno("");
        book.setRentstartdate("");
        book.setRentenddate("");
    }

    @Override
    public void accept(Object obj) {
        // Stays null only when the second branch of the like count finds no count.
        String str = null;
        switch (kind) {
            // Deletes the captured notes through the settings listener whatever pair is emitted.
            // An unset listener throws the lateinit error.
            case 1: {
                ArrayList deleteList = (ArrayList) target;
                kotlin.Pair it = (kotlin.Pair) obj;
                CommonUtil.checkParameterNotNull(deleteList, "$deleteList");
                CommonUtil.checkParameterNotNull(it, "it");
                AppSettings appSettings = AppGlobals.bdbListener;
                if (appSettings != null) {
                    appSettings.deleteNotesById(deleteList);
                    return;
                } else {
                    CommonUtil.throwLateinitError("bdbListener");
                    throw null;
                }
            }
            // On error, the callback receives PopupNone instead of a popup model.
            case 5: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) target;
                Throwable it2 = (Throwable) obj;
                CommonUtil.checkParameterNotNull(callback, "$callback");
                CommonUtil.checkParameterNotNull(it2, "it");
                callback.invoke(PopupModel.PopupNone.INSTANCE);
                return;
            }
            // Shows the like count and the like state, then removes tagged progress views from the
            // content root.
            case 6: {
                UpdateBookInfoActivity2 this$0 = (UpdateBookInfoActivity2) target;
                ResGetContentLike it3 = (ResGetContentLike) obj;
                int i = UpdateBookInfoActivity2.DEFAULT_FLAG;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                CommonUtil.checkParameterNotNull(it3, "it");
                TextView textView = this$0.getBinding().tvLikeCount;
                // The two literals always differ, so the formatted string is always used, with a
                // null count shown as 0.
                if (!CommonUtil.equalsNullable("standard", "eink")) {
                    Object[] args = new Object[1];
                    Integer booklikecount = it3.getBooklikecount();
                    args[0] = booklikecount == null ? 0 : booklikecount.intValue();
                    str = this$0.getString(com.evdator.aladin.R.string.text_favorite_cnt, args);
                } else {
                    Integer booklikecount = it3.getBooklikecount();
                    if (booklikecount != null) {
                        str = booklikecount.toString();
                    }
                }
                textView.setText(str);
                // The like view is selected only when the flag equals "Y".
                this$0.getBinding().likeView.setSelected(CommonUtil.equalsNullable(it3.getBooklikeflag(), "Y"));
                ViewGroup rootView = (ViewGroup) this$0.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator it4 = RangesKt.downTo(rootView.getChildCount() - 1, 0).iterator();
                while (it4.hasNext()) {
                    View indexOfChild = rootView.getChildAt(((IntIterator) it4).nextInt());
                    if (indexOfChild != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild.getTag())) {
                        rootView.removeView(indexOfChild);
                    }
                }
                return;
            }
            // Switches to the empty state before passing the error to the shared handler.
            case 8: {
                BookReportFragment this$02 = (BookReportFragment) target;
                Throwable it5 = (Throwable) obj;
                int i2 = BookReportFragment.Companion.getDEFAULT_COUNT();
                CommonUtil.checkParameterNotNull(this$02, "this$0");
                CommonUtil.checkParameterNotNull(it5, "it");
                this$02.showEmptyState();
                LibrarySync.Companion.handleError(this$02.requireActivity(), it5);
                return;
            }
            // postValue is used for both flags, which allows the clear to come from a background
            // thread before the error is handled.
            case 9: {
                ReportViewModel this$03 = (ReportViewModel) target;
                Throwable it6 = (Throwable) obj;
                CommonUtil.checkParameterNotNull(this$03, "this$0");
                CommonUtil.checkParameterNotNull(it6, "it");
                androidx.lifecycle.MutableLiveData<Boolean> isProcessing = this$03.isProcessing;
                Boolean bool = Boolean.FALSE;
                isProcessing.postValue(bool);
                this$03.isLoading.postValue(bool);
                LibrarySync.Companion.handleError(this$03.appContext, it6);
                return;
            }
            // Removes tagged progress views from last child to first, then hands the error to the
            // shared handler.
            case 11: {
                BookEditActivity this$04 = (BookEditActivity) target;
                Throwable it7 = (Throwable) obj;
                int i3 = BookEditActivity.NO_VALUE;
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                CommonUtil.checkParameterNotNull(it7, "it");
                BookEditActivity instance = this$04.editActivity;
                if (instance == null) {
                    CommonUtil.throwLateinitError("instance");
                    throw null;
                }
                ViewGroup rootView2 = (ViewGroup) BookEditViews.findEditView(instance, android.R.id.content);
                Iterator it8 = RangesKt.downTo(rootView2.getChildCount() - 1, 0).iterator();
                while (it8.hasNext()) {
                    View indexOfChild2 = rootView2.getChildAt(((IntIterator) it8).nextInt());
                    if (indexOfChild2 != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild2.getTag())) {
                        rootView2.removeView(indexOfChild2);
                    }
                }
                LibrarySync.Companion.handleError(this$04, it7);
                return;
            }
            // Rebuilds searchResults from the response. Only items whose type letter matches
            // searchType are kept: 1 for "B", 2 for "M", 3 for "R".
            case 12: {
                SearchListActivity this$05 = (SearchListActivity) target;
                SearchList it9 = (SearchList) obj;
                int i4 = SearchListActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$05, "this$0");
                CommonUtil.checkParameterNotNull(it9, "it");
                this$05.searchResults.clear();
                // The list is cleared before this check, so a null image base URL leaves
                // searchResults empty when the check throws.
                CommonUtil.checkNotNull(it9.getImageBaseUrl());
                List<SeachItem> items = it9.getItems();
                if (items != null) {
                    for (SeachItem item : items) {
                        String type = item.getType();
                        if (type != null) {
                            // The cases are the hash codes of the one-letter strings. If a "B"
                            // item's check fails, it falls through to the "M" and "R" checks,
                            // whose equals fail, so each item is added at most once.
                            switch (type.hashCode()) {
                                case 66:
                                    if (type.equals("B") && this$05.searchType == 1) {
                                        this$05.searchResults.add(item);
                                        break;
                                    }
                                case 77:
                                    if (type.equals("M") && this$05.searchType == 2) {
                                        this$05.searchResults.add(item);
                                        break;
                                    }
                                case 82:
                                    if (type.equals("R") && this$05.searchType == 3) {
                                        this$05.searchResults.add(item);
                                        break;
                                    }
                            }
                        }
                    }
                    // Only reached when items is non-null. A null items list leaves the results
                    // cleared without a refresh.
                    this$05.updateResultList();
                    return;
                }
                return;
            }
            // Error on the detail screen: removes tagged progress views, then passes the error to
            // the shared handler.
            default: {
                Activity this$06 = (LoungeBookReportDetailActivity) target;
                Throwable it10 = (Throwable) obj;
                CommonUtil.checkParameterNotNull(this$06, "this$0");
                CommonUtil.checkParameterNotNull(it10, "it");
                ViewGroup rootView3 = (ViewGroup) this$06.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator it11 = RangesKt.downTo(rootView3.getChildCount() - 1, 0).iterator();
                while (it11.hasNext()) {
                    View indexOfChild3 = rootView3.getChildAt(((IntIterator) it11).nextInt());
                    if (indexOfChild3 != null && CommonUtil.equalsNullable("progress_2312731", indexOfChild3.getTag())) {
                        rootView3.removeView(indexOfChild3);
                    }
                }
                LibrarySync.Companion.handleError(this$06, it10);
                return;
            }
        }
    }

    /**
     * Ignores kind. It passes an event only if the captured view model's event types contain it.
     */
    @Override
    public boolean test(Object obj) {
        AnnotationViewModelBase this$0 = (AnnotationViewModelBase) target;
        DataType it = (DataType) obj;
        CommonUtil.checkParameterNotNull(this$0, "this$0");
        CommonUtil.checkParameterNotNull(it, "it");
        return this$0.getEventTypes().contains(it);
    }
}
