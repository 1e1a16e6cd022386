/*
 * Zero-argument Kotlin function whose invoke() returns Unit.INSTANCE and does nothing else.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitSupplier extends Lambda implements Function0 {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
