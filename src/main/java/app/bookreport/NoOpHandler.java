package app.bookreport;

import app.function.NullaryFunction;
import lang.UnitValue;
import runtime.BaseLambda;

/**
 * A shared action that does nothing and returns Unit.
 */
public final class NoOpHandler extends BaseLambda implements NullaryFunction {
    public static final NoOpHandler instance = new NoOpHandler();

    public NoOpHandler() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return UnitValue.INSTANCE;
    }
}
