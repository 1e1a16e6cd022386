package app.api;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResAppLogout;

import cc.e_2;

public final class ResponsePredicate implements e_2 {
    public final API api;
    public final int kind;

    public ResponsePredicate(API api,int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final boolean test(Object p1) throws Exception {
        // Kind 0 checks a board response and any other kind checks a logout response, so p1's type
        // must match.
        switch (kind){
            case 0:
                return API.checkBoardResult(api, (ResAppBoard) p1);
            default:
                return API.checkLogoutResult(api, (ResAppLogout) p1);
        }
    }
}
