/*
 * Zero-argument Kotlin function that does nothing and returns Unit; its shared instance fits
 * wherever a Function0 callback is required but no work is needed.
 */
package app.declaration.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyUnitLambda instance = new EmptyUnitLambda();
    public EmptyUnitLambda() { super(0); }

    @Override
    public Unit invoke() { return Unit.INSTANCE; }
}
