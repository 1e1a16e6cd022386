/*
 * Keeps a target, a payload and a kind, and runs one of three callbacks on them. apply builds the
 * reading-time API call, execute inserts a category selection inside a Realm write, and accept
 * handles either the home book list response (kind 2) or a logout result (any other kind). Each
 * method casts target, payload and its argument to fixed types, so a handler built with other
 * types fails with ClassCastException only when that method is called. In the kind 2 path, the
 * book list and total are stored on the view model before an event-service request is chained. A
 * failure of that request still reports success to the same callback.
 */
package app.data;

import android.content.DialogInterface;
import kotlin.text.StringsKt;

import com.evdator.ebook.api.response.ResAppLogout;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.functions.Consumer;
import app.image.LibrarySync;
import app.readingtime.UpdateReadingTime;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import app.callback.CallbackDispatcher;
import app.home2.HomeBooksViewModel;
import io.reactivex.schedulers.Schedulers;
import app.dispatch.RealmCallback;
import app.db.CommonUtil;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The types of target and payload depend on kind. apply is the reading-time update, execute the
 * Realm write of a selected category, accept the result callbacks. (The shrinker had merged the
 * datatransport event batch loader and drop recorder into this class; they stay in their library.)
 */
public final class ActionHandler implements io.reactivex.functions.Function<Object, Object>, Realm.Transaction, Consumer<Object> {
    /**
     * Read only by accept: 2 selects the home book list branch, and every other value selects the
     * logout branch. apply and execute ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments are in the order target, payload, kind, while the fields are assigned kind first.
     * Callers must pass them in this order.
     */
    public ActionHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object obj) {
        ReaderRepository repository = (ReaderRepository) this.target;
        UpdateReadingTime req = (UpdateReadingTime) this.payload;
        UpdateReadingTime it2 = (UpdateReadingTime) obj;
        CommonUtil.checkParameterNotNull(repository, "this$0");
        CommonUtil.checkParameterNotNull(req, "$data");
        CommonUtil.checkParameterNotNull(it2, "it");
        // The start flag comes from obj, but every other field comes from the payload. A start
        // sends "S", the book code and req.date as the start date, with blank detail and end
        // fields. An end sends "E", the detail code and req.date as the end date, with percent as
        // text; for example, percent 42 becomes "42". Both calls resubscribe up to three times on
        // error.
        return it2.isStart ? repository.homeApi.SetReadingTimeUpdate(LibrarySync.Companion.getUserToken(), req.bookCode, "S", "", req.date, "", "", 1).retry(3) : repository.homeApi.SetReadingTimeUpdate(LibrarySync.Companion.getUserToken(), req.bookCode, "E", req.detailCode, "", req.date, String.valueOf(req.percent), 1).retry(3);
    }

    @Override
    public void execute(Realm realm) {
        // Target must be the category code and payload its CategorySelectType. Both are
        // null-checked before any Realm call.
        String str = (String) this.target;
        CategorySelectType type = (CategorySelectType) this.payload;
        CommonUtil.checkParameterNotNull(str, "$code");
        CommonUtil.checkParameterNotNull(type, "$type");
        CategorySelect categorySelect = new CategorySelect();
        categorySelect.setCode(str);
        categorySelect.setType(type.getValue());
        // realm.insert must run inside a write transaction, such as the one
        // Realm.executeTransaction opens around this method.
        realm.insert(categorySelect);
    }

    @Override
    public void accept(Object obj) {
        List<HomeAPI.Books> list;
        HomeAPI.Books totalGroup;
        List<Book> book;
        HomeAPI.Books firstGroup;
        switch (this.kind) {
            case 2:
                HomeBooksViewModel viewModel = (HomeBooksViewModel) this.target;
                final Function1 callback = (Function1) this.payload;
                HomeAPI.HomeBookList res = (HomeAPI.HomeBookList) obj;
                CommonUtil.checkParameterNotNull(viewModel, "this$0");
                CommonUtil.checkParameterNotNull(callback, "$callback");
                CommonUtil.checkParameterNotNull(res, "res");
                String imageBaseUrl = res.getImageBaseUrl();
                // Only a non-blank base URL replaces the shared value and the stored preference. A
                // null or blank one keeps what was there before.
                if (!(imageBaseUrl == null || StringsKt.isBlank(imageBaseUrl))) {
                    LibrarySync.Companion companion = LibrarySync.Companion;
                    companion.setImageBaseUrl(String.valueOf(res.getImageBaseUrl()));
                    AppPreferences appPreferences = AppPreferences.instance;
                    // Stores LibrarySync.imageBaseUrl as it stands after the setter, not the raw
                    // response string.
                    appPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                }
                viewModel.bookList = res.getBooks();
                Integer total = res.getTotal();
                // A null total becomes page 0, which skips the leading-entry step below.
                viewModel.page = total == null ? 0 : total.intValue();
                // Compares two fixed strings. Since they differ, this early return is never taken,
                // and control always goes on to the group handling.
                if (CommonUtil.equalsNullable("standard", "eink")) {
                    callback.invoke(HomeBooksViewModel.HomeResult.HomeResultSuccess.INSTANCE);
                    return;
                }
                int page = viewModel.page;
                // A single group gets an extra leading entry that carries its total count
                if (page == 1 && (list = viewModel.bookList) != null && (firstGroup = CollectionsKt.firstOrNull(list)) != null && (book = firstGroup.getBook()) != null) {
                    // Example: page 1 and a first group whose booktotal is 37 put a blank Book
                    // with total count 37 at index 0 of that group's book list, so the real books
                    // shift down by one. A null booktotal gives a null count.
                    Book b = new Book();
                    List<HomeAPI.Books> list2 = viewModel.bookList;
                    Integer num = null;
                    if (list2 != null && (totalGroup = CollectionsKt.firstOrNull(list2)) != null) {
                        num = totalGroup.getBooktotal();
                    }
                    b.setTotalCount(num);
                    // The list returned by getBook must allow insertion.
                    book.add(0, b);
                }
                Single eventService = viewModel.api.getEventService();
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(eventService);
                Objects.requireNonNull(scheduler, "scheduler is null");
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so the handlers can touch UI state.
                Single single = eventService.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                RealmCallback onSuccess = new RealmCallback(viewModel, callback, 4);
                // A failed event check still lets the home list show.
                Consumer<Throwable> onError = error -> callback.invoke(HomeBooksViewModel.HomeResult.HomeResultSuccess.INSTANCE);
                Disposable observer = single.subscribe(onSuccess, onError);
                // Adding the subscription to the view model's disposables means that clearing them
                // cancels a pending event check.
                DisposableKt.addTo(observer, viewModel.disposables);
                return;
            default:
                // Any kind other than 2 treats target as SettingActivity, payload as the open
                // dialog and obj as the logout response.
                SettingActivity settingActivity = (SettingActivity) this.target;
                DialogInterface dialogInterface = (DialogInterface) this.payload;
                ResAppLogout it = (ResAppLogout) obj;
                int i3 = SettingActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(settingActivity, "this$0");
                CommonUtil.checkParameterNotNull(it, "it");
                CommonUtil.checkNotNullWithMessage(dialogInterface, "dialog");
                // The response is only null-checked, and its content is not read. The dialog is
                // passed on for the login-state handling.
                settingActivity.observeLoginState(dialogInterface);
                return;
        }
    }
}
