/*
 * Coroutine body that fetches the ink color list from the global AppSettings listener and returns
 * it as its result. create and invoke each build a fresh instance bound to the given continuation,
 * and invokeSuspend does the work in one step with no suspension point.
 */
package app.pdf;

import app.config.AppGlobals;
import app.config.AppSettings;

import kotlin.Unit;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkRepository$getInkColorList$2", f = "BDBPDFInkRepository.kt", l = {}, m = "invokeSuspend")
public final class InkColorListFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public InkColorListFetcher(kotlin.coroutines.Continuation<? super InkColorListFetcher> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InkColorListFetcher((kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return new InkColorListFetcher((kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried in the resume value before doing any work.
        kotlin.ResultKt.throwOnFailure(obj);
        AppSettings listener = AppGlobals.bdbListener;
        // An unset global listener raises UninitializedPropertyAccessException; the throw null
        // after it is never reached.
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        return listener.getInkColors();
    }
}
