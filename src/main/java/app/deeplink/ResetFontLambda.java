package app.deeplink;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;

import java.util.List;

import app.db.FontNoteCleanupTransaction;
import app.realm.sync.EventBusHolder;

@gd.e_2(c = "com.evdator.ebook.util.EpubResetHelper$resetFont$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class ResetFontLambda extends gd.h_2 implements ld.p_2 {
    public final EpubResetHelper helper;

    public ResetFontLambda(EpubResetHelper epubResetHelper, ed.d_2<? super ResetFontLambda> completion) {
        super(2, (ed.d_2) completion);
        helper = epubResetHelper;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new ResetFontLambda(helper, (ed.d_2) completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((ResetFontLambda) a(scope, (ed.d_2) completion)).h(cd.m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        boolean any;
        c.f_2.v(obj);
        List<Font> resetList = helper.fonts;
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        any = false;
        if (realmOrNull != null) {
            try {
                realmOrNull.x(new FontNoteCleanupTransaction(resetList, 0));
                any = true;
            } catch (Exception unused) {
            } finally {
                realmOrNull.close();
            }
        }
        return any;
    }
}
