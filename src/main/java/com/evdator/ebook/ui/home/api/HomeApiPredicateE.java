/*
 * Filter-only RxJava Predicate. Its kind, set once in the constructor, selects the HomeAPI check
 * that test applies to each response emitted upstream.
 */
package com.evdator.ebook.ui.home.api;

import io.reactivex.functions.Predicate;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;

public final class HomeApiPredicateE implements Predicate<Object> {
    public final HomeAPI api;

    public final int kind;

    public HomeApiPredicateE(HomeAPI homeapi, int i) {
        kind = i;
        api = homeapi;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Kind 0 checks a discussion comment update, 1 a home book info list, and 2 a report book
        // list. Any other value checks a read-book update, and the object must be the type its
        // kind expects or the cast throws.
        switch (kind) {
            case 0:
                return HomeAPI.checkDiscussionCommentUpdate(api, (ResSetDiscussionCommentUpdate) obj);
            case 1:
                return HomeAPI.checkBookInfoList(api, (ResGetHomeBookInfoList) obj);
            case 2:
                return HomeAPI.checkReadReportBookList(api, (ResGetReportBookList) obj);
            default:
                return HomeAPI.checkReadBookUpdate(api, (ResSetReadBookUpdate) obj);
        }
    }
}
