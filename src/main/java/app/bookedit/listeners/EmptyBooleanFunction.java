package app.bookedit.listeners;

import app.function.OneArgFunction;
import app.lang.VoidResult;
import app.view.LambdaBase;

public final class EmptyBooleanFunction extends LambdaBase implements OneArgFunction {
    public static final EmptyBooleanFunction INSTANCE = new EmptyBooleanFunction();

    /**
     * Unboxes the argument, so null or a non-Boolean throws; otherwise does nothing and returns
     * VoidResult.INSTANCE.
     */
    @Override // app.function.OneArgFunction
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return VoidResult.INSTANCE;
    }

    public EmptyBooleanFunction() {
        super(1);
    }
}
