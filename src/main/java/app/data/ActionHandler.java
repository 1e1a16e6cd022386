package app.data;

import android.content.DialogInterface;
import kotlin.text.StringsKt;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdator.ebook.api.response.ResAppLogout;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.rxkotlin.DisposableKt;
import c7.LogEvent;
import io.reactivex.functions.Consumer;
import cc.Callback2;
import app.image.LibrarySync;
import dd.CollectionSorter;
import f7.ShiftSetter;
import g7.EventStore;
import g7.StoredEvent;
import g7.StoredEventImpl;
import gc.ConsumerObserver;
import h7.AnalyticsTracker;
import app.readingtime.UpdateReadingTime;
import kc.SubscribeOnSingle;
import app.function.Function1;
import app.callback.CallbackDispatcher;
import app.home2.HomeBooksViewModel;
import io.reactivex.schedulers.Schedulers;
import app.dispatch.FailureCallback;
import app.dispatch.RealmCallback;
import w6.EventType;
import app.db.CommonUtil;
import io.reactivex.Scheduler;
import yb.Single;
import z6.EventBuilder;
import z6.TransportEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The types of target and payload depend on kind. Kind 0 is a reading-time update; the other kinds
 * cover the event batch loader, the Realm write, the drop recorder and the result callbacks.
 */
