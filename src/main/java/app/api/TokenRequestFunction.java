package app.api;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqGetHomeBookList;
import com.evdator.ebook.api.request.ReqGetReadBookEdit;
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.dispatch.RealmQueryFactory;
import app.reader.RealmHelper;

import cc.d_2;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * One kind value drives both interfaces, but each switch reads it differently: kind 0
 * requests year records in a() yet updates the user token in execute(). (The shrinker had merged
 * FirebaseMessaging's unsubscribe lambda into this class; it stays in Firebase.)
 */
public final class TokenRequestFunction implements d_2, Realm.Transaction {
    public final String token;
    public final int kind;

    public TokenRequestFunction(String token, int kind) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public final void execute(Realm realm) {
        // Kinds 1 and 2 query the bookcode field on ReadBook and Note; every other kind writes the
        // token onto a User.
        switch (kind){
            case 1:
                String bookcode = token;
                RealmQuery bookQuery = RealmQueryFactory.createRealmQuery(bookcode, "$bookcode", realm, "realm", realm, ReadBook.class);
                RealmHelper.queryByField(bookQuery.a, bookQuery, "bookcode", bookcode, 1);
                break;
            case 2:
                String bookCode = token;
                RealmQuery noteQuery = RealmQueryFactory.createRealmQuery(bookCode, "$bookCode", realm, "r", realm, Note.class);
                RealmHelper.queryByField(noteQuery.a, noteQuery, "bookcode", bookCode, 1);
                break;
            default:
                String newToken = token;
                realm.b();

                User result = new RealmQuery<User>(realm, User.class).e();
                // With no User found, the transaction writes nothing.
                if (result != null) {
                    result.setToken(newToken);
                }
        }

    }

    @Override
    public final Object a(Object p1) {
        // Kinds 0, 4 and 5 are explicit; all others request the home book list.
        switch (kind){
            case 0:
                return API.requestYearReadBook(token, (ReqGetRecordYearReadBookList) p1);
            case 4:
                return HomeAPI.requestDownload(token, (ReqDownload) p1);
            case 5:
                return HomeAPI.requestReadBookEdit(token, (ReqGetReadBookEdit) p1);
            default:
                return HomeAPI.requestHomeBookList(token, (ReqGetHomeBookList) p1);
        }
    }
}
