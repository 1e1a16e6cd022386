package app.function;

import cd.a_2;

/**
 * A two-argument function. invoke2 maps a P1 and a P2 to an R.
 */
public interface Function2<P1, P2, R> extends a_2<R> {
    R invoke2(P1 p1, P2 p2);
}
