/*
 * Bundles a code string with a kind selector so one object can act either as an RxJava mapping
 * function or as an error consumer. apply forwards the code and the incoming request to a HomeAPI
 * call chosen by kind. accept passes the code to the global settings object's deleteNote.
 */
package app.dispatch;

import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.config.AppGlobals;
import app.config.AppSettings;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * accept ignores kind and handles a Throwable. apply picks the HomeAPI call by kind.
 */
public final class ApiRequestAdapter implements Consumer, Function {

    /**
     * Read only by apply: 1 and 2 pick their calls, and any other value, including 0, goes to
     * getReportIsopenUpdate.
     */
    public final int kind;

    public final String code;

    public ApiRequestAdapter(String str, int i) {
        this.kind = i;
        this.code = str;
    }

    @Override
    public void accept(Object obj) {
        String str = this.code;
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        AppSettings bdbListener = AppGlobals.bdbListener;
        // Throws if the global settings object was never set, so nothing is deleted in that case.
        if (bdbListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        if (str == null) {
            str = "";
        }
        bdbListener.deleteNote(str);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // The request passed in must match the call that kind selects, or the cast throws
                // ClassCastException.
                return HomeAPI.setReadingTimeUpdate(this.code, (ReqSetReadingTimeUpdate) obj);
            case 2:
                return HomeAPI.requestReadBookUpdateFlow(this.code, (ReqSetReadBookUpdate) obj);
            default:
                return HomeAPI.getReportIsopenUpdate(this.code, (ReqGetReportIsopenUpdate) obj);
        }
    }
}
