package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The block Evdator launches at start on the helper's scope: it runs the helper's one-time EPUB
 * font reset (EpubResetCoroutine.kt) and resumes there when the reset suspends.
 */
public final class EpubResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubResetHelper helper;
    private int label;

    public EpubResetCoroutine(EpubResetHelper helper, Continuation<? super EpubResetCoroutine> completion) {
        super(2, (Continuation) completion);
        this.helper = helper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EpubResetCoroutine(helper, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EpubResetCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object done = EpubResetCoroutineKt.EpubResetCoroutine(helper, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
