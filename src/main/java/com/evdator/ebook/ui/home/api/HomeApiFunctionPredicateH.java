/*
 * Mapper and filter over HomeAPI. apply maps a ReqGetContentLike through contentLikeRequest
 * whatever kind is, while test uses kind to choose between two response checks.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import com.evdator.ebook.api.request.ReqGetContentLike;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;

public final class HomeApiFunctionPredicateH implements Predicate<Object>, Function<Object, Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionPredicateH(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        return HomeAPI.contentLikeRequest(api, (ReqGetContentLike) obj);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // Only 0 selects the read-book update check. Every other kind, including negatives, treats
        // the input as a ResGetReportList and runs checkReadBookReportIsopenUpdate.
        switch (kind) {
            case 0:
                return HomeAPI.verifyReadBookUpdate(api, (ResSetReadBookUpdate) obj);
            default:
                return HomeAPI.checkReadBookReportIsopenUpdate(api, (ResGetReportList) obj);
        }
    }
}