public final class ActionHandler implements Callback2, Realm.Transaction, Consumer, AnalyticsTracker.ErrorHandler, EventStore.DatabaseCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object obj) {
        int i = 0;
        if (this.kind != 0) {
            EventStore store = (EventStore) this.target;
            EventBuilder requestedPriority = (EventBuilder) this.payload;
            SQLiteDatabase db = (SQLiteDatabase) obj;
            // The requested type is loaded first, so it takes the batch ahead of any other type.
            List<StoredEvent> events = store.loadEvents(db, requestedPriority, store.config.getBatchSize());
            EventType[] values = EventType.values();
            // Fill the remaining batch capacity with events of the other types
            while (true) {
                if (i >= values.length) {
                    break;
                }
                EventType eventType = values[i];
                i++;
                if (eventType != requestedPriority.getType()) {
                    // Example: batch size 50 with 30 events of the requested type leaves 20 for
                    // the others, filled in EventType.values() order. The loop stops once the
                    // batch is full.
                    int restCapacity = store.config.getBatchSize() - events.size();
                    if (restCapacity <= 0) {
                        break;
                    }
                    EventBuilder request = requestedPriority.withType(eventType);
                    events.addAll(store.loadEvents(db, request, restCapacity));
                }
            }
            // Builds a clause like "event_id IN (3,7,9)" from numeric ids, so no quoting is
            // needed. With no events the list is "()".
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder();
            sb.append("event_id");
            sb.append(" IN (");
            for (int i3 = 0; i3 < events.size(); i3++) {
                sb.append(events.get(i3).getId());
                if (i3 < events.size() - 1) {
                    sb.append(',');
                }
            }
            sb.append(')');
            Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
            // After this call hashMap is read as event id to a Set of MetadataEntry.
            EventStore.useCursor(query, new CallbackDispatcher(hashMap, 16));
            ListIterator<StoredEvent> listIterator = events.listIterator();
            while (listIterator.hasNext()) {
                StoredEvent eventEntry = listIterator.next();
                // Events with no metadata rows stay as loaded. The others are replaced in place
                // with the same id and context, so list order is kept.
                if (hashMap.containsKey(eventEntry.getId())) {
                    TransportEvent.Builder eventBuilder = eventEntry.getEvent().toBuilder();
                    Set set = (Set) hashMap.get(eventEntry.getId());
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        EventStore.MetadataEntry metadataEntry = (EventStore.MetadataEntry) it.next();
                        eventBuilder.addMetadata(metadataEntry.key, metadataEntry.value);
                    }
                    long id = eventEntry.getId();
                    EventBuilder context = eventEntry.getContext();
                    TransportEvent event = eventBuilder.build();
                    listIterator.set(new StoredEventImpl(id, context, event));
                }
            }
            return events;
        }
        ReaderRepository repository = (ReaderRepository) this.target;
        UpdateReadingTime req = (UpdateReadingTime) this.payload;
        UpdateReadingTime it2 = (UpdateReadingTime) obj;
        CommonUtil.checkParameterNotNull(repository, "this$0");
        CommonUtil.checkParameterNotNull(req, "$data");
        CommonUtil.checkParameterNotNull(it2, "it");
        // The branch follows it2.isStart, but the values come from req. Start sends "S" with the
        // date in the fifth argument. End sends "E" with detailCode, the date in the sixth
        // argument and the percent. Either request is resubscribed up to 3 times on error.
        return it2.isStart ? repository.homeApi.SetReadingTimeUpdate(LibrarySync.Companion.getUserToken(), req.bookCode, "S", "", req.date, "", "", 1).retry(3) : repository.homeApi.SetReadingTimeUpdate(LibrarySync.Companion.getUserToken(), req.bookCode, "E", req.detailCode, "", req.date, String.valueOf(req.percent), 1).retry(3);
    }

    @Override
    public void execute(Realm realm) {
        String str = (String) this.target;
        CategorySelectType type = (CategorySelectType) this.payload;
        CommonUtil.checkParameterNotNull(str, "$code");
        CommonUtil.checkParameterNotNull(type, "$type");
        CategorySelect categorySelect = new CategorySelect();
        categorySelect.setCode(str);
        categorySelect.setType(type.getValue());
        realm.E(categorySelect);
    }

    @Override
    public Object execute() {
        ShiftSetter setter = (ShiftSetter) this.target;
        Map map = (Map) this.payload;
        Objects.requireNonNull(setter);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            setter.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), LogEvent.DropReason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    /**
     * Kind 2 handles the home book list. Every other kind handles a logout response.
     */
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
                if (!(imageBaseUrl == null || StringsKt.isBlank(imageBaseUrl))) {
                    LibrarySync.Companion companion = LibrarySync.Companion;
                    companion.setImageBaseUrl(String.valueOf(res.getImageBaseUrl()));
                    AppPreferences appPreferences = AppPreferences.instance;
                    appPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl);
                }
                viewModel.bookList = res.getBooks();
                Integer total = res.getTotal();
                // A null total gives page 0.
                viewModel.page = total == null ? 0 : total.intValue();
                if (CommonUtil.equalsNullable("standard", "eink")) {
                    callback.invoke(HomeBooksViewModel.HomeResult.HomeResultSuccess.INSTANCE);
                    return;
                }
                int page = viewModel.page;
                // A single group gets an extra leading entry that carries its total count
                if (page == 1 && (list = viewModel.bookList) != null && (firstGroup = CollectionSorter.firstOrNull(list)) != null && (book = firstGroup.getBook()) != null) {
                    // The placeholder Book carries only the first group's booktotal. It is
                    // inserted at index 0 of that group's own book list, so the response list
                    // itself changes.
                    Book b = new Book();
                    List<HomeAPI.Books> list2 = viewModel.bookList;
                    Integer num = null;
                    if (list2 != null && (totalGroup = CollectionSorter.firstOrNull(list2)) != null) {
                        num = totalGroup.getBooktotal();
                    }
                    b.setTotalCount(num);
                    book.add(0, b);
                }
                // The event service runs on the secondary scheduler and reports on the main
                // thread. The observer is tracked in viewModel.disposables.
                Single eventService = viewModel.api.getEventService();
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(eventService);
                Objects.requireNonNull(scheduler, "scheduler is null");
                Single single = new SubscribeOnSingle<>(eventService, scheduler).observeOn(AndroidSchedulers.mainThread());
                RealmCallback onSuccess = new RealmCallback(viewModel, callback, 4);
                FailureCallback onError = new FailureCallback(viewModel, callback, 2);
                ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
                single.subscribe(observer);
                DisposableKt.addTo(observer, viewModel.disposables);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                DialogInterface dialogInterface = (DialogInterface) this.payload;
                ResAppLogout it = (ResAppLogout) obj;
                int i3 = SettingActivity.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(settingActivity, "this$0");
                CommonUtil.checkParameterNotNull(it, "it");
                CommonUtil.checkNotNullWithMessage(dialogInterface, "dialog");
                // The logout response is not read beyond its null check. Only the dialog is passed
                // on.
                settingActivity.observeLoginState(dialogInterface);
                return;
        }
    }
}
