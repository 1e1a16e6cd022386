package app.pdf;

import app.config.AppGlobals;
import app.config.AppSettings;

import cd.m_2;

import app.function.p_2;

@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository$getInkColorList$2", f = "BDBPDFInkRepository.kt", l = {}, m = "invokeSuspend")
public final class InkColorListFetcher extends gd.h_2 implements p_2 {

    public InkColorListFetcher(ed.d_2<? super InkColorListFetcher> continuation) {
        super(2, (ed.d_2) continuation);
    }

    @Override
    public final ed.d_2<m_2> a(Object obj, ed.d_2<?> continuation) {
        // Each call builds a new instance, because this fetcher carries no state.
        return (ed.d_2<m_2>) (ed.d_2) new InkColorListFetcher((ed.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        return new InkColorListFetcher((ed.d_2) continuation).h(m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        c.f_2.v(obj);
        // The global listener must be assigned before this runs. Otherwise it throws instead of
        // returning.
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            y2.a_2.t("bdbListener");
            throw null;
        }
        return listener.getBookmarks();
    }
}
