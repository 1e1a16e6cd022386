// R8-merged library code (a Play services flag reader and its shared instance) moved out of app.binding.CoroutineBindings, and kotlinx.coroutines code inlined into it (delay, resumeSafely, startSafely), replaced there by calls to the library; not built.
package app.binding;

import l8.t7_2;
import l8.w7_2;

import providers.i1_2;
import providers.q_2;

import cd.m_2;

import ed.e_2;
import ed.f_2;

import ud.d0_2;
import ud.g0_2;
import ud.i_2;

    public static final i1_2 instance = new CoroutineBindings();

    @Override
    public Object a() {
        List list = q_2.a;
        return (int) ((w7_2) t7_2.g.a()).v();
    }

    // kotlinx.coroutines code inlined into CoroutineBindings (DelayKt.delay, CancellableKt.startCoroutineCancellable), replaced there by calls to the library:
    public static final Object delay(long time, ed.d_2 continuation) {
        // A zero or negative delay returns m_2.a at once without suspending.
        if (time <= 0) {
            return m_2.a;
        }
        i_2 cancellable = new i_2<>(y9.c_2.d(continuation), 1);
        cancellable.y();
        // Long.MAX_VALUE never schedules a wake-up, so only cancellation resumes the continuation.
        if (time < Long.MAX_VALUE) {
            f_2.a_2 element = cancellable.i.get(e_2.a_2.a);
            g0_2 delayImpl = (g0_2) (element instanceof g0_2 ? element : null);
            // Falls back to d0_2.a when the context holds no g0_2 element.
            if (delayImpl == null) {
                delayImpl = d0_2.a;
            }
            delayImpl.l(time, cancellable);
        }
        return cancellable.r();
    }

    public static final void resumeSafely(ed.d_2 continuation, ed.d_2 completion) {
        try {
            cd.k_2.d(y9.c_2.d(continuation), m_2.a, null);
        } catch (Throwable e) {
            // A throwable raised while starting is handed to completion instead of propagating.
            // completion must be a ud.a_2, or the cast throws.
            Object failure = c.f_2.e(e);
            ((ud.a_2) completion).c(failure);
        }
    }

    // In startSafely, CancellableKt.startCoroutineCancellable(block, receiver, completion):
            cd.k_2.d(y9.c_2.d(y9.c_2.c(block, receiver, completion)), m_2.a, null);
