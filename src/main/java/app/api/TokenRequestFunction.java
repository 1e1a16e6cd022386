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
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Function;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Objects;

/**
 * One kind value drives all three interfaces, but each switch reads it differently: kind 0
 * requests year records in a() yet updates the user token in execute().
 */
public final class TokenRequestFunction implements Function<Object, Object>, Realm.Transaction, SuccessContinuation<Object, Void> {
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
                RealmQuery<ReadBook> bookQuery = realm.where(ReadBook.class);
                bookQuery.equalTo("bookcode", bookcode, Case.SENSITIVE).findAll().deleteAllFromRealm();
                break;
            case 2:
                String bookCode = token;
                RealmQuery<Note> noteQuery = realm.where(Note.class);
                noteQuery.equalTo("bookcode", bookCode, Case.SENSITIVE).findAll().deleteAllFromRealm();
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
                return new API().requestYearReadBook(token, (ReqGetRecordYearReadBookList) p1);
            case 4:
                return new HomeAPI().requestDownload(token, (ReqDownload) p1);
            case 5:
                return new HomeAPI().requestReadBookEdit(token, (ReqGetReadBookEdit) p1);
            default:
                return new HomeAPI().requestHomeBookList(token, (ReqGetHomeBookList) p1);
        }
    }

    @Override
    public final Task<Void> then(Object task) {
        String value = token;
        // A null task fails here with NullPointerException before any operation is built.
        Objects.requireNonNull(task);
        // Unsubscribes this device from the push topic named value ("U"); AuthRequestFunction subscribes.
        return FirebaseMessaging.getInstance().unsubscribeFromTopic(value);
    }
}
