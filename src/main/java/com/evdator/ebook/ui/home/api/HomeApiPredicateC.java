/*
 * RxJava Predicate that sends each response to one HomeAPI check chosen by kind. It has no
 * Function side, so it can only filter a stream.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;

public final class HomeApiPredicateC implements Predicate<Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiPredicateC(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Kind 0 checks a report list, 1 a read-book list, and anything else a reading-note
        // update. A mismatched object throws ClassCastException.
        switch (kind) {
            case 0:
                return HomeAPI.checkReportList(api, (ResGetReportList) obj);
            case 1:
                return HomeAPI.checkReadBookList(api, (ResGetReadBookList) obj);
            default:
                return HomeAPI.checkReadingNoteUpdate(api, (ResSetReadingNoteUpdate) obj);
        }
    }
}
