/*
 * Bundles three roles around one token: a Realm transaction that looks up a Note by id, a Consumer
 * that removes that note through the global listener once a Pair result arrives, and a Function
 * that turns a request into an API call chosen by kind. Each role reads only the two final fields,
 * so one instance can serve any of them.
 */
package app.epub.viewer;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppBoard;
import com.evdator.ebook.api.request.ReqAppLogout;
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList;
import com.evdator.ebook.api.request.ReqGetReportBookList;
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;

import app.config.AppGlobals;

import app.dispatch.RealmQueryFactory;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.callback.RealmQueryHelper;

public final class ApiRealmTask implements Consumer, Function, Realm.Transaction {
    public final int kind;
    public final String token;

    public ApiRealmTask(String token, int kind) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public void execute(Realm realm) {
        String id = this.token;
        // Builds a Note query keyed on the token, passing the realm twice together with fixed
        // labels.
        RealmQuery query = RealmQueryFactory.createRealmQuery(id, "$id", realm, "r", realm, Note.class);
        // Looks up the first Note whose id field equals the token, within the transaction's realm.
        RealmQueryHelper.findFirstByField(realm, query, "id", id, 1);
    }

    @Override
    public void accept(Object result) {
        String token = this.token;
        // The cast enforces that success results are Pairs, although only the token is used
        // afterwards.
        Pair response = (Pair)result;
        // Removal is keyed by the token, not by anything in the response.
        AppGlobals.bdbListener.removeNoteById(token);
    }

    @Override
    public Object apply(Object request) {
        // Kinds 1, 2, 4, 5 and 6 map to specific requests. Kind 3 and any other value fall to the
        // default and must carry a ReqSetReadBookUpdate, or the cast throws.
        switch(this.kind) {
            case 1:
                ReqAppBoard board = (ReqAppBoard)request;
                // The token is passed first to every API call, along with the cast request.
                return API.requestBoard(this.token, board);
            case 2:
                ReqAppLogout logout = (ReqAppLogout)request;
                return API.requestLogout(this.token, logout);
            case 4:
                ReqSetDiscussionCommentUpdate commentUpdate = (ReqSetDiscussionCommentUpdate)request;
                return HomeAPI.requestDiscussionCommentUpdate(this.token, commentUpdate);
            case 5:
                ReqGetHomeBookInfoList homeBookInfoList = (ReqGetHomeBookInfoList)request;
                return HomeAPI.requestHomeBookInfoList(this.token, homeBookInfoList);
            case 6:
                ReqGetReportBookList reportBookList = (ReqGetReportBookList)request;
                return HomeAPI.requestReportBookList(this.token, reportBookList);
            default:
                ReqSetReadBookUpdate readBookUpdate = (ReqSetReadBookUpdate)request;
                return HomeAPI.requestReadBookUpdatePlain(this.token, readBookUpdate);
        }
    }
}
