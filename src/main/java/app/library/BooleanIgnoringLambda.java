/*
 * A shared one-argument function that unboxes its Boolean argument, discards it and returns Unit;
 * a null or non-Boolean argument throws.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanIgnoringLambda extends Lambda implements Function1 {
    public static final BooleanIgnoringLambda instance = new BooleanIgnoringLambda();

    public BooleanIgnoringLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
