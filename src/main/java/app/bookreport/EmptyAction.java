package app.bookreport;

public final class EmptyAction
        extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    /**
     * Placeholder action: no side effect, only returns kotlin.Unit.INSTANCE.
     */
    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
