/*
 * Acts as either an RxJava Function or an error Consumer, both bound to the captured token. apply
 * casts the request to the type that kind selects and returns the matching API call. accept takes
 * a Throwable and deletes the note identified by token through the global listener.
 */
package app.epub.viewer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppDeclaration;
import com.evdator.ebook.api.request.ReqGetDiscussionList;
import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.config.AppGlobals;

public final class ApiCallFunction implements Consumer, Function {
    public final int kind;
    public final String token;

    public ApiCallFunction(String token, int kind) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public void accept(Object result) {
        String token = this.token;
        Throwable error = (Throwable)result;
        // The token doubles as the note key here, so the same instance both issues the request and
        // cleans up after it fails.
        AppGlobals.bdbListener.deleteNote(token);
    }

    @Override
    public Object apply(Object request) {
        // Kinds 1 and 2 select explicit request types, and every other kind, including 0, is
        // treated as a report update. A request of the wrong type for its kind throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                ReqAppDeclaration declaration = (ReqAppDeclaration) request;
                return API.requestDeclaration(this.token, declaration);
            case 2:
                ReqGetDiscussionList discussionList = (ReqGetDiscussionList) request;
                return HomeAPI.requestReadDiscussionList(this.token, discussionList);
            default:
                ReqSetReportUpdate reportUpdate = (ReqSetReportUpdate) request;
                return HomeAPI.requestReadReportUpdate(this.token, reportUpdate);
        }
    }
}
