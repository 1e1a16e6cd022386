/*
 * Serves two roles. As an RxJava mapping function, apply turns a request object into an API call
 * chosen by mode, using the stored string as the auth token. As a Realm transaction, execute reads
 * the same field as a search keyword and records it in search history.
 */
package app.db;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqGetReadBookList;
import com.evdator.ebook.api.request.ReqGetReportList;
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeyHandler implements Realm.Transaction, io.reactivex.functions.Function {
    /**
     * Used only by apply: 1 is the report list, 2 the read-book list, 3 the reading-note update,
     * and any other value the device check.
     */
    public final int mode;
    public final String $token;

    public SearchKeyHandler(final String token, final int mode) {
        super();

        this.mode = mode;
        $token = token;
    }

    @Override
    public Object apply(Object arg) {
        // Each case casts arg to its own request class, so an arg that does not match the mode
        // throws ClassCastException.
        switch (mode) {
            case 1:
                return HomeAPI.requestReportList($token, (ReqGetReportList) arg);
            case 2:
                return HomeAPI.requestReadBookList($token, (ReqGetReadBookList) arg);
            case 3:
                return HomeAPI.requestReadingNoteUpdate($token, (ReqSetReadingNoteUpdate) arg);
            default: {
                String token = $token;
                ReqUserDeviceCheck check = (ReqUserDeviceCheck) arg;
                Intrinsics.checkNotNullParameter(token, "$token");
                Intrinsics.checkNotNullParameter(check, "it");
                // The Authorization header value is a space followed by the token, e.g. token abc
                // gives " abc".
                return API.Companion.request(check, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("Authorization", Intrinsics.stringPlus(" ", token))));
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        String keyword = $token;
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        Intrinsics.checkNotNullParameter(realm, "r");
        // Looks up a type-1 entry with this exact title. New rows get the pk keyword plus ",1", so
        // each keyword maps to one row.
        RealmQuery query = realm.where(SearchHistory.class);
        query.equalTo("type", 1);
        SearchHistory result = (SearchHistory) query.equalTo("title", keyword).findFirst();
        SearchHistory data;

        // An unseen keyword is inserted as type 1. A repeated one only has its date refreshed,
        // which keeps duplicates out and moves it to the present time.
        if (result == null) {
            data = new SearchHistory();
            data.setPk(Intrinsics.stringPlus(keyword, ",1"));
            data.setTitle(keyword);
            data.setType(1);
            realm.copyToRealm(data);
        } else {
            data = result;
            data.setDate(new Date());
        }
    }
}
