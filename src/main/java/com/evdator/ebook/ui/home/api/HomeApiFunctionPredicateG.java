/*
 * Supplies HomeAPI calls to RxJava streams as both a mapper and a filter. apply ignores kind and
 * maps every ReqChallengeStart through challengeStartRequest. test uses kind to choose which
 * response check to run.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import com.evdator.ebook.api.request.ReqChallengeStart;
import com.evdator.ebook.api.response.ResChallengeEnd;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResGetReadBookEdit;

public final class HomeApiFunctionPredicateG implements Predicate<Object>, Function<Object, Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionPredicateG(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        return HomeAPI.challengeStartRequest(api, (ReqChallengeStart) obj);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // Kind 0 checks a download response, 1 a read-book edit, and 2 a challenge end. Any other
        // value, such as 3 or -1, checks a home book list. The object must match its kind, or the
        // cast throws.
        switch (kind) {
            case 0:
                return HomeAPI.checkDownload(api, (ResDonload) obj);
            case 1:
                return HomeAPI.checkReadBookEdit(api, (ResGetReadBookEdit) obj);
            case 2:
                return HomeAPI.checkChallengeEnd(api, (ResChallengeEnd) obj);
            default:
                return HomeAPI.checkHomeBookList(api, (ResGetHomeBookList) obj);
        }
    }
}
