package app.bookedit.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EmptyBooleanCallback extends Lambda implements Function1 {
    public static final EmptyBooleanCallback INSTANCE = new EmptyBooleanCallback();

    /**
     * Unboxes the argument, so null or a non-Boolean throws; otherwise does nothing and returns
     * Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public EmptyBooleanCallback() {
        super(1);
    }
}
