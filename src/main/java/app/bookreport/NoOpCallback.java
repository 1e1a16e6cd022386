package app.bookreport;

import app.function.NullaryFunction;
import lang.UnitValue;
import runtime.BaseLambda;

/**
 * A shared action that does nothing and returns Unit.
 */
public final class NoOpCallback extends BaseLambda implements NullaryFunction {
    public static final NoOpCallback instance = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return UnitValue.INSTANCE;
    }
}
