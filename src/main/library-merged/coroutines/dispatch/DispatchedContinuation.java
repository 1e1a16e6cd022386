/*
 * Wraps a continuation so a dispatched task can resume it: a normal result goes straight to the
 * wrapped continuation, while a cancelled one is sent through DispatchHelper. Both paths first
 * pass the result through StackTraceRecovery together with the continuation.
 */
package coroutines.dispatch;

import coroutines.context.Continuation;
import coroutines.context.CoroutineContext;
import coroutines.core.DispatchedTask;
import coroutines.internal.StackTraceRecovery;
import coroutines.resume.DispatchHelper;
import coroutines.stack.CoroutineStackFrame;

public class DispatchedContinuation<T> extends DispatchedTask<T> implements CoroutineStackFrame {
    public final Continuation<T> continuation;

    public DispatchedContinuation(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext, true);
        this.continuation = (Continuation<T>) continuation;
    }

    @Override
    public final boolean isReusable() {
        return true;
    }

    @Override
    public void afterResume(Object obj) {
        Continuation<T> continuation = this.continuation;
        continuation.resumeWith(StackTraceRecovery.recoverStackTrace(obj, continuation));
    }

    @Override
    public void resumeCancelled(Object obj) {
        // The cancelled result is dispatched to the unwrapped frame of the continuation rather
        // than to this wrapper.
        DispatchHelper.dispatchResume(StackTraceRecovery.unwrapFrame(this.continuation), StackTraceRecovery.recoverStackTrace(obj, this.continuation), null, 2);
    }
}
