package app.function;

import cd.a_2;

/**
 * A one-argument function. invoke maps a P1 to a result of type R.
 */
public interface Function1<P1, R> extends a_2<R> {
    R invoke(P1 p1);
}
