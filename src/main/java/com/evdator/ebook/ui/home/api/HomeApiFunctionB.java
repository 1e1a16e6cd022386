/*
 * Wraps HomeAPI for RxJava reading-note updates. apply maps a ReqSetReadingNoteUpdate through
 * requestReadingNoteUpdate, and test filters each ResSetReadingNoteUpdate through
 * checkReadingNoteUpdateResult. Both behaviours are fixed because there is no kind field.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;

public final class HomeApiFunctionB implements Function<Object, Object>, Predicate<Object> {
    public final HomeAPI api;
    public HomeApiFunctionB(HomeAPI homeapi) {
        api = homeapi;
    }

    @Override
    public Object apply(Object obj) {
        return HomeAPI.requestReadingNoteUpdate(api, (ReqSetReadingNoteUpdate) obj);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return HomeAPI.checkReadingNoteUpdateResult(api, (ResSetReadingNoteUpdate) obj);
    }
}
