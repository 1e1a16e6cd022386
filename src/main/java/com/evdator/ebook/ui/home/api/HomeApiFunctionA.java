package com.evdator.ebook.ui.home.api;

import callback.Acceptor;
import callback.Callback2;
import holder.ChallengeStartHolder;
import com.evdator.ebook.api.request.ReqChallengeEnd;
import com.evdator.ebook.api.response.ResDonload;

/**
 * Adapter routing HomeAPI calls by kind. Kind 0 builds the challenge-end request; any other value
 * builds the challenge start. The filter ignores kind.
 */
public final class HomeApiFunctionA implements Callback2, Acceptor {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionA(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                return HomeAPI.challengeEndRequest(api, (ReqChallengeEnd) obj);
            default:
                return HomeAPI.createChallengeStart(api, (ChallengeStartHolder) obj);
        }
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return HomeAPI.checkDelDownload(api, (ResDonload) obj);
    }
}
