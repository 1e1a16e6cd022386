/*
 * Tests responses through the given API: kind 0 passes a ResAppBoard to checkBoardResult, any
 * other kind passes a ResAppLogout to checkLogoutResult, and test() returns that check's result.
 */
package app.api;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResAppLogout;

import io.reactivex.functions.Predicate;

public final class ResponsePredicate implements Predicate<Object> {
    public final API api;
    public final int kind;

    public ResponsePredicate(API api,int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final boolean test(Object p1) throws Exception {
        switch (kind){
            case 0:
                return api.checkBoardResult((ResAppBoard) p1);
            default:
                return api.checkLogoutResult((ResAppLogout) p1);
        }
    }
}
