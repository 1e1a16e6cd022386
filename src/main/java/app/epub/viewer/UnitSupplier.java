package app.epub.viewer;

import app.function.NullaryFunction;
import app.view.Lambda;
import lang.Unit;

/**
 * A no-argument function that does nothing and returns Unit.INSTANCE; share INSTANCE instead of
 * creating new ones.
 */
public final class UnitSupplier extends Lambda implements NullaryFunction {

    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return Unit.INSTANCE;
    }
}
