package app.pdf;

import app.bdb.model.BdbInkColor;
import app.config.AppGlobals;
import app.config.AppSettings;

import kotlin.Unit;

import java.util.List;

import app.function.p_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository$insertOrUpdateColor$2", f = "BDBPDFInkRepository.kt", l = {}, m = "invokeSuspend")
public final class InkColorUpsert extends kotlin.coroutines.jvm.internal.SuspendLambda implements p_2 {
    // The list goes to the listener exactly as it was passed to the constructor.
    public final List<BdbInkColor> $bdbColorList;

    public InkColorUpsert(List<BdbInkColor> list, kotlin.coroutines.Continuation<? super InkColorUpsert> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$bdbColorList = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<m_2> a(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The new instance shares the same list reference, so changes made to that list after
        // creation are seen here.
        return (kotlin.coroutines.Continuation<m_2>) (kotlin.coroutines.Continuation) new InkColorUpsert(this.$bdbColorList, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        return new InkColorUpsert(this.$bdbColorList, (kotlin.coroutines.Continuation) continuation).h(m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Fails when the global listener has not been set.
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        return listener.hasAllHighlights(this.$bdbColorList);
    }
}
