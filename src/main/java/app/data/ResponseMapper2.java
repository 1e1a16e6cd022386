package app.data;

import android.content.Context;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.firebase.FirebaseCommonRegistrar;

import app.binding.CoroutineBindings;
import app.db.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * One shared instance per kind. In a(), kinds 7 and up, including the quadruple and crash-log
 * instances, all take the byte-encoding branch.
 */
public final class ResponseMapper2 implements cc.d_2, cc.c_2, kb.g.a_2 {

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
        // No static instance uses kind 9.
        unusedMapper = new ResponseMapper2(10);
        crashLogMapper = new ResponseMapper2(11);
    }

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object ths) {
        int i = kind;
        if (i == 0) {
            final ResSetReadingNoteUpdate readingNotes = (ResSetReadingNoteUpdate) ths;
            CommonUtil.checkParameterNotNull((Object) readingNotes, "it");
            // The pair holds the total first and the mapped notes second.
            return new cd.f_2<>(readingNotes.getTotal(), CoroutineBindings.toNoteModels(readingNotes.getNotes()));
        }
        else if (i == 1) {
            return API.toCPRequest((cd.i_2) ths);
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
        else if (i == 6) {
            ReqEbookAppLogin uqRequest = (ReqEbookAppLogin) ths;
            CommonUtil.checkParameterNotNull((Object) uqRequest, "it");
            // The login request is sent with an empty header map.
            return API.Companion.request(uqRequest, new LinkedHashMap());
        }
        else {
            // Encodes the event into a byte array; write errors are ignored
            fb.b_2 req = (fb.b_2) ths;
            Objects.requireNonNull(req);
            sa.h_2 x_1 = eb.u_2.a;
            Objects.requireNonNull(x_1);
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // An IOException from the encoder is dropped. The bytes written before the failure are
            // still returned, which can be a partial or an empty array.
            try {
                x_1.a(req, stream);
            }
            catch (IOException ex) {}

            return stream.toByteArray();
        }
    }

    @Override
    public String c(Object ctx) {

        // The installer name is null when the system has no installer recorded for this package.
        // That case returns "", not null.
        String pkg = ((Context) ctx).getPackageManager().getInstallerPackageName(
            ((Context) ctx).getPackageName()
        );

        if (pkg != null) {
            return FirebaseCommonRegistrar.a(
                pkg
            );
        }

        return "";
    }

    @Override
    public void h(Object obj) {
        // Both branches do the same: they null-check the throwable and ignore it.
        if (this.kind == 7) {
            CommonUtil.checkParameterNotNull((Object) (Throwable) obj, "it");
            return;
        }
        CommonUtil.checkParameterNotNull((Object) (Throwable) obj, "it");
    }

}
