/*
 * Bridges HomeAPI into RxJava. apply turns a String into a content-like request through
 * createContentLike for every kind, and test picks its response check from kind.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;

public final class HomeApiFunctionPredicateI implements Predicate<Object>, Function<Object, Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiFunctionPredicateI(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        return HomeAPI.createContentLike(api, (String) obj);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // Kind 0 checks a report book list, 1 a category book list, and any other value a
        // reading-note update. The input must be the matching response type, or the cast fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                return HomeAPI.checkReportBookList(api, (ResGetReportBookList) obj);
            case 1:
                return HomeAPI.checkCategoryBookList(api, (ResGetCategoryBookList) obj);
            default:
                return HomeAPI.verifyReadingNoteUpdate(api, (ResSetReadingNoteUpdate) obj);
        }
    }
}
