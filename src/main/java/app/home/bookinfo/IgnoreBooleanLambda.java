/*
 * A one-argument Kotlin function that unboxes its argument as a Boolean, ignores the value and
 * returns Unit; any non-Boolean argument fails the cast.
 */
package app.home.bookinfo;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanLambda extends Lambda implements Function1 {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
