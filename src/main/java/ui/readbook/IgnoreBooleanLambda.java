package ui.readbook;

import core.VoidResult;
import functions.UnaryFunction;
import lambdas.LambdaBase;

public final class IgnoreBooleanLambda extends LambdaBase implements UnaryFunction {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    /**
     * Unboxes and discards the argument; a non-Boolean fails with ClassCastException, null with
     * NullPointerException.
     */
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return VoidResult.INSTANCE;
    }
}
