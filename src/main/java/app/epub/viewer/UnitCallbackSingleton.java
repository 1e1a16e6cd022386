/*
 * Zero-argument callback that does nothing and returns Unit. The shared INSTANCE lets callers
 * reuse one no-op object instead of creating new ones.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallbackSingleton extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitCallbackSingleton INSTANCE = new UnitCallbackSingleton();

    public UnitCallbackSingleton() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
