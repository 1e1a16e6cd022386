package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import kotlin.Pair;
import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;

/**
 * apply always builds an annotation request from a Pair. test has no case for 1, so kind 1, like
 * any unlisted value, checks the challenge start response. Kind 0 is report comment, 2 read-book
 * update status, 3 annotation list.
 */
public final class HomeApiFunctionPredicateJ implements Predicate<Object>, Function<Object, Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionPredicateJ(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        return HomeAPI.createAnnotationRequest(api, (Pair) obj);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        switch (kind) {
            case 0:
                return HomeAPI.checkReportCommentUpdate(api, (ResSetReportCommentUpdate) obj);
            case 2:
                return HomeAPI.checkReadBookUpdateStatus(api, (ResSetReadBookUpdate) obj);
            case 3:
                return HomeAPI.checkAnnotationList(api, (ResGetReadingNoteBookAnnotationList) obj);
            default:
                return HomeAPI.checkChallengeStart(api, (ResChallengeStart) obj);
        }
    }
}
