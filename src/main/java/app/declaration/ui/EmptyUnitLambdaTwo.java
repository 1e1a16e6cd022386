package app.declaration.ui;

import app.function.NullaryFunction;
import app.lang.UnitResult;
import app.view.BaseLambda;

/**
 * Zero-argument callback that does nothing and returns UnitResult.INSTANCE.
 */
public final class EmptyUnitLambdaTwo extends BaseLambda implements NullaryFunction {
    public static final EmptyUnitLambdaTwo instance = new EmptyUnitLambdaTwo();
    public EmptyUnitLambdaTwo() { super(0); }

    @Override
    public Object onCallActive() { return UnitResult.INSTANCE; }
}
