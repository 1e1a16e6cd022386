package app.bookreport;

public final class NoOpAction2 extends md.j_2 implements ld.a_2 {

    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    /**
     * Does nothing and returns the shared cd.m_2.a value.
     */
    @Override
    public Object b() {
        return cd.m_2.a;
    }
}
