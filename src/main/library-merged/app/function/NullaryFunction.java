/*
 * Declares a zero-argument function type whose single method onCallActive returns an R.
 */
package app.function;

import kotlin.Function;

public interface NullaryFunction<R> extends Function<R> {
    R onCallActive();
}
