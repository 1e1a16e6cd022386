/*
 * Adapts HomeAPI helpers to RxJava as both a Function and a Predicate so streams can pass one
 * object as an operator. In apply, kind 0 maps a ReqChallengeEnd through challengeEndRequest, and
 * any other value maps a Triple through createChallengeStart. test ignores kind.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import kotlin.Triple;
import com.evdator.ebook.api.request.ReqChallengeEnd;
import com.evdator.ebook.api.response.ResDonload;

public final class HomeApiFunctionA implements Function<Object, Object>, Predicate<Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionA(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        // The cast follows kind, not the object's runtime type, so a mismatched input throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return HomeAPI.challengeEndRequest(api, (ReqChallengeEnd) obj);
            default:
                return HomeAPI.createChallengeStart(api, (Triple) obj);
        }
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return HomeAPI.checkDelDownload(api, (ResDonload) obj);
    }
}
