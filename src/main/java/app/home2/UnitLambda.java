/*
 * Shared function that takes no arguments and returns Unit; INSTANCE is one reusable copy.
 */
package app.home2;

public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
