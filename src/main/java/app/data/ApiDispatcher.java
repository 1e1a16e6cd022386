/*
 * Adapts single values in reactive and Realm pipelines. apply(Object) does one of three things,
 * chosen by kind: it forwards a request or response object to one API or HomeAPI static call,
 * builds a download call from a domain and url pair, or stores a device list in the session cache.
 * The other three callbacks ignore kind. The Realm schema function sets a flag on each object,
 * accept only null-checks an error, and test filters reading-time update responses. An instance
 * holds nothing but kind, so the shared constants below can be reused across streams.
 */
package app.data;

import app.model.AppSingletons;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.DownloadClient;
import com.evdator.ebook.api.request.ReqAppPolicy;
import com.evdator.ebook.api.request.ReqUpdateCheck;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.List;

/**
 * One class serves several callback interfaces. kind selects the behaviour in apply, and each
 * constant below fixes one kind; kinds without a case of their own save the device list. (The
 * shrinker had merged the datatransport store's context query into this class; it stays in its
 * library.)
 */
public final class ApiDispatcher implements io.reactivex.functions.Consumer<Object>, RealmObjectSchema.Function, io.reactivex.functions.Predicate<Object>, io.reactivex.functions.Function<Object, Object> {

    /**
     * Branch selector for apply(Object), fixed at construction and read on every call. Values with
     * no case of their own, such as 4, 6, 10, 11 and 12, reach the default branch.
     */
    public final int kind;

    public ApiDispatcher(int kind) {

        this.kind = kind;
    }

    public static final ApiDispatcher DOWNLOAD_CLIENT = new ApiDispatcher(0);

    public static final ApiDispatcher APP_POLICY = new ApiDispatcher(1);
    public static final ApiDispatcher STRING_REQUEST = new ApiDispatcher(2);
    public static final ApiDispatcher CP_LIST = new ApiDispatcher(3);
    public static final ApiDispatcher FETCH_ITEM = new ApiDispatcher(4);
    public static final ApiDispatcher REPORT_BOOK_LIST = new ApiDispatcher(5);
    public static final ApiDispatcher FETCH_SECTION = new ApiDispatcher(6);
    public static final ApiDispatcher CATEGORY_BOOK_LIST = new ApiDispatcher(7);
    public static final ApiDispatcher READING_NOTE_UPDATE = new ApiDispatcher(8);
    public static final ApiDispatcher UPDATE_CHECK = new ApiDispatcher(9);
    public static final ApiDispatcher FETCH_ENTRY = new ApiDispatcher(10);
    public static final ApiDispatcher LIST_MAPPER = new ApiDispatcher(11);
    public static final ApiDispatcher TRANSPORT_QUERY = new ApiDispatcher(12);


    @Override
    public Object apply(Object inp) {
        switch (kind) {
            // Kind 0 expects a kotlin.Pair of domain then url. The service is fetched from
            // DownloadClient for the first element, and the second is passed to its download call
            // unchanged.
            case 0: {
                kotlin.Pair stream = (kotlin.Pair) inp;
                // A null pair fails this check before it is unpacked.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stream, "$dstr$domain$url");
                String domain = (String) stream.getFirst();
                String url = (String) stream.getSecond();
                return DownloadClient.INSTANCE.getAPIService(domain).download(url);
            }
            case 1: {
                return API.requestPolicy((ReqAppPolicy) inp);
            }
            case 2: {
                String value = (String) inp;

                return API.createLogoutOnlyRequest(value);
            }
            case 3: {
                ResGetCPList list = (ResGetCPList) inp;
                return API.toCPList(list);
            }
            case 5: {
                ResGetReportBookList list = (ResGetReportBookList) inp;

                return HomeAPI.convertDiscussionBookList(list);
            }
            case 7: {
                ResGetCategoryBookList list = (ResGetCategoryBookList) inp;

                return HomeAPI.convertCategoryBookList(list);
            }
            case 8: {
                ResSetReadingNoteUpdate update = (ResSetReadingNoteUpdate) inp;
                return HomeAPI.refreshReadingNoteUpdate(update);
            }
            case 9: {
                return HomeAPI.requestUpdateCheck((ReqUpdateCheck) inp);
            }
            // Every kind without a case lands here. The input must be a List, or a
            // ClassCastException follows, and a null list fails the check before the cache is
            // touched. The result is kotlin.Unit, so the mapped stream carries no data forward.
            default: {
                List devices = (List) inp;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(devices, "it");
                AppSingletons singletons = AppSingletons.INSTANCE;
                AppSingletons.sessionCache.saveDevices(devices);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public void apply(DynamicRealmObject realmObject) {
        // As a Realm schema transform, every object it is applied to gets uisReturnFlag set to
        // "N", whatever kind is.
        realmObject.setString("uisReturnFlag", "N");
    }

    @Override
    public void accept(Object value) {
        // Only checks that the error is non-null. Nothing is logged or rethrown, so used as an
        // error consumer it ends the error here.
        Throwable e = (Throwable) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
    }

    @Override
    public boolean test(Object value) {
        // The filter decision is HomeAPI.isReadingTimeUpdated's answer. Any input that is not a
        // ResSetReadingTimeUpdate fails the cast.
        return HomeAPI.isReadingTimeUpdated((ResSetReadingTimeUpdate) value);
    }
}
