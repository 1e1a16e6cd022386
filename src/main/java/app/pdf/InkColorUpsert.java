/*
 * Coroutine body that hands a captured list of BdbInkColor items to the global AppSettings
 * listener's saveInkColors and returns whatever that call returns. create and invoke copy the
 * captured list into a fresh instance for the new continuation, and invokeSuspend runs the save in
 * one step without suspending.
 */
package app.pdf;

import app.bdb.model.BdbInkColor;
import app.config.AppGlobals;
import app.config.AppSettings;

import kotlin.Unit;

import java.util.List;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository$insertOrUpdateColor$2", f = "BDBPDFInkRepository.kt", l = {}, m = "invokeSuspend")
public final class InkColorUpsert extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Colors to save, fixed at construction and passed unchanged to every instance built by create
    // or invoke.
    public final List<BdbInkColor> $bdbColorList;

    public InkColorUpsert(List<BdbInkColor> list, kotlin.coroutines.Continuation<? super InkColorUpsert> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$bdbColorList = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InkColorUpsert(this.$bdbColorList, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return new InkColorUpsert(this.$bdbColorList, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AppSettings listener = AppGlobals.bdbListener;
        // If the global listener was never set, an UninitializedPropertyAccessException is thrown
        // and nothing is saved.
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        return listener.saveInkColors(this.$bdbColorList);
    }
}
