package app.function;

import cd.a_2;

/**
 * A function of no arguments. onCallActive returns the value of type R.
 */
public interface NullaryFunction<R> extends a_2<R> {
    R onCallActive();
}
