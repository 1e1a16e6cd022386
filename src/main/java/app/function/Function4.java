package app.function;

import cd.a_2;

/**
 * Takes four parameter types plus a result type R. It declares no method itself.
 */
public interface Function4<P1, P2, P3, P4, R> extends a_2<R> {
}
