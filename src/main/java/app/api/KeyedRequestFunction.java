/*
 * Sends one request per call with the fixed key, chosen by kind: 0 searches through API, 1 updates
 * a report comment, 2 updates a read book, and any other value asks for note annotations, the last
 * three through HomeAPI.
 */
package app.api;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppSearchList;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;

public final class KeyedRequestFunction implements Function<Object, Object> {
    public final int kind;
    public final String key;

    public KeyedRequestFunction(String key,int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object apply(Object request) {
        switch (kind){
            case 0:
                return new API().requestSearch(key, (ReqAppSearchList) request);
            case 1:
                return new HomeAPI().requestReportCommentUpdate(key, (ReqSetReportCommentUpdate) request);
            case 2:
                return new HomeAPI().requestReadBookUpdate(key, (ReqSetReadBookUpdate) request);
            default:
                return new HomeAPI().requestReadingNoteBookAnnotationList(key, (ReqGetReadingNoteBookAnnotationList) request);
        }
    }
}
