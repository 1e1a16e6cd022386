/*
 * RxJava Function and Predicate over HomeAPI whose behaviour depends on kind, which each method
 * reads on its own. apply maps a Quadruple through createChallengeEnd when kind is 1, and
 * otherwise maps a ReqGetAppNotice through appNoticeRequest. test checks a ResGetDiscussionList
 * when kind is 0, and otherwise checks a ResSetReportUpdate.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.request.ReqGetAppNotice;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.api.response.ResSetReportUpdate;

public final class HomeApiFunctionPredicateF implements Predicate<Object>, Function<Object, Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionPredicateF(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                return HomeAPI.createChallengeEnd(api, (Quadruple) obj);
            default:
                return HomeAPI.appNoticeRequest(api, (ReqGetAppNotice) obj);
        }
    }

    /**
     * The two switches split on different values. For example, kind 1 maps challenge-end
     * Quadruples but tests report updates, and kind 0 maps app-notice requests but tests
     * discussion lists.
     */
    @Override
    public boolean test(Object obj) throws Exception {
        switch (kind) {
            case 0:
                return HomeAPI.checkDiscussionList(api, (ResGetDiscussionList) obj);
            default:
                return HomeAPI.checkReadReportUpdate(api, (ResSetReportUpdate) obj);
        }
    }
}
