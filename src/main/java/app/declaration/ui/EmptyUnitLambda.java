package app.declaration.ui;

import app.function.NullaryFunction;
import app.lang.UnitResult;
import app.view.BaseLambda;

/**
 * Zero-argument callback that does nothing and returns UnitResult.INSTANCE.
 */
public final class EmptyUnitLambda extends BaseLambda implements NullaryFunction {
    public static final EmptyUnitLambda instance = new EmptyUnitLambda();
    public EmptyUnitLambda() { super(0); }

    @Override
    public Object onCallActive() { return UnitResult.INSTANCE; }
}
