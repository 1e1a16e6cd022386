/*
 * Declares a generic two-argument function type whose invoke2 maps P1 and P2 to R.
 */
package app.function;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {
    R invoke2(P1 p1, P2 p2);
}
