package app.bookreport;

import app.function.NullaryFunction;
import lang.UnitValue;
import runtime.BaseLambda;

/**
 * A shared action that does nothing and returns Unit, for callers that need a no-argument
 * callback.
 */
public final class NoOpAction extends BaseLambda implements NullaryFunction {
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return UnitValue.INSTANCE;
    }
}
