package app.pdf;

import app.bdb.model.BdbInkColor;
import app.config.AppGlobals;
import app.config.AppSettings;

import cd.m_2;

import java.util.List;

import app.function.p_2;

@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository$insertOrUpdateColor$2", f = "BDBPDFInkRepository.kt", l = {}, m = "invokeSuspend")
public final class InkColorUpsert extends gd.h_2 implements p_2 {
    // The list goes to the listener exactly as it was passed to the constructor.
    public final List<BdbInkColor> $bdbColorList;

    public InkColorUpsert(List<BdbInkColor> list, ed.d_2<? super InkColorUpsert> continuation) {
        super(2, (ed.d_2) continuation);
        this.$bdbColorList = list;
    }

    @Override
    public final ed.d_2<m_2> a(Object obj, ed.d_2<?> continuation) {
        // The new instance shares the same list reference, so changes made to that list after
        // creation are seen here.
        return (ed.d_2<m_2>) (ed.d_2) new InkColorUpsert(this.$bdbColorList, (ed.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        return new InkColorUpsert(this.$bdbColorList, (ed.d_2) continuation).h(m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        c.f_2.v(obj);
        // Fails when the global listener has not been set.
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            y2.a_2.t("bdbListener");
            throw null;
        }
        return listener.hasAllHighlights(this.$bdbColorList);
    }
}
