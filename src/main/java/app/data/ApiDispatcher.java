package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.download.DownloadFragment;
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

import io.realm.j0_2;

import java.util.List;

/**
 * One class serves several callback interfaces. kind selects the behaviour in a, and each constant
 * below fixes one kind.
 */
public final class ApiDispatcher implements cc.d_2, j0_2.c_2, cc.e_2, cc.c_2, g7.m_2.b_2 {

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
    public Object a(Object inp) {
        // Kinds 4, 6, 10 and 12 have no case of their own and fall through to default. default
        // expects an SQLiteDatabase, and any other input fails the cast.
        switch (kind) {
            case 0: {
                cd.f_2 stream = (cd.f_2) inp;
                // The pair's first value is the domain that picks the service. The second is the
                // URL to download.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stream, "$dstr$domain$url");
                String domain = (String) stream.f;
                String url = (String) stream.g;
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
            case 11: {
                List devices = (List) inp;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(devices, "it");
                AppSingletons singletons = AppSingletons.INSTANCE;
                return AppSingletons.sessionCache.saveDevices(devices);
            }
            default: {
                // Every kind without its own case reads the transport contexts that have events.
                SQLiteDatabase db = (SQLiteDatabase) inp;
                w6.b_2 encoding = g7.m_2.k;

                // distinct returns each transport context once, even when many events point to it.
                String str = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                return (List) g7.m_2.n(db.rawQuery(str, new String[0]), CursorFunctions.READ_CURSOR_LIST);
            }
        }
    }

    @Override
    public void c(io.realm.i_2 realmObject) {
        // Sets uisReturnFlag to "N" on every object passed in, whatever its current value.
        realmObject.d("uisReturnFlag", "N");
    }

    @Override
    public void h(Object value) {
        // Only the non-null check acts on the throwable. Nothing else is done with it.
        Throwable e = (Throwable) value;
        int state = DownloadFragment.state;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
    }

    @Override
    public boolean test(Object value) {
        // The result is whatever HomeAPI.isReadingTimeUpdated reports for the response.
        return HomeAPI.isReadingTimeUpdated((ResSetReadingTimeUpdate) value);
    }
}
