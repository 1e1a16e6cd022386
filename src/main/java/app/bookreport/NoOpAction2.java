package app.bookreport;

public final class NoOpAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    /**
     * Does nothing and returns the shared kotlin.Unit.INSTANCE value.
     */
    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
