/*
 * Converts reading-note, download, home book list and category inputs into the next value of an
 * RxJava chain, mostly through static API and HomeAPI helpers. Kind 0 is handled inline and
 * produces a (total, converted notes) pair. Instances hold nothing but their kind, so the static
 * ones can be shared across streams.
 */
package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.binding.CoroutineBindings;
import app.db.CommonUtil;

import java.util.LinkedHashMap;

/**
 * One shared instance per kind. apply() maps kinds 0 to 5 and sends the login request for any
 * other kind; accept() ignores the error it is given. (The shrinker had merged Firebase's event
 * encoder and installer-name reader into this class; they stay in their library.)
 */
public final class ResponseMapper2 implements io.reactivex.functions.Consumer<Object>, io.reactivex.functions.Function<Object, Object> {

    public static final ResponseMapper2 notesTotalMapper;
    public static final ResponseMapper2 apiLoginMapper;
    public static final ResponseMapper2 apiResultMapper;
    public static final ResponseMapper2 donloadMapper;
    public static final ResponseMapper2 septupleMapper;
    public static final ResponseMapper2 homeBookListMapper;
    public static final ResponseMapper2 loginRequestMapper;
    public static final ResponseMapper2 protoStreamWriter;
    public static final ResponseMapper2 quadrupleMapper;

    public static final ResponseMapper2 unusedMapper;
    public static final ResponseMapper2 crashLogMapper;
    /**
     * Read by both methods; accept() branches on 7, but both of its paths run the same null check.
     */
    public final int kind;

    static {
        notesTotalMapper = new ResponseMapper2(0);
        apiLoginMapper = new ResponseMapper2(1);
        apiResultMapper = new ResponseMapper2(2);
        donloadMapper = new ResponseMapper2(3);
        septupleMapper = new ResponseMapper2(4);
        homeBookListMapper = new ResponseMapper2(5);
        loginRequestMapper = new ResponseMapper2(6);
        protoStreamWriter = new ResponseMapper2(7);
        quadrupleMapper = new ResponseMapper2(8);
        unusedMapper = new ResponseMapper2(10);
        crashLogMapper = new ResponseMapper2(11);
    }

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object ths) {
        int i = kind;
        if (i == 0) {
            final ResSetReadingNoteUpdate readingNotes = (ResSetReadingNoteUpdate) ths;
            CommonUtil.checkParameterNotNull((Object) readingNotes, "it");
            // The total comes first and the toNoteModels conversion second; for example, a
            // response with a total of 5 gives (5, notes).
            return new kotlin.Pair<>(readingNotes.getTotal(), CoroutineBindings.toNoteModels(readingNotes.getNotes()));
        }
        else if (i == 1) {
            return API.toCPRequest((kotlin.Triple) ths);
        }
        else if (i == 2) {
            return HomeAPI.discussionBookListParams((Quadruple) ths);
        }
        else if (i == 3) {
            return HomeAPI.convertDownload((ResDonload) ths);
        }
        else if (i == 4) {
            return HomeAPI.createCategoryBookList((Septuple) ths);
        }
        else if (i == 5) {
            return HomeAPI.convertHomeBookList((ResGetHomeBookList) ths);
        }
        else {
            // Kinds 6, 7, 8, 10 and 11 all reach this branch and expect a ReqEbookAppLogin. The
            // request is sent with an empty, mutable header map.
            ReqEbookAppLogin uqRequest = (ReqEbookAppLogin) ths;
            CommonUtil.checkParameterNotNull((Object) uqRequest, "it");
            return API.Companion.request(uqRequest, new LinkedHashMap());
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 7 returns early after the same check that the other kinds run, so every kind ends
        // with the Throwable checked and then dropped.
        if (this.kind == 7) {
            CommonUtil.checkParameterNotNull((Object) (Throwable) obj, "it");
            return;
        }
        CommonUtil.checkParameterNotNull((Object) (Throwable) obj, "it");
    }

}
