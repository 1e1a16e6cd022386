/*
 * Shared single instance of a Function1 that unboxes its Boolean argument, discards it and returns
 * Unit. A non-Boolean argument throws ClassCastException and null throws NullPointerException.
 */
package ui.download;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SilentBooleanAction extends Lambda implements Function1 {
    public static final SilentBooleanAction INSTANCE = new SilentBooleanAction();

    public SilentBooleanAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        return Unit.INSTANCE;
    }
}
