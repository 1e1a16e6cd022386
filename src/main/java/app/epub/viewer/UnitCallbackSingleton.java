package app.epub.viewer;

import app.function.NullaryFunction;
import app.view.Lambda;

import core.Unit;

/**
 * A shared callback that does nothing except return Unit. Reuse INSTANCE.
 */
public final class UnitCallbackSingleton extends Lambda implements NullaryFunction {
    public static final UnitCallbackSingleton INSTANCE = new UnitCallbackSingleton();

    public UnitCallbackSingleton() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return Unit.INSTANCE;
    }
}
