package app.deeplink;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;

import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;

@gd.e_2(c = "com.evdator.ebook.util.EpubResetHelper$getDownloadFonts$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class DownloadFontsLambda extends gd.h_2 implements ld.p_2 {
    public final EpubResetHelper helper;

    public DownloadFontsLambda(EpubResetHelper epubResetHelper, ed.d_2<? super DownloadFontsLambda> completion) {
        super(2, (ed.d_2) completion);
        helper = epubResetHelper;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new DownloadFontsLambda(helper, (ed.d_2) completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((DownloadFontsLambda) a(scope, (ed.d_2) completion)).h(cd.m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        Iterable realmResults;
        c.f_2.v(obj);
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        if (realmOrNull == null) {
            realmResults = dd.k_2.f;
        } else {
            RealmQuery query = RealmQueryFactory.create(realmOrNull, realmOrNull, Font.class);
            query.b("fontPosType", 2);
            query.g("path", "");
            realmResults = realmOrNull.u(query.d());
            realmOrNull.close();
        }
        // Fonts whose file is missing or fails the file check are queued for reset
        for (Font font : (Iterable<Font>) realmResults) {
            File file = new File(font.getPath());
            if (!file.exists() || kd.b_2.C(file)) {
                helper.fonts.add(font);
            }
        }
        return cd.m_2.a;
    }
}
