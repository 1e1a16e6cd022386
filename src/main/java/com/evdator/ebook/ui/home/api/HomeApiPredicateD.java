/*
 * Filter-only RxJava Predicate over HomeAPI. The kind value, fixed in the constructor, chooses
 * which response check test runs on each item.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;

public final class HomeApiPredicateD implements Predicate<Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiPredicateD(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Kind 0 passes a ResEbookAppLogin to checkRenewToken, 1 checks a content-like result, and
        // 2 a reading-note book list. Any other value falls through to checkCategoryList; for
        // example, kind 5 expects a ResGetCategoryList.
        switch (kind) {
            case 0:
                return HomeAPI.checkRenewToken(api, (ResEbookAppLogin) obj);
            case 1:
                return HomeAPI.checkContentLike(api, (ResGetContentLike) obj);
            case 2:
                return HomeAPI.checkReadingNoteBookList(api, (ResGetReadingNoteBookList) obj);
            default:
                return HomeAPI.checkCategoryList(api, (ResGetCategoryList) obj);
        }
    }
}
