/*
 * Routes a key into network calls or Realm writes, picked by an integer kind fixed at
 * construction. As an RxJava Function, apply() casts its input to the request type of the chosen
 * kind and returns the result of the matching API or HomeAPI call with key passed along. As a
 * Realm.Transaction, execute() either marks one Note or deletes SearchHistory rows, using key as
 * the id or pk.
 */
package app.api;

import android.text.TextUtils;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.request.ReqGetCategoryList;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList;
import com.evdator.ebook.api.request.ReqGetRecordReadBookList;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.callback.RealmQueryHelper;
import app.dispatch.RealmQueryFactory;

import io.reactivex.functions.Function;
import kotlin.collections.MapsKt;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * kind is read by two separate switches with different case sets, so a value that is explicit in
 * one may hit the default of another. (The shrinker had merged FirebaseMessaging's subscribe-to-topic
 * lambda into this class; it stays in Firebase: callers call subscribeToTopic.)
 */
public final class AuthRequestFunction implements Function<Object, Object>, Realm.Transaction {
    public final String key;
    public final int kind;

    public AuthRequestFunction(String key, int kind){
        this.key = key;
        this.kind = kind;
    }
    @Override
    public final Object apply(Object p1) {
        // Kinds 0, 3, 4 and 5 have their own calls; 1, 2 and every other value fall to the
        // default, which expects a ReqAppReLogin, so any other request type there throws
        // ClassCastException.
        switch (kind){
            case 0:
                return API.requestReadBookList(key, (ReqGetRecordReadBookList) p1);
            case 3:
                return HomeAPI.requestReLogin(key, (ReqAppReLogin) p1);
            case 4:
                return HomeAPI.requestReadingNoteBookList(key, (ReqGetReadingNoteBookList) p1);
            case 5:
                return HomeAPI.requestCategoryList(key, (ReqGetCategoryList) p1);
            default:
                String authToken = key;
                ReqAppReLogin reqAppReLogin = (ReqAppReLogin) p1;
                // The Authorization value is stringPlus(" ", key), a space followed by the key:
                // key "abc" sends " abc".
                return API.Companion.request(reqAppReLogin, MapsKt.mapOf(new kotlin.Pair<>("Authorization", kotlin.jvm.internal.Intrinsics.stringPlus(" ", authToken))));
        }
    }

    @Override
    public final void execute(Realm realm) {
        // Only kind 1 edits a Note; every other kind, including 0, which apply() uses for
        // read-book lists, deletes search history.
        switch (kind){
            case 1:
                String id = key;
                RealmQuery noteQuery = RealmQueryFactory.createRealmQuery(id, "$id", realm, "r", realm, Note.class);
                Note note = (Note) RealmQueryHelper.findFirstByField(realm, noteQuery, "id", id, 1);
                // With no matching Note the transaction writes nothing.
                if (note != null) {
                    note.setStatus("D");
                    Date date = new Date();
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = simpleDateFormat.format(date);
                    formattedDate.getClass();
                    // The row is kept with status "D" and stamped with the current time, formatted
                    // in the device's default time zone.
                    note.setDate(formattedDate);
                }
                break;
            default:
                String pk = key;
                RealmQuery<SearchHistory> query = RealmQueryFactory.createRealmQuery(pk, "$pk", realm, "r", realm, SearchHistory.class);
                query.equalTo("type", 1);
                // Both equalTo filters stack, so only rows with type 1 and a pk exactly equal to
                // key, case included, are removed; no match deletes nothing.
                query.equalTo("pk", pk, io.realm.Case.SENSITIVE).findAll().deleteAllFromRealm();
        }
    }
}
