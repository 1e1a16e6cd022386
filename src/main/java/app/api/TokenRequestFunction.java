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

import io.reactivex.functions.Function;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * One kind value drives both interfaces, but each switch reads it differently: kind 0
 * requests year records in apply() yet updates the user token in execute(). (The shrinker had merged
 * FirebaseMessaging's unsubscribe lambda into this class; it stays in Firebase.)
 */
public final class TokenRequestFunction implements Function<Object, Object>, Realm.Transaction {
    public final String token;
    public final int kind;

    public TokenRequestFunction(String token, int kind) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public final void execute(Realm realm) {
        // Kinds 1 and 2 delete the ReadBook and Note rows of the bookcode; every other kind writes the
        // token onto a User.
        switch (kind){
            case 1:
                String bookcode = token;
                realm.where(ReadBook.class).equalTo("bookcode", bookcode, Case.SENSITIVE).findAll().deleteAllFromRealm();
                break;
            case 2:
                String bookCode = token;
                realm.where(Note.class).equalTo("bookcode", bookCode, Case.SENSITIVE).findAll().deleteAllFromRealm();
                break;
            default:
                String newToken = token;
                User result = realm.where(User.class).findFirst();
                // With no User found, the transaction writes nothing.
                if (result != null) {
                    result.setToken(newToken);
                }
        }

    }

    @Override
    public final Object apply(Object p1) {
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
